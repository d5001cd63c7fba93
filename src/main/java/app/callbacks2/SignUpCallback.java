/*
 * Serves as a Kotlin function for the sign-up screen, and the action given at construction picks
 * what it does. Action 0 goes back through the fragment's activity. Any other action reads the six
 * form fields from the fragment's binding and passes them to the presenter as a SingleActionTask.
 * The invoke argument is ignored, and Unit is returned in both cases.
 */
package app.callbacks2;

import androidx.activity.ComponentActivity;

import com.app.foodmandu.databinding.SignupFragmentBinding;
import com.app.foodmandu.mvpArch.feature.signUp.SignUpFragment;
import com.app.foodmandu.mvpArch.feature.signUp.SignUpPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SignUpCallback implements Function1 {
    public final int action;
    public final SignUpFragment fragment;

    public SignUpCallback(SignUpFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0: {
                ComponentActivity activity = fragment.getActivity();
                // A fragment with no activity attached returns null here, and in that case going
                // back is skipped.
                if (activity != null) {
                    activity.onBackPressed();
                }
                return Unit.INSTANCE;
            }
            default: {
                SignUpPresenter presenter = fragment.presenter;
                SignupFragmentBinding emailBinding = fragment.binding;
                // Each field reads fragment.binding again. If the binding is null, String.valueOf
                // on a null Object gives the four-character text "null", not an empty string.
                String email = String.valueOf(emailBinding != null ? emailBinding.etEmail.getText() : null);
                SignupFragmentBinding firstNameBinding = fragment.binding;
                String firstName = String.valueOf(firstNameBinding != null ? firstNameBinding.etFirstName.getText() : null);
                SignupFragmentBinding lastNameBinding = fragment.binding;
                String lastName = String.valueOf(lastNameBinding != null ? lastNameBinding.etLastName.getText() : null);
                SignupFragmentBinding phoneBinding = fragment.binding;
                String phone = String.valueOf(phoneBinding != null ? phoneBinding.etPhone.getText() : null);
                SignupFragmentBinding passwordBinding = fragment.binding;
                String password = String.valueOf(passwordBinding != null ? passwordBinding.etPassword.getText() : null);
                SignupFragmentBinding confirmPasswordBinding = fragment.binding;
                String confirmPassword = String.valueOf(confirmPasswordBinding != null ? confirmPasswordBinding.etConfirmPassword.getText() : null);
                // The arguments are in a different order from the reads: email, password,
                // confirmation, first name, last name, phone, then the presenter. ifViewAttached
                // runs the task only while a view is attached.
                presenter.ifViewAttached(new SingleActionTask(email, password, confirmPassword, firstName, lastName, phone, presenter));
                return Unit.INSTANCE;
            }
        }
    }
}
