// Stand-in for the chat SDK (not served): the image previewer screen, a plain AppCompatActivity with only the members the app code uses.
package com.synevik.library.ui.screens.previewer_image

import androidx.appcompat.app.AppCompatActivity
import com.synevik.library.utils.logger.HcLogger

class HCImagePreviewerActivity : AppCompatActivity() {
    /** The logger, made on first use. */
    @JvmField val logger: Lazy<HcLogger> = lazy { HcLogger() }
}

/** The download delegate's listener; [activity] is the previewer it serves. */
class PreviewerDownloadListener(val activity: HCImagePreviewerActivity)
