// Stand-in for the chat SDK (not served): the chat message views, plain FrameLayouts with only the members the app code uses.
package com.synevik.library.utils.views.messages

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.gapps.library.api.models.video.VideoPreviewModel
import com.synevik.library.repository.remote.messages.model.KbOutModel
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.utils.uri.SUri

class HcMessageView(context: Context) : FrameLayout(context) {
    /** Gets clicks on the message's parts; null when nobody listens. */
    @JvmField var listener: Listener? = null

    interface Listener {
        /** A file part was clicked. */
        fun onFileClicked(file: MessagePart.File)

        /** A video part was clicked. */
        fun onVideoClicked(video: VideoPreviewModel?)

        /** An image part was clicked: its URL and its file. */
        fun onImageClicked(url: String?, uri: SUri)
    }
}

class HcArticlePartView(context: Context) : FrameLayout(context) {
    private var article: KbOutModel? = null

    /** Shows a knowledge-base article link. */
    fun setArticle(article: KbOutModel) {
        this.article = article
    }
}

class HcImagePartView(context: Context) : FrameLayout(context) {
    /** The full-size image URL. */
    @JvmField var realUrl: String? = null
}

class HcLocationPartView(context: Context) : FrameLayout(context)

class HcStoryPartView(context: Context) : FrameLayout(context)

class HcVideoPartView(context: Context) : FrameLayout(context) {
    /** The video shown. */
    @JvmField var previewModel: VideoPreviewModel? = null

    /** The same as [previewModel]. */
    val videoPreviewModel: VideoPreviewModel?
        get() = previewModel

    /** The part's views, built in code. */
    @JvmField val views = Views(context)

    init {
        addView(views.root)
    }

    class Views(context: Context) {
        /** The preview image. */
        @JvmField val hcImage = ImageView(context)

        /** The title. */
        @JvmField val titleView = TextView(context)

        @JvmField val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(hcImage)
            addView(titleView)
        }
    }
}
