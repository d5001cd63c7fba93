// Stand-in for the video-link library the chat SDK uses (not served): a video's preview data.
package com.gapps.library.api.models.video

class VideoPreviewModel(
    /** The video URL. */
    @JvmField var a: String? = null,
    /** The title. */
    @JvmField var b: String? = null,
    /** The preview image URL. */
    @JvmField var c: String? = null,
)
