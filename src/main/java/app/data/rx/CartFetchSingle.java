/*
 * Runs one of two cart-repository reads when subscribed and relays the outcome to the emitter.
 * Mode 0 fetches the shopping cart and any other mode fetches filter options, both with cartId as
 * the only request argument. Results pass through CartResultHandler and EmitterResultHandler,
 * wrapped in FunctionConsumer tags that must match their cast cases. The observer joins the
 * supplied CompositeDisposable when one is given.
 */
package app.data.rx;

import com.app.foodmandu.apiInterface.PrivomexApiInterface;
import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository;
import com.app.foodmandu.util.extensions.ExtensionsKt;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import kotlin.jvm.functions.Function1;

public final class CartFetchSingle implements SingleOnSubscribe {

	public final ShoppingCartRepository repository;
	public final String cartId;
	public final CompositeDisposable disposable;
	/**
	 * 0 selects the shopping-cart request; every other value selects the filter-option request.
	 */
	public final int mode;

	@Override
	public final void subscribe(SingleEmitter emitter) {
		switch (this.mode) {
			case 0: {
				ShoppingCartRepository repo = this.repository;
				PrivomexApiInterface api = repo.apiInterface;
				Single single = ExtensionsKt.applySchedulers(api != null ? api.getShoppingCart(this.cartId) : null);
				// Guards the applySchedulers result, which is handed null when the repository has
				// no API interface.
				if (single != null) {
					Function1 onSuccess = new CartResultHandler(emitter, repo, 1);
					Function1 onError = new EmitterResultHandler(emitter, 28);
					// Tag 8 casts to CartResultHandler and 9 to EmitterResultHandler, matching the
					// handlers built just above.
					ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new FunctionConsumer(onSuccess, 8),
							new FunctionConsumer(onError, 9));
					single.subscribe(observer);
					CompositeDisposable disposable = this.disposable;
					if (disposable != null) {
						disposable.add(observer);
					}
				}
				break;
			}
			default: {
				ShoppingCartRepository repo = this.repository;
				PrivomexApiInterface api = repo.apiInterface;
				Single single = ExtensionsKt.applySchedulers(api != null ? api.getFilterOption(this.cartId) : null);
				if (single != null) {
					Function1 onSuccess = new CartResultHandler(emitter, repo, 3);
					Function1 onError = new EmitterResultHandler(emitter, 29);
					// Tag 11 casts to CartResultHandler, while 12 invokes the error handler
					// without a cast.
					ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new FunctionConsumer(onSuccess, 11),
							new FunctionConsumer(onError, 12));
					single.subscribe(observer);
					CompositeDisposable disposable = this.disposable;
					if (disposable != null) {
						disposable.add(observer);
					}
				}
			}
		}
	}

	public CartFetchSingle(ShoppingCartRepository repository, String cartId, CompositeDisposable disposable, int mode) {
		super();
		this.mode = mode;
		this.repository = repository;
		this.cartId = cartId;
		this.disposable = disposable;
	}


}
