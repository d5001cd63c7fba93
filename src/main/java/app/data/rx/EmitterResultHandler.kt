package app.data.rx

import io.reactivex.SingleEmitter

/** Passes a failed request's error on to [emitter]; every kind does the same. */
class EmitterResultHandler(@JvmField val emitter: SingleEmitter<*>, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        emitter.onError(value as Throwable)
    }
}
