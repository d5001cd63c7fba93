/*
 * Kotlin two-argument callback bound to a StoreDetailRevampActivity, with an Integer id as the
 * first argument in every kind. Kind 0 handles a category pick: it records a programmatic category
 * scroll and its target on the activity, closes the category sheet, collapses the app bar and then
 * moves to the category's tab. Kind 1 and the default pass the id and a Boolean to
 * handleItemAction and differ only in its third argument.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail;

import com.app.foodmandu.databinding.ActivityStoreDetailRevampBinding;
import com.app.foodmandu.feature.base.BaseMvpActivity;
import com.app.foodmandu.util.enums.StoreScrollNavigationEnum;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StoreDetailSelectionFunction implements Function2 {
    public final int kind;
    public final StoreDetailRevampActivity activity;

    @Override
    public final Object invoke(Object first, Object second) {
        StoreDetailRevampActivity activity = this.activity;
        Integer id = (Integer) first;
        Boolean isSC = null;
        switch (this.kind) {
            case 0:
                Integer scrollTarget = (Integer) second;
                // isProgrammaticScroll is a static field, so the flag is shared by every
                // BaseMvpActivity. It and the scroll target are set before the tab or scroll
                // change below is requested.
                BaseMvpActivity.isProgrammaticScroll = true;
                activity.scrollNavigation = StoreScrollNavigationEnum.SCROLL_BY_CATEGORY;
                activity.pendingScrollTarget = scrollTarget;
                BottomSheetDialogFragment categorySheet = activity.categoryBottomSheet;
                if (categorySheet != null) {
                    categorySheet.dismiss();
                }

                ActivityStoreDetailRevampBinding binding = activity.binding;
                if (binding != null) {
                    AppBarLayout appBarLayout = binding.appBarLayout;
                    // Collapsing the app bar happens before the tab lookup, and is skipped when
                    // binding is null.
                    appBarLayout.setExpanded(false);
                }

                int tabPosition = activity.getTabPosition(id);
                ActivityStoreDetailRevampBinding currentBinding = activity.binding;
                // With no binding the selected position is taken as 0, so a category on tab 0 then
                // goes straight to scrollToSelectedCategory.
                int selectedPosition = currentBinding != null ? currentBinding.tabLayout.getSelectedTabPosition() : 0;
                // When the category's tab is already selected the activity scrolls directly;
                // otherwise selectTab is asked to switch to that tab.
                if (tabPosition == selectedPosition) {
                    activity.scrollToSelectedCategory();
                } else {
                    activity.selectTab(tabPosition);
                }

                return Unit.INSTANCE;
            case 1:
                isSC = (Boolean) second;
                // String.valueOf turns id 42 into "42" and a null id into "null"; isSC is passed
                // unchanged and may be null.
                activity.handleItemAction(String.valueOf(id), isSC, true);
                return Unit.INSTANCE;
            default:
                isSC = (Boolean) second;
                activity.handleItemAction(String.valueOf(id), isSC, false);
                return Unit.INSTANCE;
        }
    }

    public StoreDetailSelectionFunction(StoreDetailRevampActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
