package app.data.rx

/**
 * The lambda-to-RxJava adapter of the login and address requests: the Function giving a
 * request's Single or a result/error Consumer (login 13/14/15/6, delivery addresses 23/24/25).
 */
class RxLambdaAdapter(function: Function1<*, *>, kind: Int) : RxLambdaWrapper(function, kind)
