/*
 * Turns a Retrofit Response from the store calls into one signal on a Single emitter. invoke first
 * tests for success with a body, then for a 503 status, and otherwise builds an error from the
 * status code and the error body text. Every switch case runs this same logic, so kind does not
 * change the outcome. Checked exceptions from reading the error body are rethrown unchecked to the
 * caller of invoke.
 */
package app.reactive;

import com.app.foodmandu.feature.shared.base.BaseRepository;
import com.app.foodmandu.feature.shared.repository.StoreRepository;

import io.reactivex.SingleEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import retrofit2.Response;

import emitter.EmitterUtils;

public final class StoreResponseHandler implements Function1 {

    /**
     * Chooses a switch case in invoke, though every case behaves the same.
     */
    public final int kind;

    public final SingleEmitter emitter;

    public final StoreRepository repository;

    public StoreResponseHandler(SingleEmitter singleEmitter, StoreRepository storeRepository, int kind) {
        this.kind = kind;
        this.emitter = singleEmitter;
        this.repository = storeRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            int kind = this.kind;
            SingleEmitter singleEmitter = this.emitter;
            Unit unit = Unit.INSTANCE;
            Response response = (Response) obj;
            switch (kind) {
                case 0:
                    // The order of checks matters. For example, a 204 reply is successful but has
                    // a null body, so it skips this branch and is not 503. Retrofit gives no error
                    // body for a successful reply, so it ends as buildError(204, null).
                    if (response.isSuccessful() && response.body() != null) {
                        EmitterUtils.emitSuccess(response, singleEmitter);
                        break;
                    } else if (response.code() == 503) {
                        EmitterUtils.emitError("503", singleEmitter);
                        break;
                    } else {
                        ResponseBody responseBody = response.errorBody();
                        // ResponseBody.string() reads and consumes the body, so it can be read
                        // only once; it may throw IOException, which the catch below rethrows.
                        singleEmitter.onError(BaseRepository.buildError(Integer.valueOf(response.code()), responseBody != null ? responseBody.string() : null));
                        break;
                    }
                case 1:
                    if (response.isSuccessful() && response.body() != null) {
                        EmitterUtils.emitSuccess(response, singleEmitter);
                        break;
                    } else if (response.code() == 503) {
                        EmitterUtils.emitError("503", singleEmitter);
                        break;
                    } else {
                        ResponseBody responseBody = response.errorBody();
                        singleEmitter.onError(BaseRepository.buildError(Integer.valueOf(response.code()), responseBody != null ? responseBody.string() : null));
                        break;
                    }
                case 2:
                    if (response.isSuccessful() && response.body() != null) {
                        EmitterUtils.emitSuccess(response, singleEmitter);
                        break;
                    } else if (response.code() == 503) {
                        EmitterUtils.emitError("503", singleEmitter);
                        break;
                    } else {
                        ResponseBody responseBody = response.errorBody();
                        singleEmitter.onError(BaseRepository.buildError(Integer.valueOf(response.code()), responseBody != null ? responseBody.string() : null));
                        break;
                    }
                default:
                    if (response.isSuccessful() && response.body() != null) {
                        EmitterUtils.emitSuccess(response, singleEmitter);
                        break;
                    } else if (response.code() == 503) {
                        EmitterUtils.emitError("503", singleEmitter);
                        break;
                    } else {
                        ResponseBody responseBody = response.errorBody();
                        singleEmitter.onError(BaseRepository.buildError(Integer.valueOf(response.code()), responseBody != null ? responseBody.string() : null));
                        break;
                    }
            }
            // Returns Unit so the handler fits Kotlin's Function1 as a callback with no useful
            // result.
            return unit;
        } catch (Throwable thrown) {
            // Writing throw lets Java treat this as the end of the method; sneakyThrow itself
            // throws before it could return.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions such as the IOException of ResponseBody.string() without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
