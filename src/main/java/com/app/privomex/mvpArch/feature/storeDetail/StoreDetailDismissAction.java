/*
 * Kotlin no-argument callback bound to a StoreDetailRevampActivity whose kind decides what happens
 * when it is invoked. Kinds 0, 3 and 4 each dismiss one of the activity's bottom sheets if that
 * sheet exists, kinds 1 and 2 both call handleBottomSheetCallback, and any other kind returns a
 * task object. The dismissing and callback branches return Unit.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StoreDetailDismissAction implements Function0 {
    public final int kind;
    public final StoreDetailRevampActivity activity;

    @Override
    public final Object invoke() {
        StoreDetailRevampActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // A null sheet is skipped, so invoking this while the sheet field is empty does
                // nothing.
                BottomSheetDialogFragment bottomSheet = activity.bottomSheet;
                if (bottomSheet != null) {
                    bottomSheet.dismiss();
                }

                return Unit.INSTANCE;
            case 1:
                activity.handleBottomSheetCallback();
                return Unit.INSTANCE;
            case 2:
                activity.handleBottomSheetCallback();
                return Unit.INSTANCE;
            case 3:
                BottomSheetDialogFragment customizeBottomSheet = activity.customizeBottomSheet;
                if (customizeBottomSheet != null) {
                    customizeBottomSheet.dismiss();
                }

                return Unit.INSTANCE;
            case 4:
                BottomSheetDialogFragment repeatOrderSheet = activity.repeatOrderSheet;
                if (repeatOrderSheet != null) {
                    repeatOrderSheet.dismiss();
                }

                return Unit.INSTANCE;
            default:
                // Returns a StoreDetailDelayedTask of kind 1 instead of Unit and runs nothing
                // itself; runScheduledTask is called only if the caller runs the returned task.
                return new StoreDetailDelayedTask(activity, 1);
        }
    }

    public StoreDetailDismissAction(StoreDetailRevampActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
