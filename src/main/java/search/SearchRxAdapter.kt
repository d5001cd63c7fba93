package search

import app.data.rx.RxLambdaWrapper

/**
 * Lets a lambda serve RxJava as the Function giving a request's Single or as a Consumer, in
 * the account and host search requests (17 the flat-map, 18/22 results, 15/23 errors).
 */
class SearchRxAdapter(function: Function1<*, *>, kind: Int) : RxLambdaWrapper(function, kind)
