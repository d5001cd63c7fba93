/*
 * Runnable that performs one of two deferred actions on a StoreDetailRevampActivity, picked by
 * kind: kind 0 animates the tab layout, and any other kind calls runScheduledTask.
 * ToolbarOffsetListener posts kind 0 through the activity's handler, and the default branch of
 * StoreDetailDismissAction returns a kind 1 instance.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail;

import com.app.foodmandu.databinding.ActivityStoreDetailRevampBinding;
import com.app.foodmandu.util.extensions.ViewExtensionKt;
import com.google.android.material.tabs.TabLayout;

public final class StoreDetailDelayedTask implements Runnable {
    public final int kind;
    public final StoreDetailRevampActivity activity;

    @Override
    public final void run() {
        StoreDetailRevampActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // 20 dp is converted to pixels and passed with a 200 ms duration; when binding is
                // null the task does nothing.
                int margin = activity.dpToPx(20);
                ActivityStoreDetailRevampBinding binding = activity.binding;
                if (binding != null) {
                    TabLayout tabLayout = binding.tabLayout;
                    long duration = 200L;
                    ViewExtensionKt.animateTo(tabLayout, margin, duration);
                }

                return;
            default:
                activity.runScheduledTask();
        }
    }

    public StoreDetailDelayedTask(StoreDetailRevampActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
