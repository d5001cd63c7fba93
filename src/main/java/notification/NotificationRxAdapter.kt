package notification

import app.data.rx.RxLambdaWrapper

/**
 * Lets the notification request's lambdas serve RxJava (ActionDispatcher's notification branch):
 * the Function turning the token into the request (tag 4) and the result and error Consumers
 * (tags 5, 6).
 */
class NotificationRxAdapter(function: (Any?) -> Any?, kind: Int) : RxLambdaWrapper(function, kind)
