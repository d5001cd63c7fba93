/*
 * Wraps one of several function objects so it can be passed where RxJava 2 expects a Consumer or
 * Function, or RxJava 1 an Action1. The kind picks both which interface method applies and the
 * concrete type the function is cast to. A function that does not match its kind fails with
 * ClassCastException when the callback fires, not when the adapter is built.
 */
package app.home

import com.app.foodmandu.mvpArch.feature.shared.viewHolder.BrandRowClickCallback
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

import rx.functions.Action1

// Adapts a Kotlin function to the RxJava Consumer, Function and Action1 interfaces
class RxCallbackAdapter(private val function: Function1<*, *>, private val kind: Int) :
    Consumer<Any?>,
    Function<Any, SingleSource<*>>,
    rx.functions.Action1<Any?> {
    /**
     * Kinds not listed here fall through to ModelConsumerFunction.
     */
    override fun accept(value: Any?) {
        when (kind) {
            0 -> (function as ui.actions.ViewActionCallback).invoke(value)
            1 -> (function as app.home.HomeViewCallback).invoke(value)
            2 -> (function as app.home.HomeViewCallback).invoke(value)
            3 -> (function as app.definitions.DependencyModuleAction).invoke(value)
            5 -> (function as app.cart.CartSingleFunction).invoke(value)
            6 -> (function as app.callbacks3.LambdaDispatcher).invoke(value)
            8 -> (function as app.home.HomeViewCallback).invoke(value)
            9 -> (function as app.consumers.ModelConsumerFunction).invoke(value)
            13 -> (function as BrandRowClickCallback).invoke(value)
            else -> (function as app.consumers.ModelConsumerFunction).invoke(value)
        }
    }
    /**
     * Kinds 4, 7 and 10 hand the value as a token String to HomePresenterTokenFunction; every
     * other kind goes to ResponseDispatcher, and in both cases the result must be a SingleSource
     * or the cast throws.
     */
    override fun apply(value: Any): SingleSource<*> = when (kind) {
        4, 7, 10 -> (function as app.home.HomePresenterTokenFunction).invoke(value as String) as SingleSource<*>
        else -> (function as app.appinfo.ResponseDispatcher).invoke(value) as SingleSource<*>
    }
    /**
     * Only kind 11 reaches LambdaDispatcher here; every other kind, 13 included, calls
     * BrandRowClickCallback.
     */
    override fun call(value: Any?) {
        when (kind) {
            11 -> (function as app.callbacks3.LambdaDispatcher).invoke(value)
            else -> (function as BrandRowClickCallback).invoke(value)
        }
    }
}
