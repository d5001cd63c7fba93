/*
 * Runs the universal restaurant search as an RxJava Single source. subscribe passes the stored
 * query values to the repository's API interface and applies the shared schedulers. The subscribed
 * observer hands a successful Response to UniversalSearchResponseHandler and forwards any error to
 * the emitter. The observer joins the CompositeDisposable when one is given, so the pending search
 * can be cancelled.
 */
package app.reactive;

import com.app.foodmandu.apiInterface.PrivomexApiInterface;
import com.app.foodmandu.feature.shared.repository.UniversalSearchRepository;
import com.app.foodmandu.model.CategoryResult;
import com.app.foodmandu.util.extensions.ExtensionsKt;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.util.List;

import retrofit2.Response;

public final class UniversalSearchSource implements SingleOnSubscribe {

    public final UniversalSearchRepository repository;

    public final String firstText;

    public final String secondText;

    /**
     * Boxed, so a null number is passed through to the API call unchanged.
     */
    public final Integer firstNumber;

    public final String thirdText;

    public final String fourthText;

    public final Integer secondNumber;

    public final String fifthText;

    public final Boolean flag;

    public final CompositeDisposable compositeDisposable;

    public UniversalSearchSource(UniversalSearchRepository universalSearchRepository, String firstText, String secondText, Integer firstNumber, String thirdText, String fourthText, Integer secondNumber, String fifthText, Boolean flag, CompositeDisposable compositeDisposable) {
        this.repository = universalSearchRepository;
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstNumber = firstNumber;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.secondNumber = secondNumber;
        this.fifthText = fifthText;
        this.flag = flag;
        this.compositeDisposable = compositeDisposable;
    }

    @Override
    public final void subscribe(SingleEmitter singleEmitter) {
        UniversalSearchRepository universalSearchRepository = this.repository;
        Single<Response<List<CategoryResult>>> universalSearchRestaurant = null;
        PrivomexApiInterface privomexApiInterface = universalSearchRepository.apiInterface;
        if (privomexApiInterface != null) {
            // The fixed value 20 is sent between firstNumber and thirdText; no stored field
            // supplies it.
            universalSearchRestaurant = privomexApiInterface.getUniversalSearchRestaurant(firstText, secondText, firstNumber, 20, thirdText, fourthText, secondNumber, fifthText, flag);
        }
        Single single = ExtensionsKt.applySchedulers(universalSearchRestaurant);
        if (single != null) {
            // With kind 1, a successful reply with no body emits Kotlin's read-only EmptyList
            // rather than a new ArrayList.
            UniversalSearchResponseHandler universalSearchResponseHandler = new UniversalSearchResponseHandler(singleEmitter, universalSearchRepository, 1);
            ActionAdapter actionAdapter = new ActionAdapter(universalSearchResponseHandler, 28);
            ErrorForwarder errorForwarder = new ErrorForwarder(singleEmitter, 26);
            ConsumerSingleObserver observer = new ConsumerSingleObserver(actionAdapter, new ActionAdapter(errorForwarder, 29));
            single.subscribe(observer);
            CompositeDisposable disposable = this.compositeDisposable;
            // Without a container the search is not tracked for disposal here.
            if (disposable != null) {
                disposable.add(observer);
            }
        }
    }
}
