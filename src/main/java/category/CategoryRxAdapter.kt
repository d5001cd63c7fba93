package category

import app.data.rx.RxLambdaWrapper

/**
 * Lets a lambda serve RxJava as the Function giving a request's Single or as a Consumer, in
 * the category list request (10 the token flat-map, 11 result, 7 error).
 */
class CategoryRxAdapter(function: Function1<*, *>, kind: Int) : RxLambdaWrapper(function, kind)
