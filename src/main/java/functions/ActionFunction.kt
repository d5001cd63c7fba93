package functions

import app.data.rx.RxLambdaWrapper

/** Lets a Kotlin function serve as an RxJava Consumer or Function; [kind] only tells uses apart. */
class ActionFunction(function: Function1<Any?, Any?>, kind: Int) : RxLambdaWrapper(function, kind)
