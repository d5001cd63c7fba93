/*
 * Builds network calls as RxJava Single sources, plus one checkout view action, and the kind field
 * chooses which. As a SingleOnSubscribe, subscribe picks an API call on the repository's API
 * interface by kind and applies the shared schedulers. It then subscribes an observer whose
 * success path turns the Response into a signal on the emitter and whose error path forwards the
 * throwable to the same emitter. As a view action, run builds a CheckoutValidate from the stored
 * order type, user detail, restaurant and context, chains it after the presenter's prepared
 * request, and reports the outcome to the view. In both paths the observer joins a
 * CompositeDisposable when one is present, so disposing that container cancels the pending call.
 */
package app.reactive;

import android.content.Context;
import android.util.Log;

import com.app.foodmandu.apiInterface.PrivomexApiInterface;
import com.app.foodmandu.enums.OrderType;
import com.app.foodmandu.feature.shared.base.BasePresenter;
import com.app.foodmandu.feature.shared.base.BaseRepository;
import com.app.foodmandu.feature.shared.repository.RestaurantRepository;
import com.app.foodmandu.model.CartUserDetail;
import com.app.foodmandu.model.NotificationResponse;
import com.app.foodmandu.model.Restaurant;
import com.app.foodmandu.model.checkout.CheckoutValidate;
import com.app.foodmandu.model.response.GeneralSuccessResponse;
import com.app.foodmandu.model.response.payments.thirdPartyGateway.ThirdPartyGatewayResponse;
import com.app.foodmandu.model.restaurant.VendorDetailDto;
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter;
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutView;
import com.app.foodmandu.mvpArch.feature.repository.CartConfirmRepository;
import com.app.foodmandu.mvpArch.feature.repository.NotificationRepository;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.ViewActionFunction;
import com.app.foodmandu.util.Util;
import com.app.foodmandu.util.extensions.ExtensionsKt;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import app.adapter.GatewayActionAdapter;
import app.privomex.dispatch.CaseDispatcher;
import app.data.rx.EmitterResultHandler;
import app.data.rx.UserAddressLoader;
import R.CartViewCallback;
import app.presenter.PresenterActionAdapter;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleFlatMap;

import java.io.Serializable;
import java.util.List;

import kotlin.text.StringsKt;

import retrofit2.Response;

/**
 * The six value fields hold different types per kind. Each constructor must store values in the
 * layout that its branch of subscribe or run casts them back from, or the mismatch shows up only
 * as a ClassCastException when the call starts.
 */
public final class ApiCallSource implements SingleOnSubscribe, MvpBasePresenter.ViewAction<MvpView> {

    // selects the request made in subscribe; 2 marks the checkout view action
    public final int kind;

    /**
     * Holds the repository whose API interface subscribe calls; for the checkout action it holds
     * the OrderType instead.
     */
    public final Object target;

    /**
     * Passed as the first argument of every API call in subscribe; in run it goes into
     * CheckoutValidate right after the device id.
     */
    public final String text;

    /**
     * Read as an Integer by kinds 0 and 3 and the final branch, as a String by kind 1, and as the
     * CartUserDetail by run.
     */
    public final Serializable firstValue;

    /**
     * Read as a Double latitude by kinds 0 and 1, a String by kind 3, an Integer by the final
     * branch and the Restaurant by run.
     */
    public final Serializable secondValue;

    /**
     * Read as a Double longitude by kinds 0 and 1, a String by kind 3 and the final branch, and
     * the Context used for the device id by run.
     */
    public final Object thirdValue;

    // disposable container, or the checkout presenter for the view action
    public final Object holder;

    /**
     * General constructor for the kinds read by the first two branches and the final branch of
     * subscribe. firstValue is cast to Serializable here, so a non-serializable argument fails at
     * construction rather than at subscription.
     */
    public ApiCallSource(BaseRepository repository, String text, Object firstValue, Number secondValue, Object thirdValue, CompositeDisposable compositeDisposable, int kind) {
        this.kind = kind;
        this.target = repository;
        this.text = text;
        this.firstValue = (Serializable) firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.holder = compositeDisposable;
    }

