/*
 * Wraps one of two store API calls as an RxJava Single source. On subscribe it calls the
 * repository's API interface with firstText and secondText and applies the shared schedulers. The
 * subscribed observer feeds a successful Response to StoreResponseHandler and forwards any error
 * to the same emitter. The observer joins the CompositeDisposable when one was given, so the
 * caller can cancel the pending call.
 */
package app.reactive;

import com.app.foodmandu.apiInterface.PrivomexApiInterface;
import com.app.foodmandu.feature.shared.repository.StoreRepository;
import com.app.foodmandu.util.extensions.ExtensionsKt;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;

public final class StoreApiSource implements SingleOnSubscribe {

    // 0 loads favourite products, any other value loads vendor timing
    public final int kind;

    public final StoreRepository repository;

    public final String firstText;

    public final String secondText;

    public final CompositeDisposable compositeDisposable;

    public StoreApiSource(StoreRepository storeRepository, String firstText, String secondText, CompositeDisposable compositeDisposable, int kind) {
        this.kind = kind;
        this.repository = storeRepository;
        this.firstText = firstText;
        this.secondText = secondText;
        this.compositeDisposable = compositeDisposable;
    }

    @Override
    public final void subscribe(SingleEmitter singleEmitter) {
        int kind = this.kind;
        StoreRepository storeRepository = this.repository;
        // Every non-zero kind takes this vendor-timing branch; only 0 reaches the
        // favourite-product call below.
        if (kind != 0) {
            PrivomexApiInterface privomexApiInterface = storeRepository.apiInterface;
            // With no API interface the request is null, and the null check after applySchedulers
            // decides whether anything is subscribed.
            Single vendorTiming = ExtensionsKt.applySchedulers(privomexApiInterface != null ? privomexApiInterface.getVendorTiming(firstText, secondText) : null);
            if (vendorTiming != null) {
                // Handler kinds 1 and 3 give the same result, since every case of
                // StoreResponseHandler runs identical code.
                StoreResponseHandler storeResponseHandler = new StoreResponseHandler(singleEmitter, storeRepository, 1);
                ActionAdapter actionAdapter = new ActionAdapter(storeResponseHandler, 17);
                ErrorForwarder errorForwarder = new ErrorForwarder(singleEmitter, 20);
                ConsumerSingleObserver observer = new ConsumerSingleObserver(actionAdapter, new ActionAdapter(errorForwarder, 18));
                vendorTiming.subscribe(observer);
                CompositeDisposable disposable = this.compositeDisposable;
                // Without a container the observer is not tracked and cannot be disposed through
                // this object.
                if (disposable != null) {
                    disposable.add(observer);
                }
                return;
            }
            return;
        }
        PrivomexApiInterface privomexApiInterface = storeRepository.apiInterface;
        Single favouriteProducts = ExtensionsKt.applySchedulers(privomexApiInterface != null ? privomexApiInterface.getFavouriteProduct(firstText, secondText) : null);
        if (favouriteProducts != null) {
            StoreResponseHandler storeResponseHandler = new StoreResponseHandler(singleEmitter, storeRepository, 3);
            ActionAdapter actionAdapter = new ActionAdapter(storeResponseHandler, 21);
            ErrorForwarder errorForwarder = new ErrorForwarder(singleEmitter, 22);
            ConsumerSingleObserver observer = new ConsumerSingleObserver(actionAdapter, new ActionAdapter(errorForwarder, 14));
            favouriteProducts.subscribe(observer);
            CompositeDisposable disposable = this.compositeDisposable;
            if (disposable != null) {
                disposable.add(observer);
            }
        }
    }
}
