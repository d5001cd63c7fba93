package app.editcart

import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.mvpArch.feature.editShoppingCartDialog.EditShoppingCartDialogView
import io.reactivex.functions.Consumer

/** Result of an edit-cart request: kind 2 the quantity change, 4 the favourite change, the other kinds (3, 5) errors. */
class EditCartViewCallback(private val view: EditShoppingCartDialogView, private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        view.hideProgress()
        when (kind) {
            2 -> view.onCartItemUpdated(value)
            4 -> view.onFavouriteChanged(value as? GeneralSuccessResponse)
            else -> view.showErrorMessage((value as Throwable?)?.localizedMessage)
        }
    }
}
