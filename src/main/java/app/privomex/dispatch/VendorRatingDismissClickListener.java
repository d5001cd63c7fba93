/*
 * Dismisses the stored dialog when clicked. The action value does not change the outcome, because
 * both branches dismiss, and the clicked view is not used.
 */
package app.privomex.dispatch;

import android.app.Dialog;
import android.view.View;

public final class VendorRatingDismissClickListener implements View.OnClickListener {
    public final int action;
    public final Dialog dialog;

    public VendorRatingDismissClickListener(Dialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
