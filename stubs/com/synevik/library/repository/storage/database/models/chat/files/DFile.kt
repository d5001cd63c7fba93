// Stand-in for the chat SDK (not served): a file attached to a chat message.
package com.synevik.library.repository.storage.database.models.chat.files

class DFile {
    /** Upload state of the file. */
    enum class Status
}
