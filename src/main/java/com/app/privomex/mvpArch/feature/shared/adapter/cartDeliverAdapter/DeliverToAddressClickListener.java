/*
 * On click, calls the fragment's onDeliverToAddressClicked with the stored address and 0. Both
 * action branches make this same call.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.cartDeliverAdapter;

import android.view.View;

import com.app.foodmandu.model.UserAddressDetail;
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew;
import com.app.foodmandu.mvpArch.feature.shared.listeners.OnCartDeliverToListener;

public final class DeliverToAddressClickListener implements View.OnClickListener {
    public final int action;
    public final MasterFragmentNew fragment;
    public final UserAddressDetail address;

    /**
     * The argument is stored cast to MasterFragmentNew and cast back to OnCartDeliverToListener on
     * click. It must therefore be both types, or this line throws ClassCastException.
     */
    public DeliverToAddressClickListener(OnCartDeliverToListener fragment, UserAddressDetail address, int action) {
        this.action = action;
        this.fragment = (MasterFragmentNew) fragment;
        this.address = address;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ((OnCartDeliverToListener) fragment).onDeliverToAddressClicked(address, 0);
                return;
            default:
                ((OnCartDeliverToListener) fragment).onDeliverToAddressClicked(address, 0);
                return;
        }
    }
}
