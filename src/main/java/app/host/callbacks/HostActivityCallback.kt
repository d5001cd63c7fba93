/*
 * Passes an Rx or Kotlin callback value on to HostActivityView, with kind choosing the view method
 * and how the value is cast. Because it implements both the function type and Consumer, one
 * instance can serve as either. accept just calls invoke.
 */
package app.host.callbacks

import com.app.foodmandu.model.StoreConfig
import com.app.foodmandu.mvpArch.feature.universalSearch.host.HostActivityView
import io.reactivex.functions.Consumer

class HostActivityCallback(private val view: HostActivityView, private val kind: Int) : (Any?) -> Unit, Consumer<Any?> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> view.showErrorMessage((value as Throwable?)?.localizedMessage)
            // Store-config results hide the progress indicator after updating the view, on both
            // success and failure.
            1 -> { view.onStoreConfigLoaded(value as StoreConfig); view.hideProgress() }
            2 -> { view.onStoreConfigFailed(); view.hideProgress() }
            3 -> view.showList(value as List<String>)
            else -> { view.onLoadFailed(); (value as Throwable).printStackTrace() }
        }
    }

    override fun accept(value: Any?) = invoke(value)
}
