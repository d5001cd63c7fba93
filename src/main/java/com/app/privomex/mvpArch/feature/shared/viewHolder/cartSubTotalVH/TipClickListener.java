/*
 * On each click, sends the stored tip string to the tips holder's onTipSelected function. Both
 * action branches make the same call, and the clicked view is not used.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder.cartSubTotalVH;

import android.view.View;


public final class TipClickListener implements View.OnClickListener {
    public final int action;
    public final String tip;
    public final CartTipsVH tipsHolder;

    public TipClickListener(CartTipsVH tipsHolder, String tip, int action) {
        this.action = action;
        this.tipsHolder = tipsHolder;
        this.tip = tip;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                tipsHolder.onTipSelected.invoke(tip);
                return;
            default:
                tipsHolder.onTipSelected.invoke(tip);
                return;
        }
    }
}
