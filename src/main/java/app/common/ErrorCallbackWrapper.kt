package app.common

import app.data.rx.RxLambdaWrapper

/** Lets a Kotlin function serve as the RxJava flat-map step that gives the request's Single (kind 29). */
class ErrorCallbackWrapper(function: Function1<*, *>, kind: Int) : RxLambdaWrapper(function, kind)
