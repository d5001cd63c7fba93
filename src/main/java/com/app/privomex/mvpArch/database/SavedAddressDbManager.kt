package com.app.foodmandu.mvpArch.database

import com.activeandroid.query.Delete
import com.app.foodmandu.model.UserAddress

/** The user's saved addresses in local storage. */
object SavedAddressDbManager {

    /** Deletes every saved address (on logout). */
    @JvmStatic
    fun clearAll() {
        Delete().from(UserAddress::class.java).execute<UserAddress>()
    }
}
