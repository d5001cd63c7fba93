/*
 * Routes a view click to one of six behaviours, chosen by an integer kind fixed at construction.
 * The untyped target and payload are cast in onClick to the types that kind expects, so a
 * mismatched set fails with ClassCastException only when clicked. Each branch reads its data from
 * those objects at click time, not when the listener is built.
 */
package app.callbacks3;

import com.app.foodmandu.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.foodmandu.enums.MenuType;
import com.app.foodmandu.feature.base.BaseMvpActivity;
import com.app.foodmandu.feature.bottomNav.home.HomeFragment;
import com.app.foodmandu.feature.cart.checkoutSuccess.RecommendationItemViewHolder;
import com.app.foodmandu.feature.cart.successDialog.RecommendationClickHandler;
import com.app.foodmandu.model.HomeCategoryItems;
import com.app.foodmandu.model.SeeMoreSetting;
import com.app.foodmandu.model.ShoppingCartTotals;
import com.app.foodmandu.model.checkOutRecommendation.RecommendationItem;
import com.app.foodmandu.model.checkOutRecommendation.RecommendationLink;
import com.app.foodmandu.model.listener.CategoryItem;
import com.app.foodmandu.model.response.homePageLayout.ActiveOrdersItem;
import com.app.foodmandu.mvpArch.feature.categoryDetail.CategoryDetailFragmentNew;
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem.CartItemAdapterNew;
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem.CartItemViewHolder;
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartSubTotal.CartSubTotalAdapter;
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.ActiveOrderViewHolder;
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerActivity;
import com.app.foodmandu.util.ClickCallback;
import com.app.foodmandu.util.routes.Routes;
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.PreChatAdapterListener;
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.holders.GdprCheckBoxHolder;
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.models.PreChatItem;

import kotlin.text.StringsKt;

