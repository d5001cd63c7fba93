// Stand-in for the video-link library the chat SDK uses (not served): a video's preview data.
package com.gapps.library.api.models.video

class VideoPreviewModel(
    /** The video URL. */
    @JvmField var videoUrl: String? = null,
    /** The title. */
    @JvmField var title: String? = null,
    /** The preview image URL. */
    @JvmField var imageUrl: String? = null,
)
