package app.splash

import io.reactivex.functions.Consumer

/** Error consumer of the splash chains: hands the throwable to the wrapped view lambda. */
class SplashConsumer(val lambda: SplashViewLambda, val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        lambda.invoke(error)
    }
}
