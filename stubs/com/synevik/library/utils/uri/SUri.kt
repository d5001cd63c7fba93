// Stand-in for the chat SDK (not served): the SDK's wrapper of a content URI.
package com.synevik.library.utils.uri

import android.content.Context
import android.net.Uri

class SUri(val context: Context, val uri: Uri)
