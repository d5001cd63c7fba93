// Stand-in for the chat SDK (not served): message models, with only the members the app code reads.
package com.synevik.library.ui.models.messages

class MessageModel {
    /** One of the answers a bot message offers. */
    class AnswerVariant
}

/** A part of a message: an image or a file. */
sealed class MessagePart {
    /** [url] is the image URL. */
    class Image(@JvmField val url: String?) : MessagePart()

    class File(@JvmField val data: Data) : MessagePart() {
        /** [url] is the file URL. */
        class Data(@JvmField val url: String?)
    }
}
