// Stand-in for the chat SDK (not served): a file shown in the media picker.
package com.synevik.library.ui.screens.file_picker.models

import com.synevik.library.utils.uri.SUri

class MediaFile(private val uri: SUri?) {
    /** The file's URI, or null when it has none. */
    fun uri(): SUri? = uri
}
