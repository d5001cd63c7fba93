/*
 * Wraps one stored object so it can serve as an Rx Consumer, an Rx flatMap Function, a Play
 * services OnSuccessListener or a Mosby view action. In accept and apply, the integer source picks
 * the lambda type urlId is cast to. onSuccess always expects an ActionLambda and run a
 * SplashScreenPresenter. run chains further ConsumerAction instances whose codes must reach the
 * matching casts.
 */
package app.callback

import app.actions.ActionLambda
import app.functions.ValueLambda
import app.mappers.MapperLambda
import app.splash.SplashConsumer
import app.splash.SplashSingleLambda
import app.splash.SplashViewLambda
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenPresenter
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenView
import com.app.foodmandu.util.extensions.applySchedulers
import com.google.android.gms.tasks.OnSuccessListener
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

/**
 * Adapts the wrapped lambda to the Rx, Play services and Mosby callback interfaces; [source] selects the lambda type.
 */
class ConsumerAction(
    @JvmField val urlId: Any?, @JvmField val source: Int) : Consumer<Any>, Function<Any, SingleSource<Any>>,
    OnSuccessListener<Any?>, MvpBasePresenter.ViewAction<MvpView> {
    /**
     * Forwards value to urlId. Codes 0 and 19 need an ActionLambda, 11 and 17 a ValueLambda, 20 a
     * ResultLambda and 21 a MapperLambda. Codes 24, 26, 27 and every unlisted code need a
     * SplashViewLambda, and the other listed codes a ViewLambda. If source and the stored type
     * disagree, a ClassCastException is thrown.
     */
    override fun accept(value: Any) {
        when (source) {
            0 -> (urlId as ActionLambda).invoke(value)
            1 -> (urlId as ViewLambda).invoke(value)
            3 -> (urlId as ViewLambda).invoke(value)
            4 -> (urlId as ViewLambda).invoke(value)
            6 -> (urlId as ViewLambda).invoke(value)
            7 -> (urlId as ViewLambda).invoke(value)
            9 -> (urlId as ViewLambda).invoke(value)
            10 -> (urlId as ViewLambda).invoke(value)
            11 -> (urlId as ValueLambda).invoke(value)
            12 -> (urlId as ViewLambda).invoke(value)
            14 -> (urlId as ViewLambda).invoke(value)
            15 -> (urlId as ViewLambda).invoke(value)
            17 -> (urlId as ValueLambda).invoke(value)
            18 -> (urlId as ViewLambda).invoke(value)
            19 -> (urlId as ActionLambda).invoke(value)
            20 -> (urlId as ResultLambda).invoke(value)
            21 -> (urlId as MapperLambda).invoke(value)
            22 -> (urlId as ViewLambda).invoke(value)
            24 -> (urlId as SplashViewLambda).invoke(value)
            26 -> (urlId as SplashViewLambda).invoke(value)
            27 -> (urlId as SplashViewLambda).invoke(value)
            else -> (urlId as SplashViewLambda).invoke(value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): SingleSource<Any> {
        // Codes 2, 8 and 13 expect a SingleLambda, 5 a MapperLambda, 16 an ActionLambda, and any
        // other code a SplashSingleLambda. Whatever the lambda returns must be a SingleSource, or
        // the cast throws.
        return when (source) {
            2 -> (urlId as SingleLambda).invoke(value) as SingleSource<Any>
            5 -> (urlId as MapperLambda).invoke(value) as SingleSource<Any>
            8 -> (urlId as SingleLambda).invoke(value) as SingleSource<Any>
            13 -> (urlId as SingleLambda).invoke(value) as SingleSource<Any>
            16 -> (urlId as ActionLambda).invoke(value) as SingleSource<Any>
            else -> (urlId as SplashSingleLambda).invoke(value) as SingleSource<Any>
        }
    }

    override fun run(view: MvpView) {
        val splashView = view as SplashScreenView
        val presenter = urlId as SplashScreenPresenter

        val create = presenter.createViewSingle()
        // Code 28 is not listed in apply, so it reaches the SplashSingleLambda branch, which
        // matches the lambda built here.
        val mapper = ConsumerAction(SplashSingleLambda(presenter, 0), 28)
        val disposable = SingleFlatMap(create, mapper).applySchedulers()

        if (disposable != null) {
            // Code 29 likewise falls to the else branch of accept, which expects the
            // SplashViewLambda given here.
            val successCallback = ConsumerAction(SplashViewLambda(splashView, 3), 29)
            val errorCallback = SplashConsumer(SplashViewLambda(splashView, 4), 0)
            val observer = ConsumerSingleObserver<Any>(successCallback, errorCallback)
            disposable.subscribe(observer)
            // Adding the observer to the presenter's CompositeDisposable lets the presenter
            // dispose it; when that field is null, the subscription is not tracked.
            presenter.compositeDisposable?.add(observer)
        }
    }

    /**
     * Ignores source: urlId must be an ActionLambda, and result may be null.
     */
    override fun onSuccess(result: Any?) {
        (urlId as ActionLambda).invoke(result)
    }
}
