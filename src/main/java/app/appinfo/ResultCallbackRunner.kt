/*
 * Runs one deferred action chosen by type. In the callback branches, obj1 is cast to a layout,
 * presenter task or HTTP task holder. That branch calls onSuccess when flag is 200 and otherwise
 * calls onFailure with obj2 as the message. Type 6 instead builds an HCOnlineView styled from the
 * HCAgentsOnlinerView in obj1, positions it against the anchor View in obj2, stores it in dots
 * under flag and adds it to the container.
 */
package app.appinfo

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.app.foodmandu.feature.bottomNav.home.HomePageLayoutSaved
import com.app.foodmandu.feature.homeCategories.CategoryLayoutSaved
import com.app.foodmandu.feature.http.HomeCategoriesHttpService
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter
import com.app.foodmandu.mvpArch.feature.manageDeliveryAddress.ManageDeliveryAddressPresenter
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationPresenter
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashHomePageLayoutSaved
import com.app.foodmandu.util.Util
import com.synevik.library.R
import com.synevik.library.utils.extensions.ContextExt
import com.synevik.library.utils.views.toolbar.chat.HCAgentsOnlinerView
import com.synevik.library.utils.views.toolbar.chat.avatar_view.HCOnlineView

/**
 * Runnable that performs one of several deferred callbacks, chosen by [type].
 * [flag] carries a status code, request code or view key depending on the case.
 */
class ResultCallbackRunner : Runnable {
    /**
     * Selects the branch in run(); any value without its own branch falls through to the
     * HomePageLayoutSaved branch.
     */
    val type: Int
    /**
     * The expected class of this target depends on type; a mismatch throws ClassCastException in
     * run().
     */
    val obj1: Any
    /**
     * Holds the failure message for the callback types or the anchor View for type 6. Any flag
     * other than 200 requires a non-null String here.
     */
    val obj2: Any?
    val flag: Int

    constructor(flag: Int, type: Int, obj1: Any, obj2: String) {
        this.type = type
        this.flag = flag
        this.obj1 = obj1
        this.obj2 = obj2
    }

    /**
     * The argument order differs from the other constructors: o is stored in obj1, and the
     * parameter named obj1 is stored in obj2.
     */
    constructor(o: Any, flag: Int, obj1: Any?, type: Int) {
        this.type = type
        this.flag = flag
        this.obj1 = o
        this.obj2 = obj1
    }

    /**
     * Always builds a type 6 runner, in which flag becomes the key under which the new dot is
     * stored.
     */
    constructor(bridge: HCAgentsOnlinerView, owner: View, flag: Int) {
        this.type = 6
        obj1 = bridge
        obj2 = owner
        this.flag = flag
    }


    override fun run() {
        when (type) {
            // Status 200 is the only success code; any other flag, for example 404, calls
            // onFailure with obj2.
            0 -> {
                (obj1 as CategoryLayoutSaved).run {
                    if (flag == 200) listener.onSuccess()
                    else listener.onFailure(obj2
                            as String)
                }
            }
            1 -> {
                (obj1 as SplashHomePageLayoutSaved).run {
                    if (flag == 200) listener.onSuccess()
                    else listener.onFailure(obj2
                            as String)
                }
            }
            2 -> {
                (obj1 as CartCheckoutPresenter.HomeCategoryTask).run {
                    if (flag == 200) callback.listener.onSuccess()
                    else callback.listener.onFailure(obj2
                            as String)
                }
            }
            6 -> {
                (obj1 as HCAgentsOnlinerView).apply {
                    val onlinerView = HCOnlineView(context)
                    // Gives the dot its own generated id and a fixed tag.
                    onlinerView.id = View.generateViewId()
                    onlinerView.tag = "HCOnliner"
                    onlinerView.dotColor = dotColor
                    onlinerView.borderColor = borderColor
                    onlinerView.borderWidth = borderWidth
                    // Redraws after dotColor, borderColor and borderWidth are copied from the
                    // parent view.
                    onlinerView.invalidate()

                    (obj2 as View).apply {
                        // The anchor's layoutParams must be MarginLayoutParams, otherwise this
                        // cast throws.
                        val linearMarginParams =
                            layoutParams as ViewGroup.MarginLayoutParams
                        val edgeSize =
                            onlinerView.context.resources.getDimensionPixelSize(R.dimen.hc_agent_avatar_online_dot_size)
                        // Makes a square dot of the dimension size, anchored to the top of a
                        // FrameLayout.
                        val onlinerParams =
                            FrameLayout.LayoutParams(edgeSize, edgeSize, Gravity.TOP)
                        // place the dot at 3.2/5 of the anchor's width, shifted by its left margin
                        val left
                                = (measuredWidth * 3.2).div(5.0).toInt() + linearMarginParams.leftMargin
                        // For example, an anchor measured at 100 px with leftMargin 8 gives
                        // 100*3.2/5 = 64, so left is 72. An anchor not yet measured (width 0) puts
                        // the dot at its left margin.
                        onlinerParams.setMargins(left, ContextExt.dpToPx(onlinerView.context, 0), 0, 0)
                        onlinerView.layoutParams = onlinerParams
                    }
                    // flag is the key for this dot in dots.
                    dots.put(flag, onlinerView)
                    container.addView(onlinerView)
                }
            }
            // Follows the same 200-or-failure pattern as types 0 to 2, here for the HTTP service
            // task.
            7 -> {
                (obj1 as HomeCategoriesHttpService.HomeCategoryTask).run {
                    if (flag == 200) callback.listener.onSuccess()
                    else callback.listener.onFailure(obj2
                            as String)
                }
            }
            8 -> {
                (obj1 as PreferredLocationPresenter.HomeCategoryTask).run {
                    if (flag == 200) callback.listener.onSuccess()
                    else callback.listener.onFailure(obj2
                            as String)
                }
            }
            9 -> {
                (obj1 as ManageDeliveryAddressPresenter.HomeCategoryTask).run {
                    if (flag == 200) callback.listener.onSuccess()
                    else callback.listener.onFailure(obj2
                            as String)
                }
            }
            else ->  (obj1 as HomePageLayoutSaved).run {
                if (flag == 200) listener.onSuccess()
                else listener.onFailure(obj2
                        as String)
            }
        }
    }

}
