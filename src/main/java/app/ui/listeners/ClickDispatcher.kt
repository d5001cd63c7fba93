/*
 * Routes view clicks for many unrelated screens through one View.OnClickListener, with the integer
 * kind given at construction choosing the branch. Each branch casts target and payload to the
 * types that kind expects and then calls into them, so the caller must pair each kind with
 * matching objects or the cast throws ClassCastException at click time. Branches that handle list
 * rows read the holder's absoluteAdapterPosition when the click arrives, not a stored index.
 * Selection branches update an adapter's selectedPosition and then call notifyDataSetChanged so
 * every row redraws its selected state.
 */
package app.ui.listeners

import app.handlers.NavigationCallback

import com.app.foodmandu.feature.bottomNav.home.NoticeActionClickHandler
import com.app.foodmandu.feature.bottomNav.home.NoticeOkClickHandler
import com.app.foodmandu.feature.custom.LargeVerticalAndSliderAdapter
import com.app.foodmandu.feature.custom.LargeVerticalAndSliderImagesAdapter
import com.app.foodmandu.feature.orderHistory.orderHistoryList.filter.OrderHistoryFilterAdapter
import com.app.foodmandu.model.ReferenceItem
import com.app.foodmandu.model.UserNotificationDTO
import com.app.foodmandu.mvpArch.feature.cart.deliveryDateTime.DeliveryDateAdapter
import com.app.foodmandu.mvpArch.feature.cart.deliveryDateTime.DeliveryDateViewHolder
import com.app.foodmandu.mvpArch.feature.cart.deliveryDateTime.DeliveryTimeAdapter
import com.app.foodmandu.mvpArch.feature.cart.deliveryDateTime.DeliveryTimeViewHolder
import com.app.foodmandu.mvpArch.feature.orderHistoryFilter.orderHistoryFilterAdapter.OrderHistoryFilterAdapterNew
import com.app.foodmandu.mvpArch.feature.orderHistoryFilter.orderHistoryFilterAdapter.OrderHistoryFilterViewHolder
import com.app.foodmandu.mvpArch.feature.shared.adapter.NotificationAdapter
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutOVH
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutOutOfOrderVH
import com.app.foodmandu.util.DialogClass
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.callDialog.CorporateCallViewHolder
import com.app.foodmandu.util.callDialog.PhoneListAdapter
import com.synevik.library.databinding.FragmentHcChatsBinding
import com.synevik.library.ui.models.knowledge_base.CategoryDetailBlock
import com.synevik.library.ui.models.knowledge_base.KbCategory
import com.synevik.library.ui.models.knowledge_base.KbConfigData
import com.synevik.library.ui.models.knowledge_base.KbSearchItem
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.ui.screens.chats_list.HcChatsListFragment
import com.synevik.library.ui.screens.chats_list.ChatsListRootTask
import com.synevik.library.ui.screens.file_picker.MediaAdapterListener
import com.synevik.library.ui.screens.file_picker.models.MediaFile
import com.synevik.library.ui.screens.knowledge_base.categories.details.CategoryDetailsAdapterListener
import com.synevik.library.ui.screens.knowledge_base.categories.list.CategoriesAdapterListener
import com.synevik.library.ui.screens.knowledge_base.categories.list.SearchAdapterListener
import com.synevik.library.utils.bottom_menu.BottomMenuAdapter
import com.synevik.library.utils.bottom_menu.BottomMenuDataItem
import com.synevik.library.utils.extensions.ContextExt
import com.synevik.library.utils.extensions.fadeOut
import com.synevik.library.utils.views.chat_bot_views.AnswerSelectionView
import com.synevik.library.utils.views.messages.HcArticlePartView
import com.synevik.library.utils.views.messages.HcLocationPartView
import com.synevik.library.utils.views.messages.HcMessageView
import com.synevik.library.utils.views.messages.HcStoryPartView
import com.synevik.library.utils.views.messages.HcVideoPartView
import com.synevik.library.utils.views.navigation.HcBottomNavigation
import com.synevik.library.utils.views.toolbar.simple.HcToolbarMenuItem
import com.synevik.library.utils.views.toolbar.simple.HcToolbarSimple

/**
 * Click listener shared by many views; [kind] selects which action runs
 * on [target] and [payload].
 */
