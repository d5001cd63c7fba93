/*
 * Supplies the home screen's click handlers, one per kind: refresh the cart price when online,
 * open the search host screen, open location selection, or, for any other kind, reload the home
 * content.
 */
package app.home

import android.app.Activity
import android.content.Intent
import android.view.View

import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.bottomNav.home.HomeFragment
import com.app.foodmandu.mvpArch.feature.universalSearch.host.HostActivity
import com.app.foodmandu.util.Util

// Click listeners of the home screen, selected by kind
class HomeFragmentClickListener(private val fragment: com.app.foodmandu.feature.bottomNav.home.HomeFragment, private val kind: Int) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (kind) {
            // When offline the tap does nothing and no message is shown from here.
            0 -> if (Util.isNetworkAvailable(fragment.context)) {
                val presenter = fragment.presenter
                presenter.ifViewAttached(CartPriceQuery(presenter, fragment.context, 0))
            }
            1 -> { with(fragment) {
                // The static flag is set before the launch; 1002 is the request code that comes
                // back with the result in onActivityResult.
                BaseMvpActivity.isInternalNavigation = true
                // The cast below requires the fragment's context to be an Activity, or it throws.
                startActivityForResult(Intent(context, HostActivity::class.java), 1002)
                (context as Activity).overridePendingTransition(R.anim.slide_down_in, R.anim.slide_up_out)
            } }
            2 -> fragment.openLocationSelection(null)
            else -> fragment.refreshHome(true)
        }
    }
}
