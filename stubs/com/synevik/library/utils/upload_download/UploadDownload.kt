// Stand-in for the chat SDK (not served): the SDK's file download and upload helpers, with only the members the app code uses.
package com.synevik.library.utils.upload_download

import android.app.Activity
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.synevik.library.utils.logger.HcLogger

/** Downloads for [activity]. [listener] is the listener the previewer sets. */
class DownloaderDelegate(val activity: Activity, val logger: HcLogger) {
    @JvmField var listener: Any? = null
}

/** The upload worker. The stand-in uploads nothing, so its work always fails. */
class UploadWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    /** The logger, made on first use. */
    @JvmField val logger: Lazy<HcLogger> = lazy { HcLogger() }

    override fun doWork(): Result = Result.failure()
}

/** The upload progress callback; gets the progress. */
class UploadProgressCallback(private val onProgress: (Float) -> Unit) : (Float) -> Any {
    override fun invoke(progress: Float): Any = onProgress(progress)
}
