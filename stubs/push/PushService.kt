// Stand-in for the push service's SDK: its token needs Google's servers and Play services, which
// this host lacks. It hands this install a token of its own, made once and kept until the app's
// data is cleared, as the SDK does on a device; no message is ever pushed.
package push

import android.content.Context
import java.util.UUID

/** The push service of this install. */
object PushService {

    /** This install's push token. */
    @JvmStatic
    fun token(context: Context): String {
        val store = context.getSharedPreferences("push_service", Context.MODE_PRIVATE)
        return store.getString("token", null) ?: UUID.randomUUID().toString().also { store.edit().putString("token", it).apply() }
    }
}
