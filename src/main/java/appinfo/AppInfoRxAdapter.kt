package appinfo

import app.data.rx.RxLambdaWrapper

/**
 * Lets a lambda serve RxJava as the Function giving a request's Single or as a Consumer, in
 * the app-info request (8 result, 9 error).
 */
class AppInfoRxAdapter(function: Function1<*, *>, kind: Int) : RxLambdaWrapper(function, kind)
