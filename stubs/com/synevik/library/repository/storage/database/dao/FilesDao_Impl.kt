// Stand-in for the chat SDK (not served): the files table, kept in memory.
package com.synevik.library.repository.storage.database.dao

import com.synevik.library.repository.storage.database.models.chat.files.DFile

class FilesDao_Impl : FilesDao {
    private val statuses = HashMap<String?, DFile.Status?>()

    override fun updateStatus(path: String?, status: DFile.Status?) {
        statuses[path] = status
    }
}
