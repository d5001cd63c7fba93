// Stand-in for the chat SDK (not served): the chain of handlers a message goes through when sent.
package com.synevik.library.repository.remote.messages.chains

/** One step of the send chain; next is the step after it. */
abstract class MessageHandler {
    var next: MessageHandler? = null
}

class SendMessageChain {
    var firstHandler: MessageHandler? = null

    /** Links the handlers in the order added; chain is the first of them. */
    class Builder {
        var chain: MessageHandler? = null
            private set
        private var last: MessageHandler? = null

        fun addChain(handler: MessageHandler): Builder {
            val previous = last
            if (previous == null) chain = handler else previous.next = handler
            last = handler
            return this
        }
    }
}
