/*
 * Reacts to two kinds of home screen taps: kind 0 opens the "see more" link of a category layout,
 * and any other kind opens a category by its Long id and then logs that action through the
 * presenter.
 */
package app.home

import com.app.foodmandu.feature.bottomNav.home.HomeFragment
import com.app.foodmandu.model.HomeCategoryItems
import com.app.foodmandu.model.SeeMoreSetting
import com.app.foodmandu.model.request.LogAction

// Handles "see more" and category clicks on the home screen
class HomeCategoryClickHandler(private val fragment: com.app.foodmandu.feature.bottomNav.home.HomeFragment, private val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val homeCategoryItems = value as HomeCategoryItems
            // When no setting is found for the id, nothing is opened and the tap does nothing.
            val seeMoreSetting = HomeCategoryItems.getsettings(homeCategoryItems.seeMoreSettingId)
            if (seeMoreSetting != null) fragment.openLink(SeeMoreSetting.getLinkInfo(seeMoreSetting.linkId), "SeeMore", homeCategoryItems.layoutId, "home")
            Unit
        }
        else -> {
            val id = value as Long
            fragment.openCategory(id)
            val logInteraction = LogAction("home", 0L)
            logInteraction.setActionTo("Category")
            logInteraction.setActionToId(id)
            val presenter = fragment.presenter
            // openCategory has already run at this point, so navigation never waits on the log;
            // the branch returns whatever ifViewAttached returns.
            presenter.ifViewAttached(LogActionOrAddressTask(presenter, logInteraction, 28))
        }
    }
}
