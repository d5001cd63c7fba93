/*
 * Converts a Retrofit Response into the emitter's success or error signal. A successful response
 * is emitted as a list for kind 0, or through EmitterUtils.emitResponse for other kinds. Status
 * 503 becomes an error with the text '503'. Any other failure becomes the error built by
 * BaseRepository.buildError from the status code and the error-body text.
 */
package app.data.rx;

import com.app.foodmandu.feature.shared.base.BaseRepository;
import com.app.foodmandu.mvpArch.feature.repository.VoucherVaultRepository;

import emitter.EmitterUtils;

import io.reactivex.SingleEmitter;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class ResponseEmitterHandler implements Function1 {
	public final SingleEmitter emitter;
	public final VoucherVaultRepository repository;
	/**
	 * 0 expects a List body; any other value uses the general emitResponse path.
	 */
	public final int kind;

	@Override
	public Object invoke(Object object) {
		try {
			Response it = (Response) object;
			switch (this.kind) {
				case 0: {
					List list = (List) it.body();
					// Both checks are needed: a successful response with a null body falls through
					// to the 503 or buildError branches.
					if (it.isSuccessful() && it.body() != null) {
						this.emitter.onSuccess(list == null ? EmptyList.INSTANCE : list);
					} else if (it.code() == 503) {
						EmitterUtils.emitError("503", this.emitter);
					} else {
						ResponseBody body = it.errorBody();
						// string() consumes the error body, so it is read once here and passed on
						// as text; a missing body gives null.
						String errorBody = body != null ? body.string() : null;
						Integer errorCode = it.code();
						// Example: a 404 whose error body reads 'not found' is emitted as
						// buildError(404, 'not found').
						this.emitter.onError(BaseRepository.buildError(errorCode, errorBody));
					}

					return Unit.INSTANCE;
				}
				default: {
					if (it.isSuccessful()) {
						EmitterUtils.emitResponse(it, this.emitter);
					} else if (it.code() == 503) {
						EmitterUtils.emitError("503", this.emitter);
					} else {
						ResponseBody body = it.errorBody();
						String errorBody = body != null ? body.string() : null;
						Integer errorCode = it.code();
						// Same error construction as the list branch, so both kinds report non-503
						// failures identically.
						this.emitter.onError(BaseRepository.buildError(errorCode, errorBody));
					}

					return Unit.INSTANCE;
				}
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}

	}

	// rethrows checked exceptions (such as those from ResponseBody.string()) without wrapping them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	public ResponseEmitterHandler(SingleEmitter emitter, VoucherVaultRepository repository, int kind) {
		super();
		this.kind = kind;
		this.emitter = emitter;
		this.repository = repository;
	}
}
