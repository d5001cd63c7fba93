package app.responsecallbacks

import io.reactivex.SingleEmitter

/** Passes a failed request's error on to [emitter] (ViewSingleTask 26/17, 27 and sign-up). */
class CartErrorHandler(@JvmField val emitter: SingleEmitter<*>, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        emitter.onError(value as Throwable)
    }
}
