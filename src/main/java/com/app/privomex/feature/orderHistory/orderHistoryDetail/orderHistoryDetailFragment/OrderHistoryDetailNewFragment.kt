/*
 * One order's detail screen, driven by OrderHistoryDetailPresenter through the
 * OrderHistoryDetailView callbacks. newInstance stores the order id, the opener's status and an
 * optional vendor id in the arguments, and the buttons are drawn from that status until
 * showOrderDetail delivers the order and redraws them. A cancel goes from the reason dialog
 * through RadioSubmitClickListener to onClick, then to the presenter. A reorder runs as a chain of
 * presenter calls and callbacks: checkVendor, onVendorAvailable, an optional clearCart with
 * onCartCleared, reorder, onReorderSuccess, checkCart, and finally openCart.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.click.ViewClickDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.databinding.DialogCancelOrderReasonBinding
import com.app.foodmandu.databinding.FragmentOrderHistoryDetailNewBinding
import com.app.foodmandu.enums.OrderStatus
import com.app.foodmandu.model.CancelOrderRequest
import com.app.foodmandu.model.OrderHistory
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.response.reOrder.ReorderResponse
import com.app.foodmandu.mvpArch.feature.cart.cancelTip.CancelTipDialogFragment
import com.app.foodmandu.mvpArch.feature.cart.cartActivity.CartActivity
import com.app.foodmandu.mvpArch.feature.deliveryBoyTracking.MapActivity
import com.app.foodmandu.mvpArch.feature.feedback.SendFeedbackFragment
import com.app.foodmandu.mvpArch.feature.reOrder.ReOrderDataClass
import com.app.foodmandu.mvpArch.feature.vendorRating.VendorRatingActivity
import com.app.foodmandu.util.RadioSubmitClickListener
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.showOver

/**
 * One order: vendor, number and delivery time. A running order can be cancelled (with a reason),
 * its rider followed on the map and its rider tip declined; a past one can be ordered again, rated
 * and given feedback. The support chat and the delivery schedule are offered for both.
 */
class OrderHistoryDetailNewFragment : Fragment(), OrderHistoryDetailView, OrderHistoryDetailNewFragmentReasonCallback {
    /**
     * Set in onCreateView and cleared in onDestroyView; presenter callbacks that arrive after that
     * find it null and change nothing.
     */
    @JvmField
    var binding: FragmentOrderHistoryDetailNewBinding? = null

    /**
     * Created in onCreate, so it outlives view recreation: it is attached to each new view and
     * destroyed only with the fragment.
     */
    @JvmField
    var presenter: OrderHistoryDetailPresenter? = null

    /**
     * Null until the presenter delivers the detail; until then the handlers fall back to orderId
     * and the opener's status.
     */
    @JvmField
    var order: OrderHistory? = null

    /**
     * The open reason dialog's views, kept so that onClick can read the label of the checked
     * button.
     */
    private var reasonBinding: DialogCancelOrderReasonBinding? = null

    /**
     * Empty when the argument is missing, and requests then carry an empty id.
     */
    private val orderId: String
        get() = arguments?.getString(EXTRA_ORDER_ID) ?: ""

    /**
     * ACTIVE when the argument is missing; valueOf throws IllegalArgumentException for a name that
     * is no OrderStatus constant.
     */
    private val status: OrderStatus
        get() = OrderStatus.valueOf(arguments?.getString(EXTRA_STATUS) ?: OrderStatus.ACTIVE.name)

    /** Whether the order still runs: as the opener said until the order is loaded. */
    private val isActive: Boolean
        get() = order?.isActive ?: (status == OrderStatus.ACTIVE)

    /** The vendor of the order, when the opener knows it; the reorder checks it first. */
    private val restaurantId: String?
        get() = arguments?.getString(EXTRA_RESTAURANT_ID)