    /**
     * Needs an instance from the six-argument checkout constructor, because it casts target,
     * firstValue, secondValue, thirdValue and holder to the checkout types.
     */
    @Override
    public void run(MvpView mvpView) {
        CartCheckoutView cartCheckoutView = (CartCheckoutView) mvpView;
        // Loading is shown first, before the request below is even built.
        cartCheckoutView.showLoading();
        OrderType orderType = (OrderType) this.target;
        // Only PICKUP is sent as "PICKUP"; HOMEDELIVERY and any other order type are sent as
        // "DELIVERY".
        String orderTypeName = orderType == OrderType.PICKUP ? "PICKUP" : "DELIVERY";
        CartUserDetail userDetail = (CartUserDetail) this.firstValue;
        String shippingAddressId;
        // Only home delivery sends the user's shipping address ID; every other order type, pickup
        // included, sends "0".
        if (orderType == OrderType.HOMEDELIVERY) {
            shippingAddressId = userDetail == null ? null : userDetail.getShippingAddressID();
        } else {
            shippingAddressId = "0";
        }
        // The match ignores case, so a time value of "asap" or "ASAP" sends "ASAP". Any other
        // value is sent as the year-date, a space and the time value joined together.
        String deliveryTime = !StringsKt.equals(userDetail == null ? null : userDetail.getTimevalue(), "ASAP", true) ? (userDetail == null ? null : userDetail.getYearDate()) + " " + (userDetail == null ? null : userDetail.getTimevalue()) : "ASAP";
        String phone1 = userDetail == null ? null : userDetail.getPhone1();
        String firstName = userDetail == null ? null : userDetail.getFirstName();
        String lastName = userDetail == null ? null : userDetail.getLastName();
        String email = userDetail == null ? null : userDetail.getEmail();
        // primaryPhone reads the same getPhone1() value as phone1, so both constructor slots carry
        // the same number.
        String primaryPhone = userDetail == null ? null : userDetail.getPhone1();
        String phone2;
        // A missing second phone is sent as an empty string rather than null, whether the detail
        // itself or only its phone is absent.
        if (userDetail == null || (phone2 = userDetail.getPhone2()) == null) {
            phone2 = "";
        }
        String organixation = userDetail == null ? null : userDetail.getOrganixation();
        String userAddress = userDetail == null ? null : userDetail.getUserAddress();
        String detailAddress = userDetail == null ? null : userDetail.getDetailAddress();
        String payment = userDetail == null ? null : userDetail.getPayment();
        Restaurant restaurant = (Restaurant) this.secondValue;
        String restaurantId = restaurant == null ? null : restaurant.getRestaurantId();
        String comment = userDetail == null ? null : userDetail.getComment();
        String deviceId = Util.getDeviceId((Context) this.thirdValue);
        // Coordinates fall back to 0.0 when there is no user detail.
        double latitude = userDetail == null ? 0.0d : userDetail.getLatitude();
        double longitude = userDetail == null ? 0.0d : userDetail.getLongitude();
        String coupon = userDetail == null ? null : userDetail.getCoupon();
        String reward = userDetail == null ? null : userDetail.getReward();
        // A null first operand short-circuits the &&, so getEndDate() is only reached when
        // userDetail is non-null. The flag is true only when both dates are present.
        boolean hasDateRange = (userDetail == null ? null : userDetail.getStartDate()) != null && userDetail.getEndDate() != null;
        String startDate = userDetail == null ? null : userDetail.getStartDate();
        String endDate = userDetail == null ? null : userDetail.getEndDate();
        String deliveryDays = userDetail == null ? null : userDetail.getDeliverydays();
        // 1140850688 is the mask of constructor parameters left at their defaults
        CheckoutValidate checkoutValidate = new CheckoutValidate(phone1, firstName, lastName, email, primaryPhone, phone2, organixation, userAddress, detailAddress, 1, payment, orderTypeName, 0L, restaurantId, shippingAddressId, 0L, comment, deliveryTime, deviceId, this.text, Double.valueOf(latitude), Double.valueOf(longitude), "Android", coupon, reward, "4.10.0", null, Boolean.valueOf(hasDateRange), startDate, endDate, null, deliveryDays, 1140850688, null);
        // The tip is copied from the presenter after construction, so it carries the presenter's
        // tipAmount at the moment run executes.
        checkoutValidate.setTipAmount(((CartCheckoutPresenter) this.holder).tipAmount);
        Log.d("cartCheckout", checkoutValidate.toString());
        BasePresenter basePresenter = (CartCheckoutPresenter) this.holder;
        // The validation is flat-mapped after the presenter's prepared request, so it starts only
        // once that Single succeeds. An error there skips the validation and reaches the error
        // consumer.
        SingleCreate requestSingle = basePresenter.prepareRequest();
        CaseDispatcher caseDispatcher = new CaseDispatcher(basePresenter, checkoutValidate, 29);
        PresenterActionAdapter flatMapper = new PresenterActionAdapter(caseDispatcher, 26);
        Single single = ExtensionsKt.applySchedulers(new SingleFlatMap<>(requestSingle, flatMapper));
        if (single != null) {
            CartViewCallback cartViewCallback = new CartViewCallback(cartCheckoutView, 16);
            PresenterActionAdapter actionAdapter = new PresenterActionAdapter(cartViewCallback, 27);
            CartViewCallback errorCallback = new CartViewCallback(cartCheckoutView, 17);
            // Success and failure go to two separate callbacks that wrap the same checkout view.
            ConsumerSingleObserver consumerSingleObserver = new ConsumerSingleObserver(actionAdapter, new PresenterActionAdapter(errorCallback, 28));
            single.subscribe(consumerSingleObserver);
            // Tracking the observer in the presenter's container lets disposing that container
            // cancel the whole chain.
            CompositeDisposable compositeDisposable = basePresenter.compositeDisposable;
            if (compositeDisposable != null) {
                compositeDisposable.add(consumerSingleObserver);
            }
        }
    }

