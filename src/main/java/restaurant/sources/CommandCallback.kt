package restaurant.sources

/** A result or error lambda ForwardingListener hands a value to (kinds 17, 18). */
typealias CommandCallback = (Any?) -> Any?
