package app.repositorycallbacks

import app.data.rx.RxLambdaWrapper

/** Lets a Kotlin function serve as an RxJava Consumer or Function; [kind] only tells uses apart. */
class LambdaWrapper(function: Function1<Any?, Any?>, kind: Int) : RxLambdaWrapper(function, kind)