class ClickDispatcher(
    val target: Any,
    val payload: Any,
    val kind: Int
) : android.view.View.OnClickListener {

    /**
     * Kinds 18 and 26 have no branch of their own, so, like any other unlisted value, they reach
     * the else branch.
     */
    override fun onClick(v: android.view.View) {
        when (kind) {
            0 -> {
                val adapter = target as LargeVerticalAndSliderAdapter
                val holder = payload as LargeVerticalAndSliderAdapter.LargeVerticalViewHolder

                // The item at the clicked position is cast as nullable, so a null entry gives
                // linkId 0L here and layoutItemId 0 below; for example, a null slot produces
                // onItemClick(0, 0L).
                val linkId = (adapter.items[holder.absoluteAdapterPosition] as ReferenceItem?)
                    ?.linkId ?: 0L

                val itemId = (adapter.items[holder.absoluteAdapterPosition] as ReferenceItem?)
                    ?.layoutItemId ?: 0

                // The listener takes itemId first and linkId second.
                adapter.listener.onItemClick(itemId, linkId)
            }
            1 -> {
                val adapter = target as LargeVerticalAndSliderImagesAdapter
                val holder =
                    payload as LargeVerticalAndSliderImagesAdapter.LargeVerticalAndSliderImageViewHolder

                // Unlike kind 0, the whole list is cast to ArrayList<ReferenceItem> with no null
                // fallback, so each entry must be a non-null ReferenceItem.
                @Suppress("UNCHECKED_CAST") val lists = adapter.items as ArrayList<ReferenceItem>

                val linkId = lists[holder.absoluteAdapterPosition].linkId

                val itemId = lists[holder.absoluteAdapterPosition].layoutItemId
                    adapter.listener.onItemClick(
                        itemId, linkId
                    )

            }
            2 -> {
                // Only the first item's linkId is used, so target must hold at least one item;
                // when getLinkInfo returns null the run block is skipped and no link callback
                // fires.
                ReferenceItem.getLinkInfo(
                    (((target as ArrayList<ReferenceItem>)[0])).linkId
                )?.run {
                    (payload as LayoutOVH).onLinkClick.invoke(
                        this,
                        layoutName,
                        0
                    )
                }
            }
            3 -> {
                (target as MutableList<ReferenceItem>).firstOrNull()?.let {
                    // firstOrNull makes an empty list a no-op, and a null getLinkInfo result also
                    // skips the callback; inside run the link info is the receiver, so it is
                    // passed along with its layoutName and 0.
                    ReferenceItem.getLinkInfo(it.linkId)
                }?.run {
                    (payload as LayoutOutOfOrderVH).onLinkClick.invoke(
                        this,
                        layoutName,
                        0
                    )
                }
            }
            4 -> {
                val holder = payload as MediaFile
                val ret = target as MediaAdapterListener
                // When uri() returns null, neither call below runs.
                holder.uri()?.let {
                    // The picked uri reaches the sheet's listener before the sheet is dismissed; a
                    // null listener still lets the dismiss run.
                    ret.sheet.listener?.onFilePicked(it)
                    ret.sheet.dismiss()
                }
            }
            5 -> {
                val block = payload as CategoryDetailBlock
                val ret = target as CategoryDetailsAdapterListener
                // Only the block's articleId is passed on; a fragment without a listener makes the
                // click a no-op.
                ret.fragment.listener?.openArticle(block.articleId)
            }
            6 -> {
                val block = payload as KbCategory
                val ret = target as CategoriesAdapterListener
                // The whole category object is passed, not an id; a null listener makes this a
                // no-op.
                ret.fragment.listener?.openCategory(block)
            }
            7 -> {
                val item = payload as KbSearchItem
                val ret = target as SearchAdapterListener
                // The keyboard is hidden only while the fragment has a context; the search field
                // then loses focus before any navigation call.
                ret.fragment.context?.let { context ->
                    ContextExt.hideKeyboard(context, null)
                }

                // views is force-unwrapped, so this branch needs the fragment's views to be set
                // when the click arrives, or it throws NullPointerException.
                ret.fragment.views!!.searchField.clearFocus()

                // Each search result subtype maps to its own listener call: articles by articleId,
                // categories by the category object, sections by sectionId.
                when (item) {
                    is KbSearchItem.Article -> {
                        ret.fragment.listener?.openArticle(item.info.articleId)
                    }
                    is KbSearchItem.Category -> {
                        ret.fragment.listener?.openCategory(item.category)
                    }
                    is KbSearchItem.Section -> {
                        ret.fragment.listener?.openSection(item.sectionId)
                    }
                }
            }
            8 -> {
                val data = payload as BottomMenuDataItem
                (target as BottomMenuAdapter.Listener).onItemClicked(data)
            }
            9 -> {
                // Here the holder is the target and the adapter is the payload, the reverse of
                // kinds 0 and 1.
                val holder = target as OrderHistoryFilterAdapter.OrderHistoryFilterHolder

                val adapterPosition = holder.absoluteAdapterPosition

                with(payload as OrderHistoryFilterAdapter) {

                    // Clicking the row that is already selected changes nothing; for example, with
                    // selectedPosition 2, a click on row 2 skips the redraw, while a click on row
                    // 5 sets selectedPosition to 5 and rebinds all rows.
                    if (adapterPosition != selectedPosition) {

                        selectedPosition = holder.absoluteAdapterPosition

                        notifyDataSetChanged()
                    }
                }
            }
            10 -> {
                (target as AnswerSelectionView).listener?.let {
                    // A null listener makes the answer click a no-op.
                    it.onAnswerSelected((payload as MessageModel.AnswerVariant))
                }
            }
            11 -> {
                val ret = target as DeliveryDateAdapter
                val list = ret.dates
                val holder = payload as DeliveryDateViewHolder

                // A date counts as available only when dates is non-null and the entry's available
                // is exactly true; a null list or a null or false flag leads to the message
                // dialog, which then gets unavailableMsg, or null when the list itself is null.
                val available = (list?.let { it[holder.absoluteAdapterPosition] })?.available == true

                if (available) {
                    // The listener receives the position before selectedPosition changes, and
                    // notifyDataSetChanged afterwards redraws every row so both the old and the
                    // new selection update.
                    ret.listener?.onClick(holder.absoluteAdapterPosition)
                    ret.selectedPosition = holder.absoluteAdapterPosition
                    ret.notifyDataSetChanged()
                }
                else Util.showMessageDialog(
                    holder.itemView.context,
                    list?.let { it[holder.absoluteAdapterPosition] }?.unavailableMsg,
                    NavigationCallback(1)
                )
            }
            12 -> {
                val ret = target as DeliveryTimeAdapter
                val list = ret.timeSlots
                val holder = payload as DeliveryTimeViewHolder

                // Uses the same availability rule as kind 11 for time slots, but passes
                // NavigationCallback(2) to the dialog instead of NavigationCallback(1).
                val available = (list?.let { it[holder.absoluteAdapterPosition] })?.available == true
                if (available) {
                    ret.listener?.onClick(holder.absoluteAdapterPosition)
                    ret.selectedPosition = holder.absoluteAdapterPosition
                    ret.notifyDataSetChanged()
                }
                else Util.showMessageDialog(holder.itemView.context,(list?.let { it[holder.absoluteAdapterPosition] })?.unavailableMsg,NavigationCallback(2))
            }
            13 -> {
                val ret = target as PhoneListAdapter
                // Only the holder's current position reaches the listener, not the entry itself.
                ret.listener.onClick((payload as CorporateCallViewHolder).absoluteAdapterPosition)
            }
            14 -> {
                (target as com.synevik.library.ui.screens.knowledge_base.article.LanguageSelectedCallback)
                    .invoke(payload as KbConfigData.Language)
            }
            15 -> {
                (target as NotificationAdapter).onNotificationClick.invoke(
                    payload as UserNotificationDTO
                )
            }
            // The dialog is dismissed before the action handler runs, the opposite order to kind
            // 17, where the OK handler runs first and the dialog is dismissed after.
            16 -> {
                (target as DialogClass).dismiss()
                (payload as NoticeActionClickHandler).onClick()
            }
            17 -> {
                (target as NoticeOkClickHandler).onClick()
                (payload as DialogClass).dismiss()
            }
            19 -> {
                (target as HcChatsListFragment).apply {
                    views?.let {
                        // This call only runs when views is non-null. The binding call after it
                        // runs in either case.
                        it.root.post(ChatsListRootTask(this, 1))
                    }
                    (payload as FragmentHcChatsBinding).h.fadeOut(100L)
                }
            }
            // In kinds 20, 21 and 24, target must be a function that takes the clicked part view's
            // type, and it receives that view as the payload.
            20 -> {
                (target as ((HcArticlePartView) -> Unit)).invoke(payload as HcArticlePartView)
            }
            21 -> {
                (target as ((HcLocationPartView) -> Unit)).invoke(payload as HcLocationPartView)
            }
            22 -> {
                (target as HcMessageView).listener?.let {
                    it.onFileClicked((payload as MessagePart.File))
                }
            }
            23 -> {
                (target as HcMessageView).listener?.let {
                    // Only the video view's videoPreviewModel is passed, not the view.
                    it.onVideoClicked(((payload as HcVideoPartView)).videoPreviewModel)
                }
            }
            24 -> {
                (target as ((HcStoryPartView) -> Unit)).invoke(payload as HcStoryPartView)
            }
            25 -> {
                (target as HcBottomNavigation).setSelected(v.tag)
                (payload as ((Int) -> Unit)).invoke(v.tag as Int)
            }
            27 -> {
                (target as HcToolbarSimple).onMenuItemClick.invoke(
                    (payload as HcToolbarMenuItem).id
                )
            }
            else -> {
                // Mirrors kind 9 for OrderHistoryFilterAdapterNew, with the holder as target and
                // the adapter as payload: a click on the already-selected row is ignored, and a
                // new selection rebinds all rows.
                val holder = target as OrderHistoryFilterViewHolder

                val adapterPosition = holder.absoluteAdapterPosition

                with(payload as OrderHistoryFilterAdapterNew) {

                    if (adapterPosition != selectedPosition) {

                        selectedPosition = holder.absoluteAdapterPosition

                        notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
