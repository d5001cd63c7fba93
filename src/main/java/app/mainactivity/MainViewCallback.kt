/*
 * Acts as one of several main-screen callbacks: the type fixed at construction picks a branch,
 * which casts the argument to what it needs. Type 3 and the fallback branch both hide the loading
 * indicator, whether the store config arrived or failed.
 */
package app.mainactivity

import com.app.foodmandu.feature.bottomNav.MainActivityView
import com.app.foodmandu.model.NotificationResponse
import com.app.foodmandu.model.StoreConfig

// Forwards results and errors to the view, the handler chosen by type
class MainViewCallback(val view: MainActivityView, val type: Int) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        when (type) {
            0 -> {
                // A null error passes a null message to showError.
                val message = (t as Throwable?)?.localizedMessage
                view.showError(message)
            }
            1 -> {
                view.showNotifications(t as NotificationResponse)
            }
            2 -> {
                (t as Throwable).localizedMessage
            }
            3 -> {
                view.setStoreConfig(t as StoreConfig)
                view.hideLoading()
            }
            else -> {
                view.onStoreConfigError()
                view.hideLoading()
            }
        }
    }
}
