package emitters

import app.data.rx.RxLambdaWrapper

/**
 * Lets a lambda serve RxJava as the Function giving a request's Single or as a Consumer, in
 * the store menu and store search requests (11/25 the flat-map, 12/26 results, 13/27 errors).
 */
class StoreRxAdapter(function: Function1<*, *>, kind: Int) : RxLambdaWrapper(function, kind)
