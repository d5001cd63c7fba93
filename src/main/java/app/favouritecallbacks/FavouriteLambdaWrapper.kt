package app.favouritecallbacks

import app.data.rx.RxLambdaWrapper

/**
 * Lets a Kotlin function serve as an RxJava Function (the flat-map step giving the request's
 * Single, kind 27) or Consumer (result 28, error 29).
 */
class FavouriteLambdaWrapper(function: Function1<Any?, Any?>, kind: Int) : RxLambdaWrapper(function, kind)
