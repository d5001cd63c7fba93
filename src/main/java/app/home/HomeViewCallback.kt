/*
 * Routes an emitted value or error to a HomeView method chosen by kind, so one class serves as the
 * success and error handler for several requests.
 */
package app.home

import com.app.foodmandu.feature.bottomNav.home.HomeView
import com.app.foodmandu.model.AppInfo
import com.app.foodmandu.model.FoodFest.shakeGame.ShakeGamePreResult
import com.app.foodmandu.model.HelpCrunchCredentials
import com.app.foodmandu.model.cityStatus.CityStatus
import com.app.foodmandu.model.response.HomeInfo

// Forwards results and errors to the home view
class HomeViewCallback(private val view: com.app.foodmandu.feature.bottomNav.home.HomeView, private val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(value: Any?): Any? = when (kind) {
        0 -> { view.showError((value as Throwable?)?.localizedMessage) }
        1 -> { view.showCityStatus(value as CityStatus?) }
        // The !! throws when the AppInfo is null, and hideLoading is then not reached.
        2 -> { with(view) { showAppInfo((value as AppInfo?)!!);hideLoading() } }
        3 -> { with(view) { (value as Throwable).printStackTrace();hideLoading() } }
        4 -> { view.setSyneVikCredentials(value as HelpCrunchCredentials?) }
        // Kinds 3 and 5 both hide loading after an error, whereas kind 0 shows the message and
        // leaves loading as it is.
        5 -> { with(view) { showError((value as Throwable).localizedMessage);hideLoading() } }
        6 -> { view.showHomeInfo(value as HomeInfo?) }
        else -> { (value as ShakeGamePreResult?)?.let{view.showShakeGamePreResult(it)}; Unit }
    }
}
