/*
 * Deferred presenter action that, when run against a view, starts one network request and sends
 * its result back to that view; kind picks both the screen and the request. Kinds 0 and 1 update a
 * food cart from the store detail activity and fragment, and kinds 2 to 4 and the default serve
 * notification screens. Every branch follows one chain: take the presenter's token Single, flatMap
 * it into the request, apply schedulers, subscribe a ConsumerSingleObserver built from a success
 * and an error callback, then register that observer with the presenter's CompositeDisposable. The
 * constructor used decides whether value holds a FoodCart or an Integer.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail;

import com.app.foodmandu.feature.shared.base.BasePresenter;
import com.app.foodmandu.model.response.shoppingCarts.FoodCart;
import com.app.foodmandu.mvpArch.feature.notification.allNotification.AllNotificationPresenter;
import com.app.foodmandu.mvpArch.feature.notification.allNotification.AllNotificationView;
import com.app.foodmandu.mvpArch.feature.notification.generalNotification.GeneralNotificationPresenter;
import com.app.foodmandu.mvpArch.feature.notification.generalNotification.GeneralNotificationView;
import com.app.foodmandu.mvpArch.feature.notification.offersNotification.OffersNotificationPresenter;
import com.app.foodmandu.mvpArch.feature.notification.offersNotification.OffersNotificationView;
import com.app.foodmandu.mvpArch.feature.notification.orderNotification.OrderNotificationPresenter;
import com.app.foodmandu.mvpArch.feature.notification.orderNotification.OrderNotificationView;
import com.app.foodmandu.mvpArch.feature.preferredLocation.SwitchedFunction;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.FragmentErrorConsumer;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.FragmentFunction;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailRevampFragmentPresenter;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailRevampFragmentView;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.ViewActionFunction;
import com.app.foodmandu.util.extensions.ExtensionsKt;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import ui.actions.ViewActionCallback;
import functions.ActionFunction;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleFlatMap;
import requests.CategoryFunction;
import wrappers.ErrorConsumerWrapper;

public final class StoreDetailViewAction implements MvpBasePresenter.ViewAction<MvpView> {
    /**
     * Selects the branch in run. The view, presenter and value casts there must match it, or run
     * throws ClassCastException.
     */
    public final int kind;
    public final BasePresenter presenter;
    /**
     * Passed unchanged to the request and result callbacks; for the notification kinds it is also
     * the first Integer given to CategoryFunction.
     */
    public final Integer index;
    /**
     * Holds a FoodCart for kinds 0 and 1 and an Integer for the other kinds, set by the matching
     * constructor.
     */
    public final Object value;
    /**
     * For kinds 0 and 1 it decides whether progress is shown here and hidden again by the result
     * callback; for the notification kinds it is only forwarded.
     */
    public final boolean flag;

    @Override
    public final void run(MvpView view) {
        switch (this.kind) {
            case 0: {
                StoreDetailRevampView repeatView = (StoreDetailRevampView) view;
                boolean flag = this.flag;
                // Progress is shown only when flag is set. The success and the error path hide it.
                if (flag) {
                    repeatView.showProgress();
                }

                StoreDetailRevampPresenter repeatPresenter = (StoreDetailRevampPresenter) this.presenter;
                // getTokenSingle supplies the source Single; nothing runs until subscribe is
                // called below.
                SingleCreate context = repeatPresenter.getTokenSingle();
                FoodCart repeatCart = (FoodCart) this.value;
                FoodCartTokenAction tokenAction = new FoodCartTokenAction(flag, repeatView, repeatPresenter, repeatCart);
                // SingleFlatMap applies this function to the token value and subscribes to the
                // Single it returns, so the cart request starts only after the token arrives.
                // FoodCartTokenAction gets the flag, view, presenter and cart it needs to build
                // that request.
                SwitchedFunction tokenFn = new SwitchedFunction(tokenAction, 24);
                Single single = ExtensionsKt.applySchedulers(new SingleFlatMap<>(context, tokenFn));
                // When applySchedulers returns null, no request is made and no callback runs.
                if (single != null) {
                    ViewCartConsumer consumer = new ViewCartConsumer(repeatView, this.index, repeatCart);
                    SwitchedFunction consumerFn = new SwitchedFunction(consumer, 25);
                    // The error path is StoreDetailErrorHandler kind 4, which shows the message,
                    // hides progress and calls onRequestFailed.
                    StoreDetailErrorHandler errorType = new StoreDetailErrorHandler(repeatView, 4);
                    LoggingConsumer errorConsumer = new LoggingConsumer(errorType, 0);
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(consumerFn, errorConsumer);
                    // subscribe starts the request at once. The observer is registered afterwards,
                    // and it is itself the Disposable that gets tracked.
                    single.subscribe(observer);
                    CompositeDisposable disposable = repeatPresenter.compositeDisposable;
                    // With no CompositeDisposable the request still runs but is not disposed along
                    // with the presenter's other subscriptions.
                    if (disposable != null) {
                        disposable.add(observer);
                    }
                }
                return;
            }
            case 1: {
                StoreDetailRevampFragmentView fragmentView = (StoreDetailRevampFragmentView) view;
                boolean flag = this.flag;
                if (flag) {
                    fragmentView.showProgress();
                }

                // The cast checks that the presenter is a StoreDetailRevampFragmentPresenter, even
                // though it is stored as BasePresenter.
                BasePresenter fragmentPresenter = (StoreDetailRevampFragmentPresenter) this.presenter;
                SingleCreate context = fragmentPresenter.getTokenSingle();
                FoodCart cart = (FoodCart) this.value;
                ViewActionFunction fragmentAction = new ViewActionFunction(fragmentPresenter, cart, 1);
                FragmentFunction fragmentFn = new FragmentFunction(fragmentAction, 12);
                Single single = ExtensionsKt.applySchedulers(new SingleFlatMap<>(context, fragmentFn));
                if (single != null) {
                    // Success goes to StoreDetailListConsumer kind 2, which hides progress when
                    // flag is set and shows the cart's quantity.
                    StoreDetailListConsumer fragmentConsumer = new StoreDetailListConsumer(flag, fragmentView, this.index, cart);
                    FragmentFunction fragmentConsumerFn = new FragmentFunction(fragmentConsumer, 13);
                    // The fragment's error path is FragmentErrorConsumer wrapped in
                    // FragmentFunction, so errors reach the fragment view instead of the
                    // activity's StoreDetailErrorHandler.
                    FragmentErrorConsumer fragmentErrorConsumer = new FragmentErrorConsumer(fragmentView, 7);
                    FragmentFunction fragmentErrorFn = new FragmentFunction(fragmentErrorConsumer, 14);
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(fragmentConsumerFn, fragmentErrorFn);
                    single.subscribe(observer);
                    CompositeDisposable compositeDisposable = fragmentPresenter.compositeDisposable;
                    if (compositeDisposable != null) {
                        compositeDisposable.add(observer);
                    }
                }
                return;
            }
            case 2: {
                AllNotificationView allView = (AllNotificationView) view;
                BasePresenter allPresenter = (AllNotificationPresenter) this.presenter;
                SingleCreate context = allPresenter.getTokenSingle();
                // The same index goes to the request, the success consumer and the error action.
                // flag does not show progress in the notification kinds; it is only forwarded to
                // ViewActionCallback.
                Integer index = this.index;
                // CategoryFunction gets the presenter, the index and the Integer value. Kinds 3, 4
                // and the default repeat this step with their own presenter and selector numbers.
                CategoryFunction categoryFunction = new CategoryFunction(allPresenter, 17, index, (Integer) this.value);
                ActionFunction categoryAction = new ActionFunction(categoryFunction, 10);
                Single single = ExtensionsKt.applySchedulers(new SingleFlatMap<>(context, categoryAction));
                if (single != null) {
                    // ViewActionCallback is the success handler and gets the same view, index and
                    // flag.
                    ViewActionCallback notificationConsumer = new ViewActionCallback(4, allView, index, this.flag);
                    ActionFunction consumer = new ActionFunction(notificationConsumer, 11);
                    // The error handler gets the same index and view, so both outcomes are
                    // reported for the same entry.
                    ViewActionFunction errorAction = new ViewActionFunction(index, allView, 12);
                    ActionFunction errorFunction = new ActionFunction(errorAction, 12);
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(consumer, errorFunction);
                    single.subscribe(observer);
                    CompositeDisposable disposable = allPresenter.compositeDisposable;
                    if (disposable != null) {
                        disposable.add(observer);
                    }
                }
                return;
            }
            case 3: {
                // Same chain as kind 2, for the general notification screen and its presenter.
                GeneralNotificationView generalView = (GeneralNotificationView) view;
                BasePresenter generalPresenter = (GeneralNotificationPresenter) this.presenter;
                SingleCreate context = generalPresenter.getTokenSingle();
                Integer index = this.index;
                CategoryFunction promoCategoryFn = new CategoryFunction(generalPresenter, 19, index, (Integer) this.value);
                ActionFunction promoAction = new ActionFunction(promoCategoryFn, 16);
                Single promoChain = ExtensionsKt.applySchedulers(new SingleFlatMap<>(context, promoAction));
                if (promoChain != null) {
                    ViewActionCallback promoConsumer = new ViewActionCallback(5, generalView, index, this.flag);
                    ActionFunction promoSuccess = new ActionFunction(promoConsumer, 17);
                    ViewActionFunction promoErrorAction = new ViewActionFunction(index, generalView, 13);
                    ActionFunction promoError = new ActionFunction(promoErrorAction, 18);
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(promoSuccess, promoError);
                    promoChain.subscribe(observer);
                    CompositeDisposable promoDisposable = generalPresenter.compositeDisposable;
                    if (promoDisposable != null) {
                        promoDisposable.add(observer);
                    }
                }
                return;
            }
            case 4: {
                // Same chain as kind 2, for the offers notification screen; offerPromo is just
                // this.index.
                OffersNotificationView offersView = (OffersNotificationView) view;
                BasePresenter offerPresenter = (OffersNotificationPresenter) this.presenter;
                SingleCreate context = offerPresenter.getTokenSingle();
                Integer offerPromo = this.index;
                CategoryFunction offerCategoryFn = new CategoryFunction(offerPresenter, 21, offerPromo, (Integer) this.value);
                ActionFunction offerAction = new ActionFunction(offerCategoryFn, 22);
                Single offerSingle = ExtensionsKt.applySchedulers(new SingleFlatMap<>(context, offerAction));
                if (offerSingle != null) {
                    ViewActionCallback offerConsumer = new ViewActionCallback(6, offersView, offerPromo, this.flag);
                    ActionFunction offerSuccessFn = new ActionFunction(offerConsumer, 23);
                    ViewActionFunction offerViewAction = new ViewActionFunction(offerPromo, offersView, 14);
                    ActionFunction offerErrorFn = new ActionFunction(offerViewAction, 24);
                    ConsumerSingleObserver offerObserver = new ConsumerSingleObserver<>(offerSuccessFn, offerErrorFn);
                    offerSingle.subscribe(offerObserver);
                    CompositeDisposable offerDisposable = offerPresenter.compositeDisposable;
                    if (offerDisposable != null) {
                        offerDisposable.add(offerObserver);
                    }
                }
                return;
            }
            default: {
                // Same chain again for order notifications, except that the error callback is
                // wrapped in ErrorConsumerWrapper instead of ActionFunction.
                OrderNotificationView orderNotificationView = (OrderNotificationView) view;
                BasePresenter orderPresenter = (OrderNotificationPresenter) this.presenter;
                SingleCreate context = orderPresenter.getTokenSingle();
                Integer index = this.index;
                CategoryFunction categoryFn = new CategoryFunction(orderPresenter, 23, index, (Integer) this.value);
                ActionFunction categoryFunction = new ActionFunction(categoryFn, 28);
                Single orderSingle = ExtensionsKt.applySchedulers(new SingleFlatMap<>(context, categoryFunction));
                if (orderSingle != null) {
                    ViewActionCallback orderConsumer = new ViewActionCallback(7, orderNotificationView, index, this.flag);
                    ActionFunction orderSuccessFn = new ActionFunction(orderConsumer, 29);
                    ViewActionFunction orderErrorAction = new ViewActionFunction(index, orderNotificationView, 15);
                    ErrorConsumerWrapper orderErrorConsumer = new ErrorConsumerWrapper(orderErrorAction, 0);
                    ConsumerSingleObserver orderObserver = new ConsumerSingleObserver<>(orderSuccessFn, orderErrorConsumer);
                    orderSingle.subscribe(orderObserver);
                    CompositeDisposable orderDisposable = orderPresenter.compositeDisposable;
                    if (orderDisposable != null) {
                        orderDisposable.add(orderObserver);
                    }
                }
                return;
            }
        }
    }

    /**
     * Used for kinds 0 and 1, with the cart stored as value. The argument order differs from the
     * other constructor, which takes the presenter first.
     */
    public StoreDetailViewAction(boolean flag, BasePresenter presenter, FoodCart cart, Integer index, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.presenter = presenter;
        this.value = cart;
        this.index = index;
    }

    /**
     * Used for the notification kinds, where value is the Integer handed to CategoryFunction next
     * to index.
     */
    public StoreDetailViewAction(BasePresenter presenter, Integer index, Integer value, boolean flag, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.index = index;
        this.value = value;
        this.flag = flag;
    }
}
