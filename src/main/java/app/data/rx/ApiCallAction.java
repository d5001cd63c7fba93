/*
 * Wraps one of several repository API calls as a Single source, and separately acts as a view
 * action that adds or removes an item on the restaurant detail screen. For the API path, subscribe
 * picks a request by kind and applies schedulers. It then forwards the result or error to the
 * given emitter through handler objects wrapped in FunctionConsumer or SingleMapper consumers. The
 * live observer joins the supplied CompositeDisposable so its owner can dispose it. The
 * view-action path reuses the same fields with different types, so an instance only works for the
 * path its constructor set up.
 */
package app.data.rx;

import com.app.foodmandu.apiInterface.PrivomexApiInterface;
import com.app.foodmandu.feature.shared.base.BaseRepository;
import com.app.foodmandu.model.UpdateProfile;
import com.app.foodmandu.model.voucher.AddVoucherRequest;
import com.app.foodmandu.mvpArch.feature.repository.SplashScreenRepository;
import com.app.foodmandu.mvpArch.feature.repository.UpdateProfileRepository;
import com.app.foodmandu.mvpArch.feature.repository.VendorRatingRepository;
import com.app.foodmandu.mvpArch.feature.repository.VoucherVaultRepository;
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailPresenter;
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailView;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.ViewActionFunction;
import com.app.foodmandu.util.extensions.ExtensionsKt;
import com.app.foodmandu.util.extensions.RequestBodyExtensionKt;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import app.appinfo.ResponseDispatcher;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleFlatMap;

import callbacks.CartSingleFunction;

import kotlin.jvm.functions.Function1;

import app.callbacks2.ViewCallback;

public final class ApiCallAction implements SingleOnSubscribe, MvpBasePresenter.ViewAction<MvpView> {

	/**
	 * Typed Object because the view-action constructor stores a Boolean add flag here instead of a
	 * repository.
	 */
	public final Object repository;
	public final String userId;
	public final Object body;
	/**
	 * Holds a CompositeDisposable for the API path but the item id Integer for the view-action
	 * path.
	 */
	public final Object disposable;
	/**
	 * Chooses the request in subscribe: 0 is guest login, 1 is profile update, 2 is vendor rating,
	 * and any other value is the voucher add. The view-action constructor sets it to 4.
	 */
	public final int kind;

