package app.data.rx

/** The names UserAddressLoader casts its target to, joined with the handlers its callers pass. */
typealias ResultConsumer = EmitterResultHandler
typealias ItemCallback = OrderBookmarkHandler
typealias ErrorConsumer = EmitterErrorHandler
typealias FallbackCallback = EmitterResultHandler
