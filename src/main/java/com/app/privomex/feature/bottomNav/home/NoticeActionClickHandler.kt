package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.Notice

/** The notice's action button: opens the notice's link. */
class NoticeActionClickHandler(val fragment: HomeFragment, val notice: Notice) {
    fun onClick() {
        val link = notice.link ?: return
        fragment.openLink(link, "Notice", notice.id ?: 0, "home")
    }
}
