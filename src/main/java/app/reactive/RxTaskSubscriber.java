/*
 * Starts a Retrofit request and wires its result into RxJava callbacks, choosing the request by
 * kind. The subscribe path reads a repository's apiInterface, builds the call, and applies
 * ExtensionsKt.applySchedulers. It subscribes a ConsumerSingleObserver whose callbacks hold the
 * downstream SingleEmitter, and adds that observer to the CompositeDisposable in holder. The run
 * path takes the presenter's createSourceSingle() output and flat-maps it into a request built
 * from the integer fields. Its success and error callbacks are bound to the view passed in, and
 * the observer is added to the presenter's compositeDisposable. All fields are final and set once
 * by a constructor, so an instance can be run or subscribed repeatedly with the same arguments.
 */
package app.reactive;

import com.app.foodmandu.apiInterface.PrivomexApiInterface;
import com.app.foodmandu.feature.shared.base.BasePresenter;
import com.app.foodmandu.feature.shared.base.BaseRepository;
import com.app.foodmandu.feature.shared.repository.CartRepository;
import com.app.foodmandu.feature.shared.repository.LocationSelectionRepository;
import com.app.foodmandu.feature.shared.repository.StoreSearchRepository;
import com.app.foodmandu.feature.shared.repository.UniversalSearchRepository;
import com.app.foodmandu.model.RestaurantSearchDTO;
import com.app.foodmandu.model.ServingRestaurant;
import com.app.foodmandu.model.response.GeneralSuccessResponse;
import com.app.foodmandu.model.response.voucherListResponse.VoucherListResponse;
import com.app.foodmandu.model.restaurant.storeProduct.storeAutoSuggest.StoreAutoSuggestItem;
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter;
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutView;
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentPresenter;
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentView;
import com.app.foodmandu.mvpArch.feature.repository.OrderHistoryRepository;
import com.app.foodmandu.mvpArch.feature.repository.VoucherVaultRepository;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuPresenter;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuView;
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchPresenter;
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchView;
import com.app.foodmandu.util.extensions.ExtensionsKt;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import R.AppInfoHandler;
import R.CartViewCallback;
import R.ConsumerWrapper;
import R.IndexedCallback;
import app.data.rx.EmitterErrorHandler;
import app.data.rx.EmitterResultHandler;
import app.data.rx.FunctionConsumer;
import app.data.rx.OrderBookmarkHandler;
import app.data.rx.ResponseEmitterHandler;
import app.data.rx.SingleMapper;
import app.data.rx.UserAddressLoader;
import app.privomex.dispatch.CaseDispatcher;
import app.forwarders.CartViewCallbackBinding;
import app.forwarders.ForwardingListener;
import app.push.notifications.PushNotificationTask;
import app.requests.CartSingleFunction;
import app.requests.MappingFunction;
import app.storemenu.ViewMapperBinding;
import app.storemenu.ViewMapperHandler;
import app.storesearch.ConsumerAdapter;
import app.storesearch.SearchViewCallback;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleFlatMap;

import java.util.List;

import retrofit2.Response;

/**
 * One object serves two callback interfaces, and kind decides which branch of subscribe or run
 * executes. What the five Object fields hold depends on the constructor used and on kind, so every
 * branch casts them to the types its own constructor stored.
 */
public final class RxTaskSubscriber implements SingleOnSubscribe, MvpBasePresenter.ViewAction<MvpView> {
    // selects which request or view action this instance performs
    public final int kind;
    /**
     * Its role depends on kind: a product or cart-item id in run, and a vendor id, longitude, page
     * number or bookmark value in subscribe.
     */
    public final Object position;
    /**
     * In subscribe this is always read as a String and passed first to the API call; in run it is
     * an Integer (quantity or food id) except in kind 5, where it is the search text.
     */
    public final Object text;
    /**
     * Holds a String in subscribe kinds 0 to 9 (cart ids, latitude, keyword, order id) but an
     * Integer page size in the voucher branch, so it is typed Object.
     */
    public final Object token;
    /**
     * Always the receiver of the work: a repository for subscribe, a presenter for run; each
     * branch casts it to one concrete class, so a mismatched kind fails with ClassCastException.
     */
    public final Object target;
    /**
     * In subscribe this must be a CompositeDisposable or null, because every branch casts it; in
     * run it is an Integer row position, product id or store id.
     */
    public final Object holder;

