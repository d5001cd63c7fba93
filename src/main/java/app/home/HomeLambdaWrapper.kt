package app.home

import app.data.rx.RxLambdaWrapper

/**
 * Lets a lambda serve RxJava as the Function giving a request's Single or as a Consumer, in
 * the home layout request (4 the flat-map, 5 result, 6 error).
 */
class HomeLambdaWrapper(function: Any, kind: Int) : RxLambdaWrapper(function as Function1<*, *>, kind)
