// Stand-in for the chat SDK (not served): the files table. Kotlin code cannot reach a compiler-made
// DefaultImpls, so the object below is declared by hand under the name the app code calls.
package com.synevik.library.repository.storage.database.dao

import com.synevik.library.repository.storage.database.models.chat.files.DFile
import kotlin.coroutines.Continuation

interface FilesDao {
    fun updateStatus(path: String?, status: DFile.Status?)

    object DefaultImpls {
        /** Sets the status of the file at path; returns Unit, as the suspending call would. */
        @JvmStatic
        fun updateStatus(dao: FilesDao, path: String?, status: DFile.Status?, continuation: Continuation<Any?>): Any? {
            dao.updateStatus(path, status)
            return Unit
        }
    }
}