    /** The store whose cart holds the reordered items. */
    private var reorderedId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = OrderHistoryDetailPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentOrderHistoryDetailNewBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is attached before getOrderDetail below, so the presenter's answer can reach
        // showOrderDetail.
        presenter?.attachView(this)
        val binding = binding ?: return
        binding.ivBack.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.btnAction.setOnClickListener(ViewClickDispatcher(this, 7))
        showActions(binding)
        // Before the detail loads, the chat gets an OrderHistory built from the id alone.
        binding.btnChat.setOnClickListener { presenter?.openChat(order ?: OrderHistory(orderId), requireContext()) }
        binding.btnRate.setOnClickListener {
            startActivity(VendorRatingActivity.newIntent(requireContext(), orderId, order?.vendorName, order?.images))
        }
        binding.btnFeedback.setOnClickListener { showOver(SendFeedbackFragment.newInstance(orderId, order?.images)) }
        binding.btnTrackRider.setOnClickListener {
            startActivity(MapActivity.newIntent(requireContext(), orderId, order?.vendorName))
        }
        binding.btnCancelTip.setOnClickListener {
            CancelTipDialogFragment.newInstance(orderId).show(childFragmentManager, CancelTipDialogFragment::class.java.simpleName)
        }
        binding.btnDeliverySchedule.setOnClickListener { presenter?.showDeliverySchedule(0, this) }
        presenter?.getOrderDetail(orderId)
    }

    override fun onDestroyView() {
        // Detaching comes before the binding is dropped, so the presenter stops calling into this
        // view first.
        presenter?.detachView()
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter?.destroy()
        super.onDestroy()
    }

    /** The buttons follow the order: a running one is cancelled or tracked, a past one ordered again, rated or given feedback. */
    private fun showActions(binding: FragmentOrderHistoryDetailNewBinding) {
        // Read once so that all the buttons follow the same value. For example, with no order yet
        // and a status other than ACTIVE, the screen shows Reorder with Rate and Feedback, and
        // hides Track and Cancel tip.
        val isActive = isActive
        binding.btnAction.setText(if (isActive) R.string.cancel_order else R.string.reorder)
        binding.btnTrackRider.visibility = if (isActive) View.VISIBLE else View.GONE
        binding.btnCancelTip.visibility = if (isActive) View.VISIBLE else View.GONE
        binding.btnRate.visibility = if (isActive) View.GONE else View.VISIBLE
        binding.btnFeedback.visibility = if (isActive) View.GONE else View.VISIBLE
    }

    /** The main button: cancel a running order, order a past one again. */
    fun onActionClicked() {
        if (isActive) showCancelReasons() else startReorder()
    }

    /** The reasons to pick from; the last one ("Other") needs a typed reason. */
    private fun showCancelReasons() {
        val dialog = Dialog(requireContext())
        val dialogBinding = DialogCancelOrderReasonBinding.inflate(layoutInflater)
        reasonBinding = dialogBinding
        dialog.setContentView(dialogBinding.root)
        val reasons = resources.getStringArray(R.array.cancel_order_reasons)
        // A one-element array so that the checked listener and RadioSubmitClickListener share the
        // choice: 1 when the last reason is checked, otherwise 0.
        val choice = intArrayOf(0)
        reasons.forEachIndexed { index, reason ->
            val button = RadioButton(requireContext())
            // Generated ids keep the added buttons distinct, so the group checks only one at a
            // time.
            button.id = View.generateViewId()
            button.text = reason
            // The index lets the checked listener recognise the last reason regardless of the
            // generated ids.
            button.tag = index
            dialogBinding.radioGroup.addView(button)
        }
        dialogBinding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val isOther = group.findViewById<View>(checkedId)?.tag == reasons.size - 1
            choice[0] = if (isOther) 1 else 0
            dialogBinding.editReason.visibility = if (isOther) View.VISIBLE else View.GONE
            dialogBinding.textError.visibility = View.GONE
        }
        // This fragment is passed as the reason callback, whose onClick below sends the cancel.
        dialogBinding.btnSubmit.setOnClickListener(
            RadioSubmitClickListener(
                dialogBinding.radioGroup, dialogBinding.textError, choice, dialogBinding.editReason,
                requireContext(), dialog, this
            )
        )
        dialog.show()
    }

    override fun onClick(checkedId: Int, reason: String) {
        // The checked button's label, read before reasonBinding is cleared.
        val picked = reasonBinding?.radioGroup?.findViewById<RadioButton>(checkedId)?.text?.toString()
        reasonBinding = null
        // A typed reason wins over the label; e.g. "Other" checked with "Too late" typed sends
        // "Too late". With neither, an empty reason is sent.
        val text = if (reason.isNotEmpty()) reason else picked ?: ""
        presenter?.cancelOrder(CancelOrderRequest(orderId, text), requireContext(), orderId)
    }

    /**
     * Reorder: the vendor is checked first when known; a cart of that vendor already stored here
     * is replaced only after the user agrees.
     */
    private fun startReorder() {
        val restaurantId = restaurantId
        // With no known vendor, the vendor check and the cart question are skipped and the reorder
        // goes straight to the presenter.
        if (restaurantId == null) {
            presenter?.reorder(ReOrderDataClass(orderId))
        } else {
            presenter?.checkVendor(restaurantId)
        }
    }

    override fun onVendorAvailable() {
        // Returns without reordering when the arguments carry no vendor id.
        val restaurantId = restaurantId ?: return
        if (ShoppingCart.findByRestaurantId(restaurantId) != null) {
            // The stored cart is cleared only after the user confirms; declining the dialog ends
            // the reorder there.
            Util.showConfirmationDialog(context, getString(R.string.reorder_replace_cart)) { _, _ ->
                presenter?.clearCart(restaurantId)
            }
        } else {
            presenter?.reorder(ReOrderDataClass(orderId))
        }
    }

    override fun onCartCleared() {
        // The old cart is gone, so the reorder can now go ahead.
        presenter?.reorder(ReOrderDataClass(orderId))
    }

    override fun onReorderSuccess(response: ReorderResponse?) {
        // The server's restaurant id wins, with the opener's as the fallback; with neither, the
        // cart opens with a null id.
        reorderedId = response?.restaurantId ?: restaurantId
        presenter?.checkCart(reorderedId)
    }

    /**
     * Either outcome of checkCart opens the cart; the found cart itself is not used here.
     */
    override fun onCartFound(cart: ShoppingCart) = openCart()

    override fun onCartNotFound() = openCart()

    /** Shows the store's cart that now holds the order's items (the server's cart when logged in). */
    private fun openCart() {
        Toast.makeText(requireContext(), R.string.reorder_done, Toast.LENGTH_SHORT).show()
        startActivity(Intent(requireContext(), CartActivity::class.java)
            .putExtra(CartActivity.EXTRA_ACTION_BAR, true).putExtra(CartActivity.EXTRA_RESTAURANT_ID, reorderedId))
    }

    override fun showLoading() {
        binding?.progressBar?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding?.progressBar?.visibility = View.GONE
    }

    override fun showOrderDetail(order: OrderHistory) {
        this.order = order
        // The order is kept even when the view is gone, so isActive already uses it when the next
        // view is drawn.
        val binding = binding ?: return
        binding.tvVendorName.text = order.vendorName ?: ""
        // The number falls back to the order's id, then to the argument id.
        binding.tvOrderNumber.text = getString(R.string.order_number, order.orderNumber ?: order.orderId ?: orderId)
        binding.tvDeliveryDate.text = order.deliveryDateTime ?: ""
        showActions(binding)
    }

    override fun showError(message: String?) {
        // A null message shows the generic error text.
        Toast.makeText(requireContext(), message ?: getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val EXTRA_ORDER_ID = "orderId"
        const val EXTRA_STATUS = "status"
        const val EXTRA_RESTAURANT_ID = "restaurantId"

        /**
         * JvmOverloads gives Java callers versions without the status or the vendor id, which
         * default to ACTIVE and null.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(orderId: String, status: OrderStatus = OrderStatus.ACTIVE, restaurantId: String? = null): OrderHistoryDetailNewFragment {
            val fragment = OrderHistoryDetailNewFragment()
            // Kept in the arguments so that the id, status and vendor survive the fragment being
            // recreated, unlike the fields set later.
            fragment.arguments = Bundle().apply { putString(EXTRA_ORDER_ID, orderId); putString(EXTRA_STATUS, status.name); putString(EXTRA_RESTAURANT_ID, restaurantId) }
            return fragment
        }
    }
}
