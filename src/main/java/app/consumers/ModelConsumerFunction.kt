package app.consumers

/** The model callbacks RxCallbackAdapter hands a value to (its kind 9 and default): any lambda. */
typealias ModelConsumerFunction = (Any?) -> Any?
