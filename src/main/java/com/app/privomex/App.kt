package com.app.foodmandu

import android.app.Application
import com.activeandroid.ActiveAndroid
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.prefs.Prefs
import com.facebook.FacebookSdk

/**
 * The app's Application: opens the preferences and the local database before any screen, sets up
 * the Facebook SDK (its share dialog), and keeps track of the screen in front (Util.getCurrentActivity).
 */
open class App : Application() {

    override fun onCreate() {
        super.onCreate()
        Prefs.init(this)
        ActiveAndroid.initialize(this)
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(this)
        registerActivityLifecycleCallbacks(Util.activityTracker)
    }
}