    /**
     * Starts the API call chosen by kind. Each branch returns early, so the last block runs for
     * every kind other than 0, 1 and 3.
     */
    @Override
    public void subscribe(SingleEmitter emitter) {
        int kind = this.kind;
        if (kind == 0) {
            RestaurantRepository repository = (RestaurantRepository) this.target;
            PrivomexApiInterface apiInterface = repository.apiInterface;
            // A null API interface leaves the request null, and the null check after
            // applySchedulers then decides whether anything is subscribed.
            Single<Response<GeneralSuccessResponse>> prizeRequest = null;
            if (apiInterface != null) {
                Integer number = (Integer) this.firstValue;
                Double latitude = (Double) this.secondValue;
                Double longitude = (Double) this.thirdValue;
                // Passes null as the third argument; the coordinates come from secondValue and
                // thirdValue.
                prizeRequest = apiInterface.claimARPrize(this.text, number, null, latitude, longitude);
            }
            Single single = ExtensionsKt.applySchedulers(prizeRequest);
            if (single != null) {
                ResponseHandler responseHandler = new ResponseHandler(emitter, repository, 2);
                ActionAdapter actionAdapter = new ActionAdapter(responseHandler, 6);
                ErrorForwarder errorForwarder = new ErrorForwarder(emitter, 16);
                // The success consumer routes the Response through ResponseHandler to the emitter,
                // and the error consumer forwards the throwable to that same emitter.
                ConsumerSingleObserver observer = new ConsumerSingleObserver(actionAdapter, new ActionAdapter(errorForwarder, 7));
                single.subscribe(observer);
                // Adding the observer lets the container's owner dispose the in-flight call; with
                // no container the call is not tracked.
                CompositeDisposable compositeDisposable = (CompositeDisposable) this.holder;
                if (compositeDisposable != null) {
                    compositeDisposable.add(observer);
                }
            }
            return;
        }
        if (kind == 1) {
            RestaurantRepository repository = (RestaurantRepository) this.target;
            PrivomexApiInterface apiInterface = repository.apiInterface;
            Single<Response<List<VendorDetailDto>>> vendorDetails = null;
            if (apiInterface != null) {
                Double latitude = (Double) this.secondValue;
                Double longitude = (Double) this.thirdValue;
                // Here the String firstValue sits between text and the coordinates.
                vendorDetails = apiInterface.getVendorDetails(this.text, (String) this.firstValue, latitude, longitude);
            }
            Single single = ExtensionsKt.applySchedulers(vendorDetails);
            if (single != null) {
                ResponseHandler responseHandler = new ResponseHandler(emitter, repository, 5);
                ActionAdapter actionAdapter = new ActionAdapter(responseHandler, 12);
                ErrorForwarder errorForwarder = new ErrorForwarder(emitter, 13);
                ConsumerSingleObserver observer = new ConsumerSingleObserver(actionAdapter, new ActionAdapter(errorForwarder, 1));
                single.subscribe(observer);
                CompositeDisposable compositeDisposable = (CompositeDisposable) this.holder;
                if (compositeDisposable != null) {
                    compositeDisposable.add(observer);
                }
            }
            return;
        }
        if (kind == 3) {
            CartConfirmRepository repository = (CartConfirmRepository) this.target;
            PrivomexApiInterface apiInterface = repository.apiInterface;
            Single<Response<ThirdPartyGatewayResponse>> gatewayParams = null;
            if (apiInterface != null) {
                Integer number = (Integer) this.firstValue;
                String thirdText = (String) this.thirdValue;
                // The argument order matches the kind-3 constructor's parameter order (text,
                // secondText, number, thirdText), even though that constructor stores secondText
                // in secondValue and number in firstValue.
                gatewayParams = apiInterface.getThirdPartyGateWayParams(this.text, (String) this.secondValue, number, thirdText);
            }
            Single single = ExtensionsKt.applySchedulers(gatewayParams);
            if (single != null) {
                // Uses the data-layer response mapper and gateway adapters instead of
                // ResponseHandler, but is wired the same way: the mapper runs on success and the
                // emitter result handler on error.
                app.data.rx.ResponseMapper responseMapper = new app.data.rx.ResponseMapper(emitter, repository, 8);
                GatewayActionAdapter actionAdapter = new GatewayActionAdapter(responseMapper, 25);
                EmitterResultHandler emitterResultHandler = new EmitterResultHandler(emitter, 7);
                ConsumerSingleObserver observer = new ConsumerSingleObserver(actionAdapter, new GatewayActionAdapter(emitterResultHandler, 26));
                single.subscribe(observer);
                CompositeDisposable compositeDisposable = (CompositeDisposable) this.holder;
                if (compositeDisposable != null) {
                    compositeDisposable.add(observer);
                }
            }
            return;
        }
        // Reached for every kind except 0, 1 and 3; target must then be a NotificationRepository,
        // or the cast throws.
        BaseRepository repository = (NotificationRepository) this.target;
        PrivomexApiInterface apiInterface = repository.apiInterface;
        Single<Response<NotificationResponse>> notifications = null;
        if (apiInterface != null) {
            Integer secondNumber = (Integer) this.secondValue;
            String thirdText = (String) this.thirdValue;
            // Both firstValue and secondValue are Integers here, with the String thirdValue last.
            notifications = apiInterface.getNotifications(this.text, (Integer) this.firstValue, secondNumber, thirdText);
        }
        Single single = ExtensionsKt.applySchedulers(notifications);
        if (single != null) {
            // Success passes through ViewActionFunction to the emitter and errors pass through
            // EmitterResultHandler, each wrapped in a UserAddressLoader.
            ViewActionFunction viewActionFunction = new ViewActionFunction(emitter, repository, 22);
            UserAddressLoader userAddressLoader = new UserAddressLoader(viewActionFunction, 20);
            EmitterResultHandler emitterResultHandler = new EmitterResultHandler(emitter, 19);
            ConsumerSingleObserver observer = new ConsumerSingleObserver(userAddressLoader, new UserAddressLoader(emitterResultHandler, 21));
            single.subscribe(observer);
            CompositeDisposable compositeDisposable = (CompositeDisposable) this.holder;
            if (compositeDisposable != null) {
                compositeDisposable.add(observer);
            }
        }
    }

    /**
     * Fixes kind to 2 and stores the order type, user detail, restaurant, context and presenter in
     * the slots run casts them from. Here holder is the presenter, not a disposable container.
     */
    public ApiCallSource(OrderType orderType, CartUserDetail userDetail, Restaurant restaurant, Context context, String text, CartCheckoutPresenter cartCheckoutPresenter) {
        this.kind = 2;
        this.target = orderType;
        this.firstValue = userDetail;
        this.secondValue = restaurant;
        this.thirdValue = context;
        this.text = text;
        this.holder = cartCheckoutPresenter;
    }

    /**
     * Constructor for kind 3. secondText goes to secondValue and number to firstValue, matching
     * the reads in the kind-3 branch.
     */
    public ApiCallSource(CartConfirmRepository repository, String text, String secondText, Integer number, String thirdText, CompositeDisposable compositeDisposable) {
        this.kind = 3;
        this.target = repository;
        this.text = text;
        this.secondValue = secondText;
        this.firstValue = number;
        this.thirdValue = thirdText;
        this.holder = compositeDisposable;
    }
}
