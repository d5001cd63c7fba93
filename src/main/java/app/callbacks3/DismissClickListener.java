/*
 * Dialog button handler that dismisses the dialog on any button press, whatever the button index.
 */
package app.callbacks3;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
