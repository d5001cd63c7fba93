/*
 * Routes a view click to one of several actions picked by the integer id, reading the three
 * untyped constructor values as the types that action expects. Each branch casts data, target and
 * payload directly, so pairing an id with the wrong objects throws ClassCastException on click.
 * Branches cover chat list clicks, knowledge-base block clicks, order history clicks, message
 * image clicks, delivery address selection and cart item clicks. An id with no branch of its own,
 * such as 4, takes the cart item path, which does nothing when data is null or the food's
 * available flag is false.
 */
package app.listener.dispatch

import android.view.View


import com.app.foodmandu.model.Food
import com.app.foodmandu.model.OrderHistory
import com.app.foodmandu.model.UserAddressDetail
import com.app.foodmandu.model.listener.OnItemClickListener
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryAdapterNew
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartDeliverAdapter.CartCheckoutDeliverToAdapter
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartDeliverAdapter.CartDeliverToAdapter
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem.CartItemViewHolder
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.cartDeliverToVH.CartDeliverToViewHolder
import com.synevik.library.ui.models.chat.ChatData
import com.synevik.library.ui.models.knowledge_base.CategoryDetailBlock
import com.synevik.library.ui.screens.chats_list.ChatsAdapterListener
import com.synevik.library.ui.screens.chats_list.adapters.ChatsAdapter
import com.synevik.library.ui.screens.knowledge_base.categories.details.adapters.CategoriesDetailsAdapter
import com.synevik.library.utils.uri.SUri
import com.synevik.library.utils.views.messages.HcImagePartView
import com.synevik.library.utils.views.messages.HcMessageView

import tasks.AddressSelectionTask

/** Click listener shared by several views; [id] selects which action runs on the given objects. */
class DispatchClickListener(val data: Any?, val id: Int, val target: Any?, val payload: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> {
                val adapter = data as ChatsAdapter
                (target as ChatsAdapterListener).onChatClicked(payload as ChatData)
                // The after-click task is posted 300 ms later on the list view's message queue, so
                // it runs only after this callback has returned.
                adapter.listView.postDelayed(adapter.afterChatClickTask, 300L)
            }
            // The footer holder's position is read when the click happens, so it reflects the
            // row's current place in the adapter.
            1 -> (target as CategoriesDetailsAdapter.FooterHolder).adapterPosition.also { position -> (data as CategoriesDetailsAdapter.InnerListener).onBlockClicked(position, payload as CategoryDetailBlock) }
            2 -> (data as OrderHistoryAdapterNew).apply { onOrderClick.invoke((target as OrderHistoryAdapterNew.OrderHistoryHolder).absoluteAdapterPosition, clickExtra, (payload as OrderHistory).orderId) }
            3 -> (data as HcMessageView).listener?.apply { onImageClicked((target as HcImagePartView).realUrl, payload as SUri) }
            5 -> (data as CartDeliverToViewHolder).apply {
                (target as CartCheckoutDeliverToAdapter).apply {
                    // A null selectedPosition means no row is selected yet; tapping the row that
                    // is already selected does nothing, so the reset and the address task are not
                    // repeated.
                    if (selectedPosition == null || absoluteAdapterPosition != selectedPosition) {
                        selectedPosition = absoluteAdapterPosition
                        // Redraws the whole list rather than only the old and new rows.
                        notifyDataSetChanged()
                        val addressId = (payload as UserAddressDetail).addressId
                        // A new delivery address invalidates the address-dependent checkout state
                        fragment.apply {
                            // Clearing runs before the task is executed, so no value from the
                            // previous address stays in place while the new one is handled; -1 and
                            // 0 are the cleared values.
                            addressCharge = 0
                            addressQuote = null
                            addressNote = null
                            addressFlag = 0
                            addressIndex = -1
                            addressZone = null
                            addressArea = null
                            selectedAddressId = addressId
                            val checkoutPresenter = presenter as CartCheckoutPresenter
                            checkoutPresenter.execute(AddressSelectionTask(checkoutPresenter, checkoutId, addressId))
                            onAddressSelected(addressId)
                        }
                    }
                }
            }
            6 -> (data as CartDeliverToViewHolder).apply {
                (target as CartDeliverToAdapter).apply {
                    if (selectedPosition == null || absoluteAdapterPosition != selectedPosition) {
                        // Same selection rule as id 5, but only the adapter's selected position
                        // changes and no checkout state is reset.
                        selectedPosition = absoluteAdapterPosition
                        notifyDataSetChanged()
                        (payload as UserAddressDetail).addressId
                    }
                }
            }
            else -> (data as Food?)?.let { food -> if (food.available != false) (payload as CartItemViewHolder).absoluteAdapterPosition.also { position -> (target as OnItemClickListener).onClick(position) } }
        }
    }
}
