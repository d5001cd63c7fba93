package app.mappers

/** A lambda ConsumerAction maps a value with (tag 21) or gets a request's SingleSource from (tag 5). */
typealias MapperLambda = (Any?) -> Any?
