package com.app.foodmandu.mvpArch.feature.editShoppingCartDialog

import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The popup that edits one cart line: its quantity and the food's favourite. */
interface EditShoppingCartDialogView : MvpView {
    fun showLoading()
    fun hideProgress()
    fun showErrorMessage(message: String?)

    /** The cart line as the server has it now. */
    fun onCartItemLoaded(item: Any?)

    /** The quantity change was saved; [cart] is the server's answer. */
    fun onCartItemUpdated(cart: Any?)
    fun onFavouriteChanged(response: GeneralSuccessResponse?)
}
