/*
 * Turns a Retrofit Response from the store search calls into one signal on a Single emitter. Both
 * switch cases run the same checks. A success with a non-null body is emitted through
 * EmitterUtils, a 503 status becomes an error with the text "503", and anything else becomes an
 * error built from the status code and error body. Checked exceptions from reading the body are
 * rethrown unchecked.
 */
package app.reactive;

import com.app.foodmandu.feature.shared.base.BaseRepository;
import com.app.foodmandu.feature.shared.repository.StoreSearchRepository;

import io.reactivex.SingleEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import retrofit2.Response;

import emitter.EmitterUtils;

public final class StoreSearchResponseHandler implements Function1 {

    /**
     * Selects case 0 or the default, which behave the same.
     */
    public final int kind;

    public final SingleEmitter emitter;

    public final StoreSearchRepository repository;

    public StoreSearchResponseHandler(SingleEmitter singleEmitter, StoreSearchRepository storeSearchRepository, int kind) {
        this.kind = kind;
        this.emitter = singleEmitter;
        this.repository = storeSearchRepository;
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
                    // A successful reply with a null body fails this test and, unless its code is
                    // 503, ends in the error branch with its status code.
                    if (response.isSuccessful() && response.body() != null) {
                        EmitterUtils.emitSuccess(response, singleEmitter);
                        break;
                    } else if (response.code() == 503) {
                        EmitterUtils.emitError("503", singleEmitter);
                        break;
                    } else {
                        ResponseBody responseBody = response.errorBody();
                        // The error body is consumed when read as a string here, and is passed as
                        // null when the reply has none.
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
            // Unit marks that the callback has no result of its own.
            return unit;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions such as the IOException of ResponseBody.string() without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
