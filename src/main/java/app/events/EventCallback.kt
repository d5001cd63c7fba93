package app.events

/** A result or error lambda ForwardingListener hands a value to (kinds 20, 21, 23, 24). */
typealias EventCallback = (Any?) -> Any?
