/*
 * Lets the user pick one or more reasons for declining an order's rider tip and send them. The
 * reasons and an optional title come from locally stored rows. The picked positions are kept in a
 * set, and the inner adapter reads that set to draw the ticks. Sending maps the sorted positions
 * to reason objects and passes them to ApiMessageHandler. The presenter then calls hideLoading,
 * followed by onReasonsSent or showError. The presenter lives as long as the fragment and is
 * attached with each view; the binding exists only between onCreateView and onDestroyView.
 */
package com.app.foodmandu.mvpArch.feature.cart.cancelTip

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cart.canceltip.ApiMessageHandler
import app.cart.canceltip.CancelTipDismissHandler
import com.activeandroid.query.Select
import com.app.foodmandu.R
import com.app.foodmandu.databinding.DialogCancelTipBinding
import com.app.foodmandu.model.CancelTipFeedback
import com.app.foodmandu.model.CancelTipReason
import com.app.foodmandu.model.listener.OnItemClickListener
import com.app.foodmandu.util.Util

/**
 * Why the rider tip of order [orderId] is declined: the reasons from the app info (several may be
 * picked) and a comment. Sent (ApiMessageHandler kind 0), a message confirms it and the dialog
 * closes; [listener] hears that it is done.
 */
class CancelTipDialogFragment : DialogFragment(), CancelTipView, OnItemClickListener {

    /** Told when the dialog has closed. */
    interface CancelTipListener {
        fun onFinish()
    }

    @JvmField
    var binding: DialogCancelTipBinding? = null

    @JvmField
    var presenter: CancelTipPresenter? = null

    /**
     * Read from the arguments in onCreate; null when newInstance was given null or the dialog has
     * no arguments.
     */
    @JvmField
    var orderId: String? = null

    /**
     * Resolved in onCreate: a parent fragment that implements CancelTipListener wins over the
     * activity, and it stays null if neither does.
     */
    @JvmField
    var listener: CancelTipListener? = null

    /**
     * Loaded in onViewCreated. The positions in selected are indexes into this list, so its order
     * decides which reasons get sent.
     */
    private var reasons: List<CancelTipFeedback> = emptyList()
    /**
     * Positions of the picked reasons. As a set it holds no duplicates, so a toggle is a single
     * remove-or-add; submit sorts it, so insertion order does not matter.
     */
    private val selected = LinkedHashSet<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = CancelTipPresenter()
        orderId = arguments?.getString(EXTRA_ORDER_ID)
        listener = (parentFragment as? CancelTipListener) ?: (activity as? CancelTipListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogCancelTipBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.attachView(this)
        val binding = binding ?: return
        // Uses the title of the last stored CancelTipReason row, and falls back to a string
        // resource when no row is stored or its title is null.
        val title = Select().from(CancelTipReason::class.java).execute<CancelTipReason>().lastOrNull()?.title
        binding.tvTitle.text = title ?: getString(R.string.cancel_tip_title)
        // Every stored feedback row, in query order; this order fixes the positions used by the
        // adapter, selected and submit.
        reasons = Select().from(CancelTipFeedback::class.java).execute()
        binding.rvReasons.layoutManager = LinearLayoutManager(requireContext())
        binding.rvReasons.adapter = ReasonAdapter()
        // Closing builds CancelTipDismissHandler with kind 1 and calls handleMessage directly on a
        // new Message, so it runs during the click instead of being queued.
        binding.ivClose.setOnClickListener { CancelTipDismissHandler(this, 1).handleMessage(Message.obtain()) }
        binding.btnSubmit.setOnClickListener { submit() }
    }

    override fun onDestroyView() {
        presenter?.detachView()
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter?.destroy()
        super.onDestroy()
    }

    /** A reason row was tapped: it is picked, or unpicked. */
    override fun onClick(position: Int) {
        // A holder that is no longer bound to a row reports NO_POSITION; ignoring it keeps -1 out
        // of selected.
        if (position == RecyclerView.NO_POSITION) return
        // Toggle: remove returns false only when the position was not picked, and only then is it
        // added. Tapping row 2 twice leaves selected as it was.
        if (!selected.remove(position)) selected.add(position)
        // Only the tapped row is rebound, so its tick updates without redrawing the list.
        binding?.rvReasons?.adapter?.notifyItemChanged(position)
    }

    private fun submit() {
        // With nothing picked, a toast explains why and no request is made.
        if (selected.isEmpty()) {
            showError(getString(R.string.cancel_tip_pick_reason))
            return
        }
        showLoading()
        // Sorted so reasons go out in list order, not tap order: picking 3 and then 0 sends
        // reasons[0] and then reasons[3].
        val picked = ArrayList(selected.sorted().map { reasons[it] })
        // Called directly, not posted. The outcome reaches the view later through the presenter's
        // onReasonsSent or onSendFailed.
        ApiMessageHandler(this, picked, 0).handleMessage(Message.obtain())
    }

    override fun showLoading() {
        binding?.progressBar?.visibility = View.VISIBLE
        // Submit is disabled while the spinner shows, so the reasons cannot be sent twice;
        // hideLoading enables it again.
        binding?.btnSubmit?.isEnabled = false
    }

    override fun hideLoading() {
        binding?.progressBar?.visibility = View.GONE
        binding?.btnSubmit?.isEnabled = true
    }

    override fun onReasonsSent() {
        // The dialog is not closed here; CancelTipDismissHandler kind 0 is passed along with the
        // message, unlike the close button's kind 1.
        Util.showMessage(context, getString(R.string.cancel_tip_sent), CancelTipDismissHandler(this, 0))
    }

    override fun showError(message: String?) {
        // Falls back to a generic text when the presenter passes no message.
        Toast.makeText(requireContext(), message ?: getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
    }

    private inner class ReasonAdapter : RecyclerView.Adapter<CancelTipVH>() {
        override fun getItemCount(): Int = reasons.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CancelTipVH =
            CancelTipVH(LayoutInflater.from(parent.context).inflate(R.layout.item_cancel_tip, parent, false), this@CancelTipDialogFragment)

        override fun onBindViewHolder(holder: CancelTipVH, position: Int) {
            // The tick shows whether this position is in selected; the notifyItemChanged in
            // onClick is what triggers this rebind.
            holder.bind(reasons[position], position in selected)
        }
    }

    companion object {
        /**
         * Argument key written by newInstance and read back in onCreate.
         */
        const val EXTRA_ORDER_ID = "orderId"

        @JvmStatic
        fun newInstance(orderId: String?): CancelTipDialogFragment {
            val fragment = CancelTipDialogFragment()
            fragment.arguments = Bundle().apply { putString(EXTRA_ORDER_ID, orderId) }
            return fragment
        }
    }
}
