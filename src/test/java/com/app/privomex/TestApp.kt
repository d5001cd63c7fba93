package com.app.foodmandu

import com.facebook.FacebookSdk
import java.util.concurrent.Executor

/** The app as Robolectric runs it (it picks "Test" + the application's name): the Facebook SDK's background work, all of it requests to Facebook's servers, is dropped, so no test reaches the network. */
class TestApp : App() {
    override fun onCreate() {
        FacebookSdk.setExecutor(Executor { })
        super.onCreate()
    }
}
