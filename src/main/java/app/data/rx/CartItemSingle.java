/*
 * Performs one request about a single cart item when subscribed, choosing by mode between deleting
 * it and loading its detail. Both requests take the token and item id and run through
 * applySchedulers. They report to the emitter via CartResultHandler on success and
 * EmitterResultHandler on failure. The observer is added to the supplied CompositeDisposable when
 * it is not null, so clearing that container disposes the request.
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

public final class CartItemSingle implements SingleOnSubscribe {

	public final ShoppingCartRepository repository;
	public final String token;
	public final Integer itemId;
	public final CompositeDisposable disposable;
	/**
	 * 0 deletes the item; every other value loads its detail.
	 */
	public final int mode;

	@Override
	public final void subscribe(SingleEmitter emitter) {
		ShoppingCartRepository repo;
		PrivomexApiInterface api;
		ConsumerSingleObserver observer;
		switch (this.mode) {
			case 0: {
				repo = this.repository;
				api = repo.apiInterface;
				Single deleteSingle = ExtensionsKt.applySchedulers(
						api != null ? api.deleteCartItem(this.token, this.itemId, "DELETE") : null);
				if (deleteSingle != null) {
					Function1 onSuccess = new CartResultHandler(emitter, repo, 2);
					Function1 onError = new EmitterResultHandler(emitter, 5);
					observer = new ConsumerSingleObserver<>(new FunctionConsumer(onSuccess, 10),
							new ConsumerLambdaAdapter(onError, 29));
					deleteSingle.subscribe(observer);
					CompositeDisposable disposable = this.disposable;
					if (disposable != null) {
						disposable.add(observer);
					}
				}
				break;
			}
			default: {
				repo = this.repository;
				api = repo.apiInterface;
				Single single = ExtensionsKt.applySchedulers(
						api != null ? api.getCartDetail(this.token, this.itemId) : null);
				if (single != null) {
					Function1 onSuccess = new CartResultHandler(emitter, repo, 6);
					Function1 onError = new EmitterResultHandler(emitter, 26);
					// Tags 4 and 5 cast to CartResultHandler and EmitterResultHandler, so swapping
					// the handler order here would fail at delivery.
					observer = new ConsumerSingleObserver<>(new FunctionConsumer(onSuccess, 4),
							new FunctionConsumer(onError, 5));
					single.subscribe(observer);
					CompositeDisposable disposable = this.disposable;
					if (disposable != null) {
						disposable.add(observer);
					}
				}
			}
		}
	}

	public CartItemSingle(ShoppingCartRepository repository, String token, Integer itemId,
			CompositeDisposable disposable, int mode) {
		super();
		this.mode = mode;
		this.repository = repository;
		this.token = token;
		this.itemId = itemId;
		this.disposable = disposable;
	}


}
