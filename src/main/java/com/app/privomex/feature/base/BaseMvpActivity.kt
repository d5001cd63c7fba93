package com.app.foodmandu.feature.base

import androidx.appcompat.app.AppCompatActivity
import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * Base of the app's screens: an AppCompatActivity that is a Mosby MvpView (each screen attaches
 * its presenter in onCreate and detaches it in onDestroy), plus the navigation flags the screens
 * share while the app runs.
 */
abstract class BaseMvpActivity : AppCompatActivity(), MvpView {

    companion object {
        /** The login screen was opened from a screen that needed a logged-in user. */
        @JvmField
        var loginRedirected: Boolean = false

        /** A vendor screen was opened from a recommendation or link. */
        @JvmField
        var vendorLaunched: Boolean = false

        /** The next screen is opened from within the app (not from outside it). */
        @JvmField
        var isInternalNavigation: Boolean = false

        /** The cart screen was opened from the list of baskets. */
        @JvmField
        var isOpenedFromBasket: Boolean = false

        /** A list is being scrolled by the code, not by the user. */
        @JvmField
        var isProgrammaticScroll: Boolean = false
    }
}
