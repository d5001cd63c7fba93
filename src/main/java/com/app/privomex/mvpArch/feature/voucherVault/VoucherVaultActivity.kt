/*
 * Shows the user's voucher codes under status tabs, with a field to add a new code, and drives a
 * VoucherVaultPresenter that it creates in onCreate and destroys in onDestroy. Requests go out
 * through loadVouchers and addVoucher. Answers come back through the VoucherVaultView methods.
 * showVouchers refills the one vouchers list that the adapter reads, keeping only the vouchers of
 * the status that loadVouchers last recorded.
 */
package com.app.foodmandu.mvpArch.feature.voucherVault

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.MessageDispatcher
import app.click.ViewClickDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.model.response.voucherListResponse.VoucherListResponse
import com.app.foodmandu.model.voucher.AddVoucherRequest
import com.app.foodmandu.util.Util
import com.google.android.material.tabs.TabLayout

/**
 * The voucher vault: the user's vouchers of the chosen type and status, and a field to add a code.
 * After a code is added, the confirmation's OK reloads the list (MessageDispatcher kind 7).
 */
class VoucherVaultActivity : AppCompatActivity(), VoucherVaultView {
    @JvmField
    var presenter: VoucherVaultPresenter? = null

    /** The voucher type shown. */
    @JvmField
    var currentType: String = TYPE_ALL

    /** The voucher status shown. */
    @JvmField
    var currentStatus: String = STATUS_ACTIVE

    /**
     * This is the one list the adapter reads by reference, so it is only cleared and refilled in
     * place, each time followed by notifyDataSetChanged.
     */
    private val vouchers = ArrayList<VoucherListResponse>()
    private var list: RecyclerView? = null
    private var emptyText: TextView? = null
    private var progressBar: ProgressBar? = null
    private var codeInput: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_voucher_vault)
        // The view is attached before the load at the end of onCreate, because the presenter sends
        // its requests through ifViewAttached.
        presenter = VoucherVaultPresenter().also { it.attachView(this) }
        findViewById<View>(R.id.iv_voucher_back).setOnClickListener(ViewClickDispatcher(this, 19))
        list = findViewById(R.id.rv_vouchers)
        emptyText = findViewById(R.id.tv_vouchers_empty)
        progressBar = findViewById(R.id.progress_vouchers)
        codeInput = findViewById(R.id.et_voucher_code)
        list?.layoutManager = LinearLayoutManager(this)
        list?.adapter = VoucherAdapter(vouchers)
        val statusTabs = findViewById<TabLayout>(R.id.tab_voucher_status)
        // Each tab's tag is its status string, which onTabSelected reads back. Tabs follow the
        // order of STATUSES, so ACTIVE is first.
        STATUSES.forEach { (status, title) -> statusTabs.addTab(statusTabs.newTab().setText(title).setTag(status)) }
        // The listener is added after the tabs, so the first tab's automatic selection while it is
        // added does not load; the call at the end of onCreate covers that. Reselecting the
        // current tab does nothing.
        statusTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = loadVouchers(currentType, tab.tag as String)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        findViewById<View>(R.id.btn_add_voucher).setOnClickListener { addVoucher() }
        // The first load uses type ALL and status ACTIVE, which matches the first tab.
        loadVouchers(currentType, currentStatus)
    }

    override fun onDestroy() {
        presenter?.destroy()
        super.onDestroy()
    }

    /** Shows the first page of the vouchers of [type] and [status]. */
    fun loadVouchers(type: String, status: String) {
        currentType = type
        currentStatus = status
        // Old rows are dropped at once, so while the request runs the list does not show vouchers
        // of the previous status.
        vouchers.clear()
        list?.adapter?.notifyDataSetChanged()
        // This is always the first page of PAGE_SIZE (20); neither type nor status is sent.
        presenter?.loadVouchers(1, PAGE_SIZE)
    }

    private fun addVoucher() {
        // The code is trimmed first, so one made only of spaces counts as empty and gets the field
        // error instead of a request.
        val code = codeInput?.text?.toString()?.trim().orEmpty()
        if (code.isEmpty()) {
            codeInput?.error = getString(R.string.voucher_code_required)
            return
        }
        Util.hideKeyboard(this)
        presenter?.addVoucher(AddVoucherRequest(code))
    }

    override fun showLoading() {
        progressBar?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        progressBar?.visibility = View.GONE
    }

    /** The list request carries no status (RxTaskSubscriber), so the vouchers of the picked status are kept here. */
    override fun showVouchers(vouchers: List<VoucherListResponse>) {
        this.vouchers.clear()
        // The match ignores case, so a voucher with status "active" shows under the ACTIVE tab.
        // For a page of 20 holding 12 ACTIVE and 8 USED vouchers, the ACTIVE tab shows 12.
        this.vouchers.addAll(vouchers.filter { it.status.equals(currentStatus, true) })
        list?.adapter?.notifyDataSetChanged()
        // The empty text also shows when the page had vouchers but none of the chosen status.
        emptyText?.visibility = if (this.vouchers.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onVoucherAdded() {
        codeInput?.setText("")
        Util.showMessage(this, getString(R.string.voucher_added), MessageDispatcher(this, 7))
    }

    override fun showError(message: String?) {
        // A null message falls back to the generic error text.
        Util.showMessage(this, message ?: getString(R.string.cart_error_generic))
    }

    /** One row per voucher: its code. */
    private class VoucherAdapter(private val vouchers: List<VoucherListResponse>) :
        RecyclerView.Adapter<VoucherAdapter.Holder>() {
        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val code: TextView = view.findViewById(R.id.tv_voucher_code)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_voucher, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.code.text = vouchers[position].voucherCode
        }

        override fun getItemCount() = vouchers.size
    }

    companion object {
        /**
         * TYPE_ALL and STATUS_ACTIVE are the starting values of currentType and currentStatus. The
         * strings in STATUSES are compared with each voucher's status, ignoring case.
         */
        const val TYPE_ALL = "ALL"
        const val STATUS_ACTIVE = "ACTIVE"
        private const val PAGE_SIZE = 20
        private val STATUSES = listOf(
            STATUS_ACTIVE to R.string.voucher_status_active,
            "USED" to R.string.voucher_status_used,
            "EXPIRED" to R.string.voucher_status_expired
        )
    }
}