    /**
     * Used where position must be an Integer and token may be a non-String, as in the voucher
     * branch (Integer page size) and run kind 5 (String text, Integer ids).
     */
    public RxTaskSubscriber(Object target, String text, Integer position, Object token, Object holder,
                            int kind) {
        this.kind = kind;
        this.target = target;
        this.text = text;
        this.position = position;
        this.token = token;
        this.holder = holder;
    }

    /**
     * Fits the subscribe branches whose token is a String and whose position may be a String
     * (bookmark, longitude) or an Integer (vendor id, store id, page).
     */
    public RxTaskSubscriber(BaseRepository target, String text, String token, Object position, CompositeDisposable holder, int kind) {
        this.kind = kind;
        this.target = target;
        this.text = text;
        this.token = token;
        this.position = position;
        this.holder = holder;
    }

    /**
     * Fits the run branches, where every argument after the presenter is an Integer; the parameter
     * order differs from the field order, so position is the second argument, not the fourth.
     */
    public RxTaskSubscriber(BasePresenter target, Integer position, Integer text, Integer token, Integer holder, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
        this.text = text;
        this.token = token;
        this.holder = holder;
    }

    /**
     * Does not wait for the result: it only builds and subscribes the chain, and the view
     * callbacks fire later through the schedulers applied by applySchedulers. Any kind other than
     * 4, 5 or 6 takes the cart-fragment branch.
     */
    @Override
    public void run(MvpView mvpView) {

        switch (this.kind) {
            // Store-menu branch: text holds the quantity, token the vendor id, position the
            // product id and holder the row position, matching the third constructor's Integer
            // arguments.
            case 4: {
                StoreMenuView v = (StoreMenuView) mvpView;
                StoreMenuPresenter p = (StoreMenuPresenter) this.target;
                // The presenter's own Single runs first; SingleFlatMap passes its success value to
                // the mapping function, which must return the Single for the cart request, so that
                // request starts only after the source succeeds.
                SingleCreate source = p.createSourceSingle();
                Integer quantity = (Integer) this.text,
                        vendorId = (Integer) this.token,
                        productId = (Integer) this.position;
                CartSingleFunction cartSingleFunction =
                        new CartSingleFunction(p, productId, quantity, vendorId, 2);
                SingleMapper mappingFunction = new SingleMapper(cartSingleFunction, 5);
                SingleFlatMap singleFlatMap = new SingleFlatMap(source, mappingFunction);
                // applySchedulers wraps the whole flat-mapped chain, so both the source Single and
                // the cart request run on the schedulers it chooses.
                Single request = ExtensionsKt.applySchedulers(singleFlatMap);
                // When applySchedulers yields null, nothing is subscribed and the view receives no
                // callback.
                if (request != null) {
                    Integer rowPosition = (Integer) this.holder;
                    // The row position goes into the success handler so the view can update the
                    // row that started the request.
                    ViewMapperHandler viewMapperHandler =
                            new
                                    ViewMapperHandler(v, rowPosition, 0);
                    SingleMapper onSuccess = new SingleMapper(viewMapperHandler, 6);
                    ViewMapperBinding viewMapperBinding = new ViewMapperBinding(v, 2);
                    SingleMapper onError = new SingleMapper(viewMapperBinding, 7);
                    ConsumerSingleObserver consumer = new
                            ConsumerSingleObserver(onSuccess, onError);
                    // The observer is added to the disposables only after subscribe; if that
                    // CompositeDisposable was already disposed, RxJava's add disposes the observer
                    // at once and the pending request is cancelled.
                    request.subscribe(consumer);
                    // A null compositeDisposable leaves the subscription untracked, so it cannot
                    // be cancelled through the presenter.
                    CompositeDisposable disposables = p.compositeDisposable;
                    if (disposables != null) {
                        disposables.add(consumer);
                    }
                }
                return;
            }
            // Store-search branch: built with the first constructor, so text is a String search
            // term while holder, position and token carry the store id, page and page size.
            case 5: {
                StoreSearchView v = (StoreSearchView) mvpView;
                // With no network this branch returns at once: no loading indicator, no request
                // and no callback, so the view stays as it was.
                if (v.isNetworkAvailable()) {
                    // Loading is shown before the chain is built so the indicator appears even if
                    // the request fails at once.
                    v.showLoading();
                    StoreSearchPresenter p = (StoreSearchPresenter) this.target;
                    SingleCreate source = p.createSourceSingle();
                    String s = (String) this.text;
                    Integer storeId = (Integer) this.holder,
                            page = (Integer) this.position,
                            pageSize = (Integer) this.token;
                    // The argument order (presenter, text, page, pageSize, storeId) differs from
                    // the field order, so swapping holder and position values would send the store
                    // id as the page.
                    PushNotificationTask task = new
                            PushNotificationTask(p, s, page, pageSize, storeId, 2);
                    ConsumerAdapter consumerAdapter = new ConsumerAdapter(task, 4);
                    SingleFlatMap flatMap = new SingleFlatMap(source, consumerAdapter);
                    Single request = ExtensionsKt.applySchedulers(flatMap);
                    if (request != null) {
                        SearchViewCallback searchViewCallback = new SearchViewCallback(v,
                                10);
                        ConsumerAdapter onSuccess = new
                                ConsumerAdapter(searchViewCallback, 5);
                        // Success and error go to two separate view callbacks, so the view is told
                        // about a failure on a separate path from a result.
                        SearchViewCallback errorCallback = new SearchViewCallback(v,
                                11);
                        ConsumerAdapter onError = new
                                ConsumerAdapter(errorCallback, 6);
                        ConsumerSingleObserver consumer = new
                                ConsumerSingleObserver(onSuccess, onError);
                        request.subscribe(consumer);
                        CompositeDisposable disposables = p.compositeDisposable;
                        if (disposables != null) {
                            disposables.add(consumer);
                        }
                    }
                }
                return;
            }
            // Cart-checkout branch: progress is shown without a network check, so with no
            // connection the request is still attempted and any failure reaches the error
            // callback.
            case 6: {
                CartCheckoutView v = (CartCheckoutView) mvpView;
                v.showProgress();
                CartCheckoutPresenter p = (CartCheckoutPresenter) this.target;
                SingleCreate source = p.createSourceSingle();
                // text, token and position map to food id, cart id and cart item id;
                // CartSingleFunction takes them in the order cart item id, food id, cart id.
                Integer foodId = (Integer) this.text,
                        cartId = (Integer) this.token,
                        cartItemId = (Integer) this.position;
                CartSingleFunction cartSingleFunction =
                        new CartSingleFunction(p, cartItemId, foodId, cartId, 5);
                ConsumerWrapper wrapper = new ConsumerWrapper(cartSingleFunction, 8);
                SingleFlatMap singleFlatMap = new SingleFlatMap(source, wrapper);
                Single request = ExtensionsKt.applySchedulers(singleFlatMap);
                if (request != null) {
                    // holder here is a product id, not a CompositeDisposable as in subscribe; the
                    // checkout presenter's compositeDisposable tracks the observer instead.
                    Integer productId = (Integer) this.holder;
                    AppInfoHandler appInfoHandler = new
                            AppInfoHandler(v, productId, 2);
                    ConsumerWrapper onSuccess = new ConsumerWrapper(appInfoHandler, 9);
                    CartViewCallback cartViewCallback = new CartViewCallback(v, 21);
                    ConsumerWrapper onError = new ConsumerWrapper(cartViewCallback, 10);
                    ConsumerSingleObserver consumer = new
                            ConsumerSingleObserver(onSuccess, onError);
                    request.subscribe(consumer);
                    CompositeDisposable disposables = p.compositeDisposable;
                    if (disposables != null) {
                        disposables.add(consumer);
                    }
                }
                return;
            }
            // Cart-fragment branch, also reached by any kind other than 4, 5 or 6; the view must
            // then be a CartFragmentView and target a CartFragmentPresenter or the casts throw.
            default: {

                CartFragmentView v = (CartFragmentView) mvpView;
                v.showProgress();
                CartFragmentPresenter p = (CartFragmentPresenter) this.target;
                SingleCreate source = p.createSourceSingle();
                Integer foodId = (Integer) this.text,
                        cartId = (Integer) this.token,
                        cartItemId = (Integer) this.position;
                // Same field-to-argument order as the checkout branch, so one set of constructor
                // arguments works for either presenter, with only kind changing.
                CartSingleFunction cartSingleFunction =
                        new CartSingleFunction(p, cartItemId, foodId, cartId, 6);
                ForwardingListener listener = new ForwardingListener(cartSingleFunction, 3);
                SingleFlatMap singleFlatMap = new SingleFlatMap(source, listener);
                Single request = ExtensionsKt.applySchedulers(singleFlatMap);
                if (request != null) {
                    Integer productId = (Integer) this.holder;
                    AppInfoHandler appInfoHandler = new
                            AppInfoHandler(v, productId, 7);
                    ForwardingListener onSuccess = new ForwardingListener(appInfoHandler, 4);
                    CartViewCallbackBinding cartViewCallbackBinding = new
                            CartViewCallbackBinding(v, 7);
                    ForwardingListener onError = new ForwardingListener(cartViewCallbackBinding,
                            5);
                    ConsumerSingleObserver consumer = new
                            ConsumerSingleObserver(onSuccess, onError);
                    request.subscribe(consumer);
                    CompositeDisposable disposables = p.compositeDisposable;
                    if (disposables != null) {
                        disposables.add(consumer);
                    }
                }
                return;
            }
        }
    }

