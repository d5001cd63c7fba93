package com.app.foodmandu.mvpArch.database

import com.activeandroid.query.Select
import com.app.foodmandu.model.HelpCrunchCredentials

/** Reads the stored chat SDK credentials. */
class HelpCrunchDbManager {

    /** The last saved credentials, or null when none are stored. */
    fun getCredentials(): HelpCrunchCredentials? = getAllCredentials().lastOrNull()

    companion object {
        @JvmStatic
        fun getAllCredentials(): List<HelpCrunchCredentials> =
            Select().from(HelpCrunchCredentials::class.java).execute()
    }
}
