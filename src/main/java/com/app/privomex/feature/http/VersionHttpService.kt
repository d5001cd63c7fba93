package com.app.foodmandu.feature.http

import com.app.foodmandu.model.AppContacts

/** The app-info (version) answer's shared state. */
class VersionHttpService {

    companion object {
        /** The support phone numbers of the last app-info answer, as saved. */
        @JvmStatic
        var contacts: MutableList<AppContacts>? = ArrayList()
    }
}