    /**
     * Runs each time a Single built from this object is subscribed; the request result is passed
     * to singleEmitter only through the success and error callbacks. Any kind not listed,
     * including 4, 5 and 6, falls to the voucher branch and needs a VoucherVaultRepository target.
     */
    @Override
    public void subscribe(SingleEmitter singleEmitter) {

        switch (this.kind) {
            // Cart-deletion branch: text is passed as the first API argument and token as the cart
            // ids; vendorId is not sent in the request but is kept for the success handler.
            case 0: {
                Single single;
                CartRepository r = (CartRepository) this.target;
                PrivomexApiInterface api = r.apiInterface;
                Integer vendorId = (Integer) this.position;
                String cartIds = (String) this.token;
                // A repository without an apiInterface leaves single null, and the chain is built
                // only if applySchedulers returns non-null.
                if (api != null) {
                    single = api.deleteCarts((String) this.text, cartIds);
                } else {
                    single = null;
                }
                Single request = ExtensionsKt.applySchedulers(single);
                if (request != null) {
                    // The handler receives the vendor id, cart ids, emitter and repository so it
                    // can act on the deletion result and then signal the emitter.
                    CartSingleFunction cartSingleFunction =
                            new CartSingleFunction(vendorId, cartIds, singleEmitter, r);
                    MappingFunction onSuccess = new MappingFunction(cartSingleFunction,
                            6);
                    // Request failures go through ErrorForwarder with the same emitter, so the
                    // subscriber of the outer Single sees the error instead of it being dropped by
                    // ConsumerSingleObserver.
                    ErrorForwarder errorForwarder = new ErrorForwarder(singleEmitter, 0);
                    MappingFunction onError = new MappingFunction(errorForwarder,
                            7);
                    ConsumerSingleObserver consumer = new
                            ConsumerSingleObserver(onSuccess, onError);
                    request.subscribe(consumer);
                    // holder is cast without a type check, so an instance built with an Integer
                    // holder and a subscribe kind would throw here after the request was already
                    // subscribed.
                    CompositeDisposable disposables = (CompositeDisposable) this.holder;
                    if (disposables != null) {
                        disposables.add(consumer);
                    }
                }
                return;
            }
            // Location branch: token is the latitude and position the longitude, both Strings,
            // passed in that order after text.
            case 1: {
                Single<Response<ServingRestaurant>> single;
                LocationSelectionRepository r = (LocationSelectionRepository) this.target;
                PrivomexApiInterface api = r.apiInterface;
                String latitude = (String) this.token,
                        longitude = (String) this.position;
                if (api != null) {
                    single = api.getServingRestaurantCount((String) this.text, latitude, longitude);
                } else {
                    single = null;
                }
                Single request = ExtensionsKt.applySchedulers(single);
                if (request != null) {
                    // The dispatcher holds both the emitter and the repository, so a successful
                    // count response is handled by repository code before anything reaches the
                    // emitter.
                    CaseDispatcher caseDispatcher = new CaseDispatcher(singleEmitter, r, 15);
                    MappingFunction onSuccess = new MappingFunction(caseDispatcher,
                            23);
                    ErrorForwarder errorForwarder = new ErrorForwarder(singleEmitter, 9);
                    MappingFunction onError = new MappingFunction(errorForwarder,
                            24);
                    ConsumerSingleObserver consumer = new
                            ConsumerSingleObserver(onSuccess, onError);
                    request.subscribe(consumer);
                    CompositeDisposable disposables = (CompositeDisposable) this.holder;
                    if (disposables != null) {
                        disposables.add(consumer);
                    }
                }
                return;
            }
            // Auto-suggest branch: position must be an Integer store id and token a String
            // keyword, which only the second constructor's parameter order allows.
            case 2: {
                Single<Response<List<StoreAutoSuggestItem>>> single;
                StoreSearchRepository r = (StoreSearchRepository) this.target;
                PrivomexApiInterface api = r.apiInterface;
                Integer storeId = (Integer) this.position;
                String keyword = (String) this.token;
                if (api != null) {
                    single = api.getAutoSuggestData((String) this.text, storeId, keyword);
                } else {
                    single = null;
                }
                Single request = ExtensionsKt.applySchedulers(single);
                if (request != null) {
                    StoreSearchResponseHandler perform = new StoreSearchResponseHandler(singleEmitter, r, 1);
                    IndexedCallback onSuccess = new IndexedCallback(perform, 24);
                    ErrorForwarder errorForwarder = new ErrorForwarder(singleEmitter, 24);
                    IndexedCallback onError = new IndexedCallback(errorForwarder, 25);
                    ConsumerSingleObserver consumer = new ConsumerSingleObserver(onSuccess,
                            onError);
                    request.subscribe(consumer);
                    CompositeDisposable disposables = (CompositeDisposable) this.holder;
                    if (disposables != null) {
                        disposables.add(consumer);
                    }
                }
                return;
            }
            // Universal-search branch: only the page varies per instance; the fourth API argument
            // is fixed at 20 and no field can change it.
            case 3: {
                UniversalSearchRepository r = (UniversalSearchRepository) this.target;
                PrivomexApiInterface api = r.apiInterface;
                Single<Response<List<RestaurantSearchDTO>>> single;
                Integer page = (Integer) this.position;
                String keyword = (String) this.token;
                String authorization = (String) this.text;
                if (api != null) {
                    single = api.getUniversalSearchFood(authorization, keyword, page, 20);
                } else {
                    single = null;
                }
                Single request = ExtensionsKt.applySchedulers(single);
                if (request != null) {
                    // The handler gets the repository as well as the emitter, so the response is
                    // processed by repository code before it reaches the emitter.
                    UniversalSearchResponseHandler perform = new UniversalSearchResponseHandler(singleEmitter, r, 0);
                    IndexedCallback onSuccess = new IndexedCallback(perform, 26);
                    ErrorForwarder errorForwarder = new ErrorForwarder(singleEmitter, 25);
                    IndexedCallback onError = new IndexedCallback(errorForwarder, 27);
                    ConsumerSingleObserver consumer = new ConsumerSingleObserver(onSuccess,
                            onError);
                    request.subscribe(consumer);
                    CompositeDisposable disposables = (CompositeDisposable) this.holder;
                    if (disposables != null) {
                        disposables.add(consumer);
                    }
                }
                return;
            }
            // Bookmark branch: all three values are Strings, with position as the bookmark value,
            // text as authorization and token as the order id, sent in the order authorization,
            // order id, bookmark.
            case 9: {
                Single<Response<GeneralSuccessResponse>> single;
                OrderHistoryRepository r = (OrderHistoryRepository) this.target;
                PrivomexApiInterface api = r.apiInterface;
                String bookmark = (String) this.position,
                        authorization = (String) this.text,
                        orderId = (String) this.token;
                if (api != null) {
                    single = api.doOrderBookmark(authorization, orderId, bookmark);
                } else {
                    single = null;
                }
                Single request = ExtensionsKt.applySchedulers(single);
                if (request != null) {
                    // Success and error use the bookmark handler and EmitterResultHandler, not
                    // ErrorForwarder, so this kind reports failures through a different emitter
                    // path than kinds 0 to 3.
                    OrderBookmarkHandler bookmarkHandler = new OrderBookmarkHandler(singleEmitter, r, 1);
                    UserAddressLoader onSuccess = new UserAddressLoader(bookmarkHandler, 26);
                    EmitterResultHandler resultHandler = new EmitterResultHandler(singleEmitter, 22);
                    UserAddressLoader onError = new UserAddressLoader(resultHandler, 27);
                    ConsumerSingleObserver consumer = new ConsumerSingleObserver(onSuccess,
                            onError);
                    request.subscribe(consumer);
                    CompositeDisposable disposables = (CompositeDisposable) this.holder;
                    if (disposables != null) {
                        disposables.add(consumer);
                    }
                }
                return;
            }
            // Voucher-vault branch: page and page size are Integers in position and token, so the
            // instance must come from the first constructor, whose token is an Object.
            default: {
                Single<Response<List<VoucherListResponse>>> single;
                VoucherVaultRepository r = (VoucherVaultRepository) this.target;
                PrivomexApiInterface api = r.apiInterface;
                Integer page = (Integer) this.position,
                        pageSize = (Integer) this.token;
                if (api != null) {
                    // The four arguments between authorization and page are always null here, so
                    // no instance field can set them.
                    single = api.getVoucherVaultList((String) this.text, null, null, null, null,
                            page, pageSize);
                } else {
                    single = null;
                }
                Single request = ExtensionsKt.applySchedulers(single);
                if (request != null) {
                    ResponseEmitterHandler responseHandler = new ResponseEmitterHandler(singleEmitter, r, 0);
                    FunctionConsumer onSuccess = new FunctionConsumer(responseHandler, 28);
                    EmitterErrorHandler errorHandler = new EmitterErrorHandler(singleEmitter, 7);
                    FunctionConsumer onError = new FunctionConsumer(errorHandler, 29);
                    ConsumerSingleObserver consumer = new ConsumerSingleObserver(onSuccess,
                            onError);
                    request.subscribe(consumer);
                    // As in every subscribe branch, tracking in holder lets the owner of that
                    // CompositeDisposable cancel the in-flight request, and a null holder leaves
                    // it untracked.
                    CompositeDisposable disposables = (CompositeDisposable) this.holder;
                    if (disposables != null) {
                        disposables.add(consumer);
                    }
                }
            }
        }
    }
}
