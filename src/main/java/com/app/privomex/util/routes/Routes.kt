package com.app.foodmandu.util.routes

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.app.foodmandu.enums.MenuType
import com.app.foodmandu.feature.deliverySchedule.DeliveryScheduleDialogFragment
import com.app.foodmandu.model.appInfo.DeliverySchedule

/** Where links and menu entries lead. */
object Routes {

    /**
     * Opens what a menu entry or info link names. A URL opens in the browser; an empty one does
     * nothing. [title] names the page for screens that show one.
     */
    @JvmStatic
    fun navigate(context: Context?, menuType: MenuType?, value: String?, title: String?) {
        if (context == null || value.isNullOrBlank()) return
        when (menuType) {
            MenuType.URL -> openUrl(context, value)
            null -> return
        }
    }

    /**
     * Shows [fragment] in the container [containerId] of [context]'s activity, in place of what is
     * there; with [addToBackStack], back returns to it.
     */
    @JvmStatic
    fun openFragment(containerId: Int, context: Context?, fragment: Fragment, addToBackStack: Boolean) {
        val activity = context as? FragmentActivity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        val transaction = activity.supportFragmentManager.beginTransaction()
            .replace(containerId, fragment, fragment.javaClass.simpleName)
        if (addToBackStack) transaction.addToBackStack(fragment.javaClass.simpleName)
        transaction.commitAllowingStateLoss()
    }

    /** Shows the delivery schedule [schedule] in its dialog over [fragment]. */
    @JvmStatic
    fun showDeliverySchedule(fragment: Fragment, schedule: DeliverySchedule) {
        if (!fragment.isAdded) return
        val dialog = DeliveryScheduleDialogFragment()
        dialog.deliverySchedule = schedule
        dialog.show(fragment.childFragmentManager, DeliveryScheduleDialogFragment::class.java.simpleName)
    }

    private fun openUrl(context: Context, url: String) {
        val uri = Uri.parse(if (url.contains("://")) url else "https://$url")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No browser on the device: the link cannot be opened.
        }
    }
}