public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch: 0 cart item row, 1 subtotal link, 2 home see-more, 3 GDPR
     * checkbox, 4 checkout recommendation, anything else active order.
     */
    public final int kind;
    public final Object payload;
    public final Object target;

    /**
     * Convenience form for the checkbox branch: kind is fixed at 3, target is the checkbox holder
     * and payload the adapter listener whose fragment form state is updated.
     */
    public DispatchClickListener(GdprCheckBoxHolder holder, PreChatAdapterListener adapter, PreChatItem item) {
        this.kind = 3;
        this.target = holder;
        this.payload = adapter;
    }

    public DispatchClickListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        Object clickTarget = this.target;
        Object clickPayload = this.payload;
        switch (this.kind) {
            case 0:
                CartItemAdapterNew adapter = (CartItemAdapterNew) clickTarget;
                RecyclerView.ViewHolder holder = (CartItemViewHolder) clickPayload;
                // The position is read at click time, so a row moved since binding reports its
                // current index; a holder that is no longer bound yields RecyclerView.NO_POSITION
                // (-1), which is passed on as is.
                int position = holder.getAbsoluteAdapterPosition();
                adapter.itemClickListener.onClick(position);
                return;
            case 1:
                CartSubTotalAdapter cartSubTotalAdapter = (CartSubTotalAdapter) clickTarget;
                com.app.foodmandu.enums.MenuType menuType = MenuType.URL;

                // The subtotal line's description is passed as the route with MenuType.URL and an
                // empty fourth argument.
                String description = ((ShoppingCartTotals) clickPayload).getDescription();
                Routes.navigate(cartSubTotalAdapter.context, menuType, description, "");
                return;
            case 2:
                HomeFragment homeFragment = (HomeFragment) clickTarget;

                HomeCategoryItems modal = (HomeCategoryItems) clickPayload;
                // Nothing happens when the see-more setting ID has no matching setting; otherwise
                // its link is opened with the row's layout ID and the fixed "SeeMore" and "home"
                // labels.
                SeeMoreSetting seeMoreSetting = HomeCategoryItems.getsettings(modal.getSeeMoreSettingId());
                if (seeMoreSetting != null) {
                    homeFragment.openLink(SeeMoreSetting.getLinkInfo(seeMoreSetting.getLinkId()), "SeeMore", modal.getLayoutId(), "home");
                    return;
                }
                return;
            case 3:
                GdprCheckBoxHolder checkBoxHolder = (GdprCheckBoxHolder) clickTarget;
                // The flag is flipped first, then both the image and the form state are set from
                // it, so they stay in step: an unchecked box becomes true and shows the checked
                // drawable.
                boolean checked = !checkBoxHolder.checked;
                checkBoxHolder.checked = checked;

                // drawable for the toggled state
                int drawableRes = checked ? R.drawable.hc_checkbox_checked : R.drawable.hc_checkbox_unchecked;
                checkBoxHolder.views.checkMark.setImageResource(drawableRes);
                ((PreChatAdapterListener) clickPayload).fragment.formState.gdprChecked = checkBoxHolder.checked;
                return;
            case 4:
                // The handler comes from the clicked view holder, and its fragment supplies the
                // context for the launch.
                RecommendationClickHandler clickHandler = (RecommendationClickHandler) ((RecommendationItemViewHolder) clickTarget).getOnRecommendationClicked();
                Fragment fragment = clickHandler.fragment;

                RecommendationLink recommendationLink = ((RecommendationItem) clickPayload).getRecommendationLink();
                // Only links whose action is "Direct", in any case, navigate; a null link or any
                // other action does nothing. Vendor and Food launch the vendor checker, Category
                // opens a category screen, and other types are ignored.
                if (recommendationLink != null && StringsKt.equals(recommendationLink.getAction(), "Direct", true)) {
                    if (StringsKt.equals(recommendationLink.getType(), "Vendor", true) || StringsKt.equals(recommendationLink.getType(), "Food", true)) {
                        // Concatenation turns the vendor ID into text; the extra is added only
                        // when that text is non-empty.
                        String vendorId = "" + recommendationLink.getVendorId();
                        long foodId = recommendationLink.getMenuId();
                        BaseMvpActivity.vendorLaunched = true;
                        Intent intent = new Intent(fragment.getContext(), VendorTypeCheckerActivity.class);
                        if (vendorId.length() > 0) {
                            intent.putExtra("vendorId", vendorId);
                        }
                        // -1 means no food item is linked
                        if (foodId != -1L) {
                            intent.putExtra("foodId", foodId);
                        }
                        // Example: type "food", vendor 12 and menu -1 give an intent with vendorId
                        // "12" and no foodId extra.
                        fragment.startActivity(intent);
                    } else if (StringsKt.equals(recommendationLink.getType(), "Category", true)) {
                        long categoryId = recommendationLink.getCategoryId();

                        CategoryItem categoryById = CategoryItem.getById(categoryId);
                        // An unknown category ID opens nothing; when one is found, its title, ID
                        // and icon become the new fragment's arguments.
                        if (categoryById != null) {
                            CategoryDetailFragmentNew categoryDetailFragmentNew = new CategoryDetailFragmentNew();
                            Bundle arguments = new Bundle();

                            arguments.putString("homeCategoryTitle", CategoryItem.getById(categoryId).getTitle());
                            arguments.putLong("categoryId", categoryId);
                            arguments.putString("categoryIcon", CategoryItem.getById(categoryId).getIcon());
                            categoryDetailFragmentNew.setArguments(arguments);
                            Routes.openFragment(R.id.main_container, fragment.getContext(), categoryDetailFragmentNew, true);
                        }
                    }
                }
                return;
            default:
                // Every kind other than 0 to 4 lands here, so kind 5 or any stray value is treated
                // as an active-order click.
                ActiveOrderViewHolder activeOrderViewHolder = (ActiveOrderViewHolder) clickTarget;
                ClickCallback callback = activeOrderViewHolder.onOrderClick;
                ActiveOrdersItem activeOrdersItem = (ActiveOrdersItem) clickPayload;
                // A null order item still fires the callback, with a null order ID.
                callback.invoke(activeOrdersItem != null ? activeOrdersItem.getOrderId() : null);
                return;
        }
    }
}
