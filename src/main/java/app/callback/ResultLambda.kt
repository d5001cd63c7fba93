package app.callback

/** A result lambda ConsumerAction hands a value to (tag 20). */
typealias ResultLambda = (Any?) -> Any?

/** A lambda that turns the token into a request's SingleSource (ConsumerAction tags 2, 8, 13). */
typealias SingleLambda = (Any?) -> Any?
