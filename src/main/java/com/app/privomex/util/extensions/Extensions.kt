package com.app.foodmandu.util.extensions

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Runs the Single's work on the io scheduler and delivers its result on the main thread.
 * A null Single gives null, so callers can chain on an optional request.
 */
fun <T> Single<T>?.applySchedulers(): Single<T>? =
    this?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())

/** Same as [applySchedulers]. */
fun <T> Single<T>?.prepareSingle(): Single<T>? = applySchedulers()

/** Same as [applySchedulers]. */
fun <T> Single<T>?.applySchedulersSingle(): Single<T>? = applySchedulers()

/** Same as [applySchedulers]. */
fun <T> Single<T>?.nullableSingle(): Single<T>? = applySchedulers()

/** Same as [applySchedulers]. */
fun <T> Single<T>?.withSchedulers(): Single<T>? = applySchedulers()

/** Same as [applySchedulers]. */
fun <T> Single<T>?.toSingle(): Single<T>? = applySchedulers()

/** Same as [applySchedulers], called as a plain function. */
fun <T> safeSingle(single: Single<T>?): Single<T>? = single.applySchedulers()
