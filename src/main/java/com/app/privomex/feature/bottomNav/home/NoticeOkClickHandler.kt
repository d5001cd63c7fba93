package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.Notice

/** The notice's OK button: remembers the notice as seen, so it is not shown again. */
class NoticeOkClickHandler(val fragment: HomeFragment, val notice: Notice) {
    fun onClick() {
        fragment.onNoticeSeen(notice)
    }
}
