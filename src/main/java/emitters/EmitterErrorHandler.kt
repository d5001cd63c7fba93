package emitters

import io.reactivex.SingleEmitter

/**
 * Passes a failed request's error on to [emitter] (ActionDispatcher's subscribe types: 1 home page
 * layout, 4 delete form, 10 order cancellation, 29 app info).
 */
class EmitterErrorHandler(@JvmField val emitter: SingleEmitter<*>, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        emitter.onError(value as Throwable)
    }
}
