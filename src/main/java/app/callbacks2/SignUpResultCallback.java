/*
 * Reports a sign-up result to a SignUpView. Action 0 casts the value to GeneralSuccessResponse and
 * reports success. Any other action casts it to Throwable and reports its message as a failure.
 * Both paths hide progress first. accept forwards to invoke, so one instance works as an RxJava
 * Consumer or as a Kotlin function.
 */
package app.callbacks2;

import com.app.foodmandu.model.response.GeneralSuccessResponse;
import com.app.foodmandu.mvpArch.feature.signUp.SignUpView;

import kotlin.Unit;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class SignUpResultCallback implements Function1, Consumer<Object> {
    public final int action;
    public final SignUpView view;

    public SignUpResultCallback(SignUpView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0: {
                GeneralSuccessResponse response = (GeneralSuccessResponse) obj;
                view.hideProgress();
                view.onSignUpSuccess(response);
                return Unit.INSTANCE;
            }
            default: {
                Throwable error = (Throwable) obj;
                view.hideProgress();
                view.onSignUpFailure(error.getMessage());
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public void accept(Object obj) {
        invoke(obj);
    }
}
