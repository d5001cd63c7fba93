/*
 * Kotlin one-argument callback that takes the product list from a cart request and updates a
 * store-detail view: the activity view for kind 0 and the fragment view otherwise. When flag is
 * set it first hides progress and calls onLoadingFinished, matching StoreDetailViewAction, which
 * shows progress for the same flag. Kinds 0 and 1 pass the stored index and the list to
 * onCartUpdated, while kind 2 ignores the list and shows the stored cart's quantity.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail;

import com.app.foodmandu.feature.shared.base.BaseView;
import com.app.foodmandu.model.response.shoppingCarts.FoodCart;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailRevampFragmentView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StoreDetailListConsumer implements Function1 {
    public final int kind;
    public final boolean flag;
    public final BaseView view;
    public final Object item;

    @Override
    public final Object invoke(Object value) {
        // The cast runs for every kind, so a value that is not a List throws ClassCastException
        // even for kind 2.
        List products = (List) value;
        switch (this.kind) {
            case 0: {
                StoreDetailRevampView view = (StoreDetailRevampView) this.view;
                if (flag) {
                    view.hideProgress();
                    view.onLoadingFinished();
                }

                view.onCartUpdated((Integer) this.item, products);
                return Unit.INSTANCE;
            }
            case 1: {
                StoreDetailRevampFragmentView view = (StoreDetailRevampFragmentView) this.view;
                if (flag) {
                    view.hideProgress();
                    view.onLoadingFinished();
                }

                view.onCartUpdated((Integer) this.item, products);
                return Unit.INSTANCE;
            }
            default: {
                StoreDetailRevampFragmentView view = (StoreDetailRevampFragmentView) this.view;
                if (flag) {
                    view.hideProgress();
                    view.onLoadingFinished();
                }

                Float quantity = ((FoodCart) this.item).getQuantity();
                // The float quantity is truncated to an int, so 2.7 becomes "2", and a null
                // quantity gives the string "null".
                view.updateQuantity(String.valueOf(quantity != null ? Integer.valueOf((int) quantity.floatValue()) : null));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Stores an Integer as item, so kind must be 0 or 1; any other kind reaches the FoodCart cast
     * and throws ClassCastException.
     */
    public StoreDetailListConsumer(int kind, BaseView view, Integer index, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.view = view;
        this.item = index;
    }

    /**
     * Always builds kind 2 with the cart as item; StoreDetailViewAction kind 1 uses this form.
     */
    public StoreDetailListConsumer(boolean flag, StoreDetailRevampFragmentView view, Integer index, FoodCart cart) {
        this.kind = 2;
        this.flag = flag;
        this.view = view;
        this.item = cart;
    }
}
