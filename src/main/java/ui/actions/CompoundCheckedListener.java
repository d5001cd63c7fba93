/*
 * Reacts to a compound button's checked state. For the note fragment, unchecking styles the action
 * button as disabled and turns it off, and checking styles it as enabled and turns it on. For the
 * brand row, each change hooks a click stream on the button to a BrandRowClickCallback.
 */
package ui.actions;

import android.view.View;
import android.widget.CompoundButton;

import com.app.foodmandu.R;
import com.app.foodmandu.databinding.FragmentDeleteAccountImportantNoteBinding;
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.BrandRowClickCallback;
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.StoreFilterBrandListViewHolder;
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccountImportantNote.DeleteAccountImportantNoteFragment;
import com.jakewharton.rxbinding.view.RxView;

import rx.Observable;

import app.home.RxCallbackAdapter;

/**
 * One listener serving two targets, picked by kind. 0 is the delete-account note fragment, and
 * anything else is a StoreFilterBrandListViewHolder. The target must match the kind or
 * the cast fails.
 */
public final class CompoundCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Read on every callback to pick the branch, and only 0 has its own branch.
     */
    public final int kind;
    public final Object target;

    public CompoundCheckedListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 0:
                // The binding and its button are read again before each step and skipped when
                // null. A callback after the binding is cleared then does nothing instead of
                // throwing.
                DeleteAccountImportantNoteFragment fragment = (DeleteAccountImportantNoteFragment) this.target;
                // Unchecked path: the background is swapped before setEnabled(false), and every
                // inner branch returns, so the checked path below never runs.
                if (!z) {
                    FragmentDeleteAccountImportantNoteBinding binding = fragment.binding;
                    if (binding != null) {
                        View button = binding.actionButton;

                        if (button != null) {
                            // requireContext throws IllegalStateException when the fragment has no
                            // context, so this line needs the fragment to be attached.
                            button.setBackground(fragment.requireContext().getDrawable(R.drawable.disable_default_button_bg));
                        }
                    }
                    FragmentDeleteAccountImportantNoteBinding enabledBinding = fragment.binding;
                    if (enabledBinding != null) {
                        View button = enabledBinding.actionButton;
                        if (button != null) {
                            button.setEnabled(false);
                            return;
                        }
                        return;
                    }
                    return;
                }
                // The checked path mirrors the unchecked one, using the enabled drawable and
                // setEnabled(true).
                FragmentDeleteAccountImportantNoteBinding backgroundBinding = fragment.binding;
                if (backgroundBinding != null) {
                    View button = backgroundBinding.actionButton;
                    if (button != null) {
                        button.setBackground(fragment.requireContext().getDrawable(R.drawable.enable_default_button_bg));
                    }
                }
                FragmentDeleteAccountImportantNoteBinding enabledBinding = fragment.binding;
                if (enabledBinding != null) {
                    View button = enabledBinding.actionButton;
                    if (button != null) {
                        button.setEnabled(true);
                        return;
                    }
                    return;
                }
                return;
            default:
                int layoutRes = StoreFilterBrandListViewHolder.LAYOUT_RES;
                // Each checked change builds and subscribes a new click Observable on the changed
                // button, and the subscription is not stored.
                Observable observable = RxView.clicks(compoundButton);
                BrandRowClickCallback brandCallback = new BrandRowClickCallback(
                        (StoreFilterBrandListViewHolder) this.target, 11);
                observable.subscribe(new RxCallbackAdapter(brandCallback, 15));
        }
    }
}
