package logging

import android.util.Log

/** Logs a failed request's error; [kind] tags the request it came from. */
class ResultLogger(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        Log.e("ResultLogger", "request $kind failed", value as? Throwable)
        return Unit
    }
}
