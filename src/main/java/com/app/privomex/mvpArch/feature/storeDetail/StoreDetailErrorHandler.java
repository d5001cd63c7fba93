/*
 * Kotlin one-argument callback that reports the outcome of a store-detail request to a
 * StoreDetailRevampView, choosing the reaction by kind. StoreDetailViewAction uses kind 4, wrapped
 * in a LoggingConsumer, as the error path of its cart request. Each branch casts the incoming
 * value and returns Unit.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail;

import com.app.foodmandu.feature.shared.base.BaseView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kinds 0 and 1 only stop shimmer and progress and ignore the value, whether it is a list or a
 * Throwable. Kinds 2, 3 and the default show the Throwable's message and hide progress. Kind 4
 * also calls onRequestFailed. getMessage() may return null.
 */
public final class StoreDetailErrorHandler implements Function1 {
    public final int kind;
    public final StoreDetailRevampView view;

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0: {
                // The cast runs even though the list is not used, so a value that is not a List, a
                // Throwable included, throws ClassCastException here before the view is touched.
                List foodieProducts = (List) value;
                StoreDetailRevampView view = this.view;
                view.hideShimmer();
                view.hideProgress();
                return Unit.INSTANCE;
            }
            case 1: {
                Throwable newFoodieError = (Throwable) value;
                StoreDetailRevampView view = this.view;
                view.hideShimmer();
                view.hideProgress();
                return Unit.INSTANCE;
            }
            case 2: {
                Throwable storeError = (Throwable) value;
                BaseView view = this.view;
                // Here progress is hidden before the message is shown, while kinds 3 and 4 show
                // the message first.
                view.hideProgress();
                view.showErrorMessage(storeError.getMessage());
                return Unit.INSTANCE;
            }
            case 3: {
                String errorMessage = ((Throwable) value).getMessage();
                BaseView view = this.view;
                view.showErrorMessage(errorMessage);
                view.hideProgress();
                return Unit.INSTANCE;
            }
            case 4: {
                String errorMessage = ((Throwable) value).getMessage();
                StoreDetailRevampView view = this.view;
                view.showErrorMessage(errorMessage);
                view.hideProgress();
                // onRequestFailed is called last, after the message and hideProgress.
                view.onRequestFailed();
                return Unit.INSTANCE;
            }
            default: {
                Throwable wishlistError = (Throwable) value;
                BaseView view = this.view;
                view.hideProgress();
                view.showErrorMessage(wishlistError.getMessage());
                return Unit.INSTANCE;
            }
        }
    }

    public StoreDetailErrorHandler(StoreDetailRevampView view, int kind) {
        this.kind = kind;
        this.view = view;
    }
}
