package com.app.foodmandu

import android.app.Application
import com.activeandroid.ActiveAndroid
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.prefs.Prefs

/**
 * The app's Application: opens the preferences and the local database before any screen, and
 * keeps track of the screen in front (Util.getCurrentActivity).
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        Prefs.init(this)
        ActiveAndroid.initialize(this)
        registerActivityLifecycleCallbacks(Util.activityTracker)
    }
}
