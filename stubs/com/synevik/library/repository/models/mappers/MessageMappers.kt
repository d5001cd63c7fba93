// Stand-in for the chat SDK (not served): the message mappers the send chain shares.
package com.synevik.library.repository.models.mappers

class MessageMappers(
    val n2messageItem: (Any?) -> Any?,
    val messageOutModel2messageItem: (Any?) -> Any?
)
