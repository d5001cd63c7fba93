/*
 * Turns a Retrofit Response holding a list into one signal on a Single emitter. A successful reply
 * always succeeds with a list, using an empty list when the body is null. Any other status becomes
 * an error built from the code and the error body text, with no separate 503 handling. Checked
 * exceptions from reading the body are rethrown unchecked.
 */
package app.reactive;

import com.app.foodmandu.feature.shared.base.BaseRepository;
import com.app.foodmandu.feature.shared.repository.UniversalSearchRepository;

import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class UniversalSearchResponseHandler implements Function1 {

    /**
     * Decides only which empty list is emitted for a null body: case 0 gives a new mutable
     * ArrayList, and any other value gives Kotlin's shared read-only EmptyList.
     */
    public final int kind;

    public final SingleEmitter emitter;

    public final UniversalSearchRepository repository;

    public UniversalSearchResponseHandler(SingleEmitter singleEmitter, UniversalSearchRepository universalSearchRepository, int kind) {
        this.kind = kind;
        this.emitter = singleEmitter;
        this.repository = universalSearchRepository;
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
                    // Any 2xx reply counts here, so a 204 with no content succeeds with an empty
                    // list instead of failing.
                    if (response.isSuccessful()) {
                        List list = (List) response.body();
                        if (list != null) {
                            singleEmitter.onSuccess(list);
                        } else {
                            singleEmitter.onSuccess(new ArrayList<>());
                        }
                    } else {
                        ResponseBody responseBody = response.errorBody();
                        singleEmitter.onError(BaseRepository.buildError(Integer.valueOf(response.code()), responseBody != null ? responseBody.string() : null));
                    }
                    break;
                default:
                    if (response.isSuccessful()) {
                        List list = (List) response.body();
                        if (list != null) {
                            singleEmitter.onSuccess(list);
                        } else {
                            // EmptyList is one shared read-only instance, so code that adds to the
                            // emitted list gets an UnsupportedOperationException in this case.
                            singleEmitter.onSuccess(EmptyList.INSTANCE);
                        }
                    } else {
                        ResponseBody responseBody = response.errorBody();
                        // An unsuccessful reply is described by its error body, which is read here
                        // and passed on with the status code.
                        singleEmitter.onError(BaseRepository.buildError(Integer.valueOf(response.code()), responseBody != null ? responseBody.string() : null));
                    }
                    break;
            }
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
