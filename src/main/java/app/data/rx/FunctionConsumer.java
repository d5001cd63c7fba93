/*
 * Adapts a Kotlin Function1 to an RxJava Consumer so handler objects can be passed to
 * ConsumerSingleObserver. Every branch hands the same argument to the action and drops its return
 * value. Kind only decides which concrete handler type the action is cast to first. Callers must
 * therefore pair each kind with an action of the matching class, or delivery fails with
 * ClassCastException.
 */
package app.data.rx;

import callbacks.CartSingleFunction;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class FunctionConsumer implements Consumer {

	public final Function1 action;
	/**
	 * Cases 10, 12, 13, 21, 22 and 28 call the action without a cast, so they accept any
	 * Function1. Unlisted values, including negatives, take the default EmitterErrorHandler cast.
	 */
	public final int kind;

	@Override
	public final void accept(Object object) {
		switch (this.kind) {
			case 0:
				((EmitterResultHandler)this.action).invoke(object);
				break;
			case 1:
				((ListResultHandler)this.action).invoke(object);
				break;
			case 2:
				((EmitterResultHandler)this.action).invoke(object);
				break;
			case 3:
				((ListResultHandler)this.action).invoke(object);
				break;
			case 4:
				((CartResultHandler)this.action).invoke(object);
				break;
			case 5:
				((EmitterResultHandler)this.action).invoke(object);
				break;
			case 6:
				((CartResultHandler)this.action).invoke(object);
				break;
			case 7:
				((EmitterResultHandler)this.action).invoke(object);
				break;
			case 8:
				((CartResultHandler)this.action).invoke(object);
				break;
			case 9:
				((EmitterResultHandler)this.action).invoke(object);
				break;
			case 10:
				this.action.invoke(object);
				break;
			case 11:
				((CartResultHandler)this.action).invoke(object);
				break;
			case 12:
				this.action.invoke(object);
				break;
			case 13:
				this.action.invoke(object);
				break;
			case 14:
				((EmitterErrorHandler)this.action).invoke(object);
				break;
			case 15:
				((CartResultHandler)this.action).invoke(object);
				break;
			case 16:
				((EmitterErrorHandler)this.action).invoke(object);
				break;
			case 17:
				((CartSingleFunction)this.action).invoke(object);
				break;
			case 18:
				((com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.ViewActionFunction)this.action).invoke(object);
				break;
			case 19:
				((EmitterErrorHandler)this.action).invoke(object);
				break;
			case 20:
				((com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.ViewActionFunction)this.action).invoke(object);
				break;
			case 21:
			case 22:
				this.action.invoke(object);
				break;
			case 23:
				((EmitterErrorHandler)this.action).invoke(object);
				break;
			// Example: a profile update pairs ProfileUpdateResultHandler with kind 24 and its
			// EmitterErrorHandler with 25, so both casts succeed.
			case 24:
				((ProfileUpdateResultHandler)this.action).invoke(object);
				break;
			case 25:
				((EmitterErrorHandler)this.action).invoke(object);
				break;
			case 26:
				((com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.ViewActionFunction)this.action).invoke(object);
				break;
			case 27:
				((EmitterErrorHandler)this.action).invoke(object);
				break;
			case 28:
				this.action.invoke(object);
				break;
			default:
				((EmitterErrorHandler)this.action).invoke(object);
				break;
		}
	}

	/**
	 * Nothing here ties kind to the action's type; a mismatch surfaces only when accept runs.
	 */
	public FunctionConsumer(Function1 action, int kind) {
		super();
		this.kind = kind;
		this.action = action;
	}


}