	@Override
	public void subscribe(SingleEmitter emitter) {
		Single single;
		PrivomexApiInterface api;
		ConsumerSingleObserver observer;
		switch (this.kind) {
			case 0: {
				BaseRepository splashRepository = (SplashScreenRepository) this.repository;
				api = splashRepository.loginApiInterface;
				// Body must be a String here, passed as the last guestLogin argument. With no API
				// interface on the repository, null goes to applySchedulers, and the single !=
				// null guard below covers a null result.
				single = ExtensionsKt.applySchedulers(api != null
						? api.guestLogin("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", this.userId, (String) this.body) : null);

				if (single != null) {

					Function1 onSuccess = new ViewActionFunction(emitter, splashRepository, 25);
					Function1 onError = new EmitterErrorHandler(emitter, 3);
					// The tags must match FunctionConsumer cases: 20 casts to ViewActionFunction
					// and 21 invokes the error handler directly. A mismatched tag fails with
					// ClassCastException when a result is delivered.
					observer = new ConsumerSingleObserver<>(new FunctionConsumer(onSuccess, 20), new FunctionConsumer(onError, 21));
					single.subscribe(observer);
					// Tracking the observer lets whoever clears this CompositeDisposable cancel
					// the in-flight request; when it is null the request runs untracked.
					CompositeDisposable disposable = (CompositeDisposable) this.disposable;
					if (disposable != null) {
						disposable.add(observer);
					}
				}
				break;
			}
			case 1: {
				UpdateProfileRepository profileRepository = (UpdateProfileRepository) this.repository;
				api = profileRepository.apiInterface;
				single = ExtensionsKt.applySchedulers(api != null
						? api.updateUserProfile(this.userId, RequestBodyExtensionKt.profileRequestBody((UpdateProfile) this.body)) : null);

				if (single != null) {

					Function1 onSuccess = new ProfileUpdateResultHandler(emitter, profileRepository);
					// Error kind 5 forwards the error's own localized message, or the cause's
					// message for an UndeliverableException.
					Function1 onError = new EmitterErrorHandler(emitter, 5);
					observer = new ConsumerSingleObserver<>(new FunctionConsumer(onSuccess, 24), new FunctionConsumer(onError, 25));
					single.subscribe(observer);
					CompositeDisposable disposable = (CompositeDisposable) this.disposable;
					if (disposable != null) {
						disposable.add(observer);
						return;
					}

					return;
				}
				break;
			}
			case 2: {
				BaseRepository ratingRepository = (VendorRatingRepository) this.repository;
				api = ratingRepository.apiInterface;
				single = ExtensionsKt.applySchedulers(api != null
						? api.sendVendorRating(this.userId, okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), (String) this.body)) : null);

				if (single != null) {

					Function1 onSuccess = new ViewActionFunction(emitter, ratingRepository, 26);
					// Kind 6 replaces ordinary errors with a fixed message ending in 'try again
					// later'.
					Function1 onError = new EmitterErrorHandler(emitter, 6);
					observer = new ConsumerSingleObserver<>(new FunctionConsumer(onSuccess, 26), new FunctionConsumer(onError, 27));
					single.subscribe(observer);
					CompositeDisposable disposable = (CompositeDisposable) this.disposable;
					if (disposable != null) {
						disposable.add(observer);
						return;
					}

					return;
				}
				break;
			}
			default: {
				// Reached for every kind other than 0 to 2, so body must be an AddVoucherRequest.
				VoucherVaultRepository voucherRepository = (VoucherVaultRepository) this.repository;
				api = voucherRepository.apiInterface;
				single = ExtensionsKt.applySchedulers(api != null
						? api.addVoucher(this.userId, RequestBodyExtensionKt.voucherRequestBody((AddVoucherRequest) this.body)) : null);

				if (single != null) {

					// Kind 1 takes ResponseEmitterHandler's general branch: success emits through
					// emitResponse, a 503 becomes a '503' error, and other codes are built from
					// the error body.
					ResponseEmitterHandler onSuccess = new ResponseEmitterHandler(emitter, voucherRepository, 1);
					// Error kind 8 falls into EmitterErrorHandler's default, giving 'Something
					// went wrong. Please try again.' for errors that are not undeliverable.
					EmitterErrorHandler onError = new EmitterErrorHandler(emitter, 8);
					observer = new ConsumerSingleObserver<>(new SingleMapper(onSuccess, 0), new SingleMapper(onError, 1));
					single.subscribe(observer);
					CompositeDisposable disposable = (CompositeDisposable) this.disposable;
					if (disposable != null) {
						disposable.add(observer);
					}
				}
			}
		}
	}

	/**
	 * Constructor for the API path; param becomes kind and must be paired with the repository type
	 * that kind casts to.
	 */
	public ApiCallAction(BaseRepository repository, String userId, Object body, CompositeDisposable disposable,
			int param) {
		super();
		this.kind = param;
		this.repository = repository;
		this.userId = userId;
		this.body = body;
		this.disposable = disposable;
	}

	// view action for the restaurant detail screen; fields hold the add flag, presenter and item id
	public ApiCallAction(Boolean isAdd, RestaurantDetailPresenter presenter, String userId, Integer itemId) {
		super();
		this.kind = 4;
		this.repository = isAdd;
		this.body = presenter;
		this.userId = userId;
		this.disposable = itemId;
	}

	/**
	 * Acts only when the view reports a network connection; otherwise nothing happens and no
	 * loading indicator is shown. The presenter's token single is flat-mapped into the request
	 * built by ResponseDispatcher with the user id and 'Add' or 'Remove'. Its result goes to
	 * CartSingleFunction with the item id and view, and failures go to ViewCallback. The observer
	 * is tracked in the presenter's CompositeDisposable, not in this object's fields.
	 */
	@Override
	public void run(MvpView view) {
		// The view must be a RestaurantDetailView or this cast fails.
		RestaurantDetailView detailView = (RestaurantDetailView) view;
		if (detailView.isNetworkAvailable()) {
			detailView.showLoading();
			Boolean isAdd = (Boolean) this.repository;
			// Example: a true flag sends 'Add' and false sends 'Remove'; a null flag fails on
			// unboxing.
			String internalAction = isAdd.booleanValue() ? "Add" : "Remove";
			RestaurantDetailPresenter presenter = (RestaurantDetailPresenter) this.body;
			SingleCreate tokenSingle = presenter.tokenSingle();
			ResponseDispatcher presenterFunction = new ResponseDispatcher(presenter, 24, this.userId, internalAction);
			Single internalSingle = ExtensionsKt.applySchedulers(new SingleFlatMap(tokenSingle, new SingleMapper(presenterFunction, 7)));
			if (internalSingle != null) {
				CartSingleFunction onInternalSubscribeSuccess = new CartSingleFunction(this.userId, isAdd,
						(Integer) this.disposable, detailView, 10);
				SingleMapper successConsumer = new SingleMapper(onInternalSubscribeSuccess, 9);
				SingleMapper errorConsumer = new SingleMapper(new ViewCallback(detailView, 2), 10);
				ConsumerSingleObserver viewObserver = new ConsumerSingleObserver<>(successConsumer, errorConsumer);
				internalSingle.subscribe(viewObserver);
				CompositeDisposable disposable = presenter.compositeDisposable;
				if (disposable != null) {
					disposable.add(viewObserver);
				}
			}

		}
	}
}
