/*
 * AppBarLayout offset listener that adjusts headers and toolbars as a detail screen's app bar
 * collapses and expands; kind 0 serves StoreDetailRevampActivity and any other kind serves
 * RestaurantDetailActivityK. The offset is 0 when the bar is fully expanded and grows more
 * negative as it collapses. Kind 0 compares each offset with the previous one stored on the
 * activity to tell the direction. The other kind reacts only to fixed thresholds and keeps
 * isToolbarVisible on the activity, so each toolbar switch happens once per crossing.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.foodmandu.R;
import com.app.foodmandu.databinding.ActivityRestaurantDetailNewBinding;
import com.app.foodmandu.databinding.ActivityStoreDetailRevampBinding;
import com.app.foodmandu.feature.base.BaseMvpActivity;
import com.app.foodmandu.model.Restaurant;
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailActivityK;
import com.google.android.material.appbar.AppBarLayout;

import kotlin.Lazy;

public final class ToolbarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final int kind;
    public final BaseMvpActivity activity;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        switch (this.kind) {
            case 0:
                StoreDetailRevampActivity storeActivity = (StoreDetailRevampActivity) this.activity;
                // An offset larger than the last one means the bar is moving toward expanded, for
                // example -300 after -350.
                if (offset > storeActivity.lastAppBarOffset) {
                    Log.e("TOOLBARHIDDENWITHOFFSET", "TOOLBARHIDDEN: " + offset);
                    if (storeActivity.isDeliveringInfoVisible) {
                        ActivityStoreDetailRevampBinding binding = storeActivity.binding;
                        if (binding != null) {
                            View deliveringInfo = binding.deliveringInfoLayout;
                            // The delivering info layout fades in only while
                            // isDeliveringInfoVisible is true; the attached listener does nothing.
                            Animation animation = AnimationUtils.loadAnimation(storeActivity, R.anim.fade_in);
                            animation.setAnimationListener(new Animation.AnimationListener() {
                                public void onAnimationStart(Animation anim) {
                                }

                                public void onAnimationEnd(Animation anim) {
                                }

                                public void onAnimationRepeat(Animation anim) {
                                }
                            });
                            deliveringInfo.startAnimation(animation);
                        }
                    }
                    // Clearing every pending callback on the handler before posting debounces the
                    // tab animation: offsets of -400, -350 and -300 arriving within 200 ms leave
                    // only the task posted after -300, which runs 200 ms later. The Lazy creates
                    // the handler on first use.
                    Lazy offsetHandler = storeActivity.offsetHandler;
                    ((Handler) offsetHandler.getValue()).removeCallbacksAndMessages((Object) null);
                    ((Handler) offsetHandler.getValue()).postDelayed(new StoreDetailDelayedTask(storeActivity, 0), 200);
                }
                // Hides the delivering info only while collapsing past -250, for example -260
                // after -200; INVISIBLE keeps its space in the layout. Clearing
                // isDeliveringInfoVisible skips this on later collapses and also stops the fade-in
                // above.
                if (offset < storeActivity.lastAppBarOffset && offset < -250 && storeActivity.isDeliveringInfoVisible) {
                    ActivityStoreDetailRevampBinding binding = storeActivity.binding;
                    if (binding != null) {
                        binding.deliveringInfoView.setVisibility(View.INVISIBLE);
                    }
                    storeActivity.isDeliveringInfoVisible = false;
                }
                // Stored after both comparisons so that they use the previous offset.
                storeActivity.lastAppBarOffset = offset;
                Log.e("OFFSETLISTENER", "Offset: " + offset);
                return;
            default:
                String.valueOf(offset);
                RestaurantDetailActivityK restaurantActivity = (RestaurantDetailActivityK) this.activity;
                // Past -600 the toolbar replaces the header; the isToolbarVisible check makes this
                // run once until the offset returns to -600 or above.
                if (offset < -600) {
                    if (!restaurantActivity.isToolbarVisible) {
                        restaurantActivity.isToolbarVisible = true;
                        ActivityRestaurantDetailNewBinding binding = restaurantActivity.binding;
                        if (binding != null) {
                            View toolbar = binding.toolbar;
                            toolbar.setVisibility(View.VISIBLE);
                        }

                        binding = restaurantActivity.binding;
                        if (binding != null) {
                            binding.headerLayout.setVisibility(View.GONE);
                        }

                        binding = restaurantActivity.binding;
                        if (binding != null) {
                            View toolbar = binding.toolbar;
                            ViewPropertyAnimator animator = toolbar.animate();
                            if (animator != null) {
                                animator.alpha(1.0F);
                            }
                        }
                    }
                } else if (restaurantActivity.isToolbarVisible) {
                    ActivityRestaurantDetailNewBinding binding = restaurantActivity.binding;
                    if (binding != null) {
                        View toolbar = binding.toolbar;
                        ViewPropertyAnimator animator = toolbar.animate();
                        if (animator != null) {
                            animator.alpha(0.0F);
                        }
                    }

                    binding = restaurantActivity.binding;
                    if (binding != null) {
                        binding.toolbar.setVisibility(View.GONE);
                    }

                    binding = restaurantActivity.binding;
                    if (binding != null) {
                        binding.headerLayout.setVisibility(View.VISIBLE);
                    }

                    restaurantActivity.isToolbarVisible = false;
                }

                // Unlike the toolbar, the sticky header is set on every callback: -450 shows it
                // while the toolbar stays hidden, -700 shows both, and -100 shows neither.
                if (offset < -300) {
                    ActivityRestaurantDetailNewBinding binding = restaurantActivity.binding;
                    if (binding != null) {
                        binding.stickyHeader.setVisibility(View.VISIBLE);
                    }

                    Restaurant localRestaurant = restaurantActivity.restaurant;
                    // A null restaurant hides the sub menu.
                    if (localRestaurant != null && localRestaurant.ifSubMenuVisible()) {
                        binding = restaurantActivity.binding;
                        if (binding != null) {
                            binding.subMenuLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        binding = restaurantActivity.binding;
                        if (binding != null) {
                            binding.subMenuLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ActivityRestaurantDetailNewBinding binding = restaurantActivity.binding;
                    if (binding != null) {
                        binding.stickyHeader.setVisibility(View.GONE);
                    }
                }
        }
    }

    public ToolbarOffsetListener(BaseMvpActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
