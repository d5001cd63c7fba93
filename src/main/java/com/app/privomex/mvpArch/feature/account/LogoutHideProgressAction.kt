package com.app.foodmandu.mvpArch.feature.account

import com.app.foodmandu.util.Util

/** Runs when the home page layout could not be reloaded after a logout: drops the progress. */
class LogoutHideProgressAction : Runnable {
    override fun run() {
        Util.hideProgress()
    }
}
