package tasks

import app.data.rx.RxLambdaWrapper

/**
 * Lets a lambda serve RxJava as a result or error Consumer (ActionDispatcher: 21 and 22 the support chat,
 * 24 the splash social login's error) or as the Function giving a request's Single.
 */
class TaskRxAdapter(function: (Any?) -> Any?, kind: Int) : RxLambdaWrapper(function, kind)
