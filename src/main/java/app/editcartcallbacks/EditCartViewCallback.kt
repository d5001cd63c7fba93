package app.editcartcallbacks

import com.app.foodmandu.mvpArch.feature.editShoppingCartDialog.EditShoppingCartDialogView

/** Result of loading the edited cart line (ViewSingleTask type 12): kind 0 the line, any other kind the error. */
class EditCartViewCallback(private val view: EditShoppingCartDialogView, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        view.hideProgress()
        when (kind) {
            0 -> view.onCartItemLoaded(value)
            else -> view.showErrorMessage((value as Throwable?)?.localizedMessage)
        }
        return Unit
    }
}
