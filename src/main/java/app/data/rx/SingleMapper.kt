package app.data.rx

/** Lets a Kotlin function serve as an RxJava Consumer or Function; [kind] only tells uses apart. */
class SingleMapper(function: Function1<Any?, Any?>, kind: Int) : RxLambdaWrapper(function, kind)
