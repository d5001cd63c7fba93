package app.cartitems

import app.data.rx.RxLambdaWrapper

/**
 * Lets a Kotlin function serve as an RxJava Consumer (a result or error handler) or Function (the
 * flat-map step that gives the request's Single); [kind] only tells the uses apart.
 */
class ConsumerBridge(function: Function1<Any?, Any?>, kind: Int) : RxLambdaWrapper(function, kind)
