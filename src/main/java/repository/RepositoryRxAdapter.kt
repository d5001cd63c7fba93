package repository

import app.data.rx.RxLambdaWrapper

/**
 * Lets a repository's answer handlers serve RxJava as Consumers (ActionDispatcher's subscribe types:
 * 8, 9 home page layout, 14, 15 delete form, 16 click log, 26, 27 order cancellation).
 */
class RepositoryRxAdapter(function: (Any?) -> Any?, kind: Int) : RxLambdaWrapper(function, kind)
