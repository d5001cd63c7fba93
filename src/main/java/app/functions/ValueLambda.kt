package app.functions

/** A result lambda ConsumerAction hands a value to (tags 11, 17). */
typealias ValueLambda = (Any?) -> Any?
