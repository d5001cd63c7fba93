package splash

import app.data.rx.RxLambdaWrapper

/**
 * Lets a lambda serve RxJava as the Function giving a request's Single or as a Consumer, in
 * the splash requests (1 the flat-map, 2/4 results, 3 error).
 */
class SplashRxAdapter(function: Function1<*, *>, kind: Int) : RxLambdaWrapper(function, kind)
