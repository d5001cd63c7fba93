// Stand-in for the video-link library the chat SDK uses (not served): the video service and its builder, with only the members the app code sets.
package com.gapps.library.api

import android.content.Context
import okhttp3.OkHttpClient

/** Keeps the builder's settings; the stand-in fetches no video previews. */
class VideoService(val builder: Builder) {
    class Builder {
        /** The HTTP client. */
        @JvmField var httpClient: OkHttpClient? = null

        /** The service option the chat SDK hands over. */
        @JvmField var option: Any? = null

        /** Whether to log. */
        @JvmField var isLogged: Boolean = false

        /** The context. */
        @JvmField var context: Context? = null
    }
}
