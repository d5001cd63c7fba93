// Stand-in for the chat SDK (not served): message models, with only the members the app code reads.
package com.synevik.library.ui.models.messages

class MessageModel {
    /** One of the answers a bot message offers. */
    class AnswerVariant
}

/** A part of a message: an image or a file. */
sealed class MessagePart {
    /** [a] is the image URL. */
    class Image(@JvmField val a: String?) : MessagePart()

    class File(@JvmField val a: Data) : MessagePart() {
        /** [g] is the file URL. */
        class Data(@JvmField val g: String?)
    }
}
