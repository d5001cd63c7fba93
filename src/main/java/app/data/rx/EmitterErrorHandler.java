/*
 * Turns a failure from an API Single into an error on the waiting emitter, with kind choosing how
 * the message is built. Every kind unwraps an UndeliverableException and emits a new Throwable
 * carrying its cause's localized message, or a null message when there is no cause. For other
 * errors, kinds 2 to 5 pass on the error's own localized message. Kinds 0, 1, 6, 7 and any other
 * value replace it with a fixed user-facing text through EmitterUtils.emitError. Each call returns
 * Unit.INSTANCE to satisfy Function1.
 */
package app.data.rx;

import android.util.Log;

import emitter.EmitterUtils;

import io.reactivex.SingleEmitter;
import io.reactivex.exceptions.UndeliverableException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EmitterErrorHandler implements Function1 {

	public final SingleEmitter emitter;
	/**
	 * Selects the message policy; values not listed use the default branch.
	 */
	public final int kind;

	@Override
	public Object invoke(Object object) {
		Object result;
		// The argument must be a Throwable; any other object fails this cast.
		Throwable it = (Throwable) object;
		switch (this.kind) {
			case 0:
				// Only kind 0 prints the stack trace before emitting.
				it.printStackTrace();
				if (it instanceof UndeliverableException) {
					Throwable cause = ((UndeliverableException) it).getCause();
					// Example: an UndeliverableException whose cause is an IOException with
					// message 'timeout' reaches the emitter as a plain Throwable with message
					// 'timeout'; the original exception types are not kept.
					this.emitter.onError(new Throwable(cause != null ? cause.getLocalizedMessage() : null));
				} else {
					// Kinds 0, 1 and 6 share this text ending in 'later'; kind 7 and the default
					// use the shorter variant.
					EmitterUtils.emitError("Something went wrong. Please try again later", this.emitter);
				}

				result = Unit.INSTANCE;
				break;
			case 1:
				if (it instanceof UndeliverableException) {
					Throwable cause = ((UndeliverableException) it).getCause();
					this.emitter.onError(new Throwable(cause != null ? cause.getLocalizedMessage() : null));
				} else {
					EmitterUtils.emitError("Something went wrong. Please try again later", this.emitter);
				}

				result = Unit.INSTANCE;
				break;
			case 2:
				if (it instanceof UndeliverableException) {
					Throwable cause = ((UndeliverableException) it).getCause();
					this.emitter.onError(new Throwable(cause != null ? cause.getLocalizedMessage() : null));
				} else {
					this.emitter.onError(new Throwable(it.getLocalizedMessage()));
				}

				result = Unit.INSTANCE;
				break;
			case 3:
				if (it instanceof UndeliverableException) {
					Throwable cause = ((UndeliverableException) it).getCause();
					this.emitter.onError(new Throwable(cause != null ? cause.getLocalizedMessage() : null));
				} else {
					this.emitter.onError(new Throwable(it.getLocalizedMessage()));
				}

				result = Unit.INSTANCE;
				break;
			case 4:
				// Only kind 4 guards the emit: anything thrown while signalling the emitter is
				// logged instead of propagating out of invoke.
				try {
					if (it instanceof UndeliverableException) {
						Throwable cause = ((UndeliverableException) it).getCause();
						this.emitter.onError(new Throwable(cause != null ? cause.getLocalizedMessage() : null));
					} else {
						this.emitter.onError(new Throwable(it.getLocalizedMessage()));
					}
				} catch (Throwable caught) {
					String message = caught.getLocalizedMessage();
					// A null message is swapped for an empty string, so the log call always gets
					// text.
					if (message == null) {
						message = "";
					}

					Log.e("getProfileError", message);
				}

				result = Unit.INSTANCE;
				break;
			case 5:
				if (it instanceof UndeliverableException) {
					Throwable cause = ((UndeliverableException) it).getCause();
					this.emitter.onError(new Throwable(cause != null ? cause.getLocalizedMessage() : null));
				} else {
					this.emitter.onError(new Throwable(it.getLocalizedMessage()));
				}

				result = Unit.INSTANCE;
				break;
			case 6:
				if (it instanceof UndeliverableException) {
					Throwable cause = ((UndeliverableException) it).getCause();
					this.emitter.onError(new Throwable(cause != null ? cause.getLocalizedMessage() : null));
				} else {
					EmitterUtils.emitError("Something went wrong. Please try again later", this.emitter);
				}

				result = Unit.INSTANCE;
				break;
			case 7:
				if (it instanceof UndeliverableException) {
					Throwable cause = ((UndeliverableException) it).getCause();
					this.emitter.onError(new Throwable(cause != null ? cause.getLocalizedMessage() : null));
				} else {
					EmitterUtils.emitError("Something went wrong. Please try again.", this.emitter);
				}

				result = Unit.INSTANCE;
				break;
			default:
				if (it instanceof UndeliverableException) {
					Throwable cause = ((UndeliverableException) it).getCause();
					this.emitter.onError(new Throwable(cause != null ? cause.getLocalizedMessage() : null));
				} else {
					EmitterUtils.emitError("Something went wrong. Please try again.", this.emitter);
				}

				result = Unit.INSTANCE;
		}

		return result;
	}

	public EmitterErrorHandler(SingleEmitter emitter, int kind) {
		super();
		this.kind = kind;
		this.emitter = emitter;
	}


}
