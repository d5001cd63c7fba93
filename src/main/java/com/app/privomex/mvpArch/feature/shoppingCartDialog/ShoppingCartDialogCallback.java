package com.app.foodmandu.mvpArch.feature.shoppingCartDialog;

import com.app.foodmandu.feature.cart.myBasket.CartSqlite;
import com.app.foodmandu.model.response.GeneralSuccessResponse;

import kotlin.Unit;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * The action picks the outcome: 0 cart loaded (and saved on the device), 1 cart error, 2 favourite
 * toggled, and any other value favourite failure.
 */
public final class ShoppingCartDialogCallback implements Function1, Consumer<Object> {
    public final int action;
    public final ShoppingCartDialogView view;

    public ShoppingCartDialogCallback(ShoppingCartDialogView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                // The server's carts, as the answer gives them, are the ones on the device now.
                CartSqlite.saveServerCarts(obj);
                this.view.hideProgress();
                this.view.onShoppingCartLoaded();
                return Unit.INSTANCE;
            case 1:
                this.view.hideProgress();
                this.view.showErrorMessage(((Throwable) obj).getMessage());
                return Unit.INSTANCE;
            case 2: {
                // The cast throws ClassCastException if action 2 is paired with a non-response
                // value.
                GeneralSuccessResponse response = (GeneralSuccessResponse) obj;
                this.view.hideProgress();
                this.view.makeFoodFavouriteUnFavouriteSuccess(response);
                return Unit.INSTANCE;
            }
            default: {
                Throwable error = (Throwable) obj;
                this.view.hideProgress();
                error.getMessage();
                this.view.makeFoodFavouriteUnFavouriteFailure();
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public void accept(Object obj) {
        invoke(obj);
    }
}
