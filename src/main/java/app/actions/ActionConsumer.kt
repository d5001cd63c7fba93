package app.actions

/** A result or error lambda ForwardingListener hands a value to (kinds 13, 14). */
typealias ActionConsumer = (Any?) -> Any?
