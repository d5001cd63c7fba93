/*
 * On click, passes the stored position to the fragment's onDeliverToPositionClicked. The action
 * value does not change which call is made.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.cartDeliverAdapter;

import android.view.View;

import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew;
import com.app.foodmandu.mvpArch.feature.shared.listeners.OnCartDeliverToListener;

public final class DeliverToPositionClickListener implements View.OnClickListener {
    public final int action;
    public final MasterFragmentNew fragment;
    public final int position;

    /**
     * The listener must also be a MasterFragmentNew, or this cast throws ClassCastException. The
     * position is fixed when the click listener is created.
     */
    public DeliverToPositionClickListener(OnCartDeliverToListener fragment, int position, int action) {
        this.action = action;
        this.fragment = (MasterFragmentNew) fragment;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ((OnCartDeliverToListener) fragment).onDeliverToPositionClicked(position);
                return;
            default:
                ((OnCartDeliverToListener) fragment).onDeliverToPositionClicked(position);
                return;
        }
    }
}
