/*
 * Runs once on a worker thread: it tries to save the layout, turns the outcome into a code and a
 * message, and posts a ResultCallbackRunner to handler, so the result arrives on the handler's
 * thread. That runner wraps callback in the saved-listener that matches kind.
 */
package app.appinfo

import android.os.Handler
import androidx.fragment.app.FragmentActivity
import com.app.foodmandu.feature.bottomNav.home.HomePageLayoutSaved
import com.app.foodmandu.feature.homeCategories.CategoryListHomeCategories
import com.app.foodmandu.feature.homeCategories.CategoryLayoutSaved
import com.app.foodmandu.feature.http.HomeCategoriesHttpService
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenHomePageLayout
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashHomePageLayoutSaved

/**
 * Saves a home page layout off the main thread, then reports on [handler]'s thread through
 * ResultCallbackRunner. Kind 0 is the category list, 1 the splash, 3 the home screen; other
 * kinds only save.
 */
class HomeLayoutTask(
    val handler: Handler,
    val response: HomePageLayoutResponse?,
    val presenter: Any,
    val activity: FragmentActivity?,
    val callback: Any,
    val kind: Int
) : Runnable {

    override fun run() {
        // The result stays 200 with an empty message unless the save throws.
        var code = 200
        var message = ""
        try {
            HomeCategoriesHttpService.saveHomePageLayout(response)
        } catch (e: Exception) {
            // Any exception becomes 500 with its message, or a fixed text when it has none, so
            // nothing escapes run.
            code = 500
            message = e.localizedMessage ?: "Could not save the home page"
        }
        // Kinds other than 0, 1 and 3 post nothing, so their caller gets no result;
        // CartSingleFunction kind 11 uses 3.
        when (kind) {
            // callback must be the type this kind expects, or the cast throws on the worker
            // thread.
            0 -> handler.post(ResultCallbackRunner(code, 0, CategoryLayoutSaved(callback as CategoryListHomeCategories), message))
            1 -> handler.post(ResultCallbackRunner(code, 1, SplashHomePageLayoutSaved(callback as SplashScreenHomePageLayout), message))
            3 -> handler.post(ResultCallbackRunner(code, 3, HomePageLayoutSaved(callback as HomeCategoriesHttpService.HomeCategoriesListener), message))
        }
    }
}
