/*
 * Screen for rating an order's vendor, started with the Intent from newIntent, which carries the
 * order id, vendor name and photo URLs as extras. onCreate attaches the presenter, shows the name
 * and hands the photo list to VendorRatingViewHolder. submit checks that stars were given, packs
 * the order id, rating and trimmed review into one JSON string, and sends it through the
 * presenter. Success shows a toast and closes the screen.
 */
package com.app.foodmandu.mvpArch.feature.vendorRating

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.app.foodmandu.R
import com.app.foodmandu.databinding.ActivityVendorRatingBinding
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.vendorRating.VendorRatingViewHolder
import com.google.gson.Gson

/**
 * Rates an order's vendor: stars and a review, with the order's photos (tap one to see it full
 * screen). Sent, it thanks the user and closes.
 */
class VendorRatingActivity : BaseMvpActivity(), VendorRatingView {
    @JvmField
    var binding: ActivityVendorRatingBinding? = null

    /**
     * Created with the activity, so it lives as long as the activity does; it is detached and
     * destroyed in onDestroy.
     */
    @JvmField
    val presenter = VendorRatingPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityVendorRatingBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        presenter.attachView(this)
        binding.ivBack.setOnClickListener { finish() }
        binding.tvVendorName.text = intent.getStringExtra(EXTRA_VENDOR_NAME) ?: ""
        // A missing photo list becomes an empty list.
        VendorRatingViewHolder(binding.layoutPhotos, this).bind(intent.getStringArrayListExtra(EXTRA_IMAGE_URLS) ?: arrayListOf())
        binding.btnSubmit.setOnClickListener { submit() }
    }

    override fun onDestroy() {
        presenter.detachView()
        presenter.destroy()
        super.onDestroy()
    }

    private fun submit() {
        val binding = binding ?: return
        val rating = binding.ratingBar.rating
        // The rating bar gives 0 when no star is set; that case stops here with a message and
        // sends nothing.
        if (rating <= 0f) {
            showError(getString(R.string.rating_required))
            return
        }
        // For example, order "A1", 4.5 stars and review "  good " become
        // {"orderId":"A1","rating":4.5,"review":"good"}, with keys in the order mapOf keeps.
        val data = Gson().toJson(
            mapOf(
                "orderId" to intent.getStringExtra(EXTRA_ORDER_ID),
                "rating" to rating,
                "review" to binding.editReview.text.toString().trim()
            )
        )
        // Loading starts before the request, so the submit button stays off until hideLoading.
        showLoading()
        presenter.submitRating(this, data)
    }

    override fun showLoading() {
        binding?.progressBar?.visibility = View.VISIBLE
        binding?.btnSubmit?.isEnabled = false
    }

    override fun hideLoading() {
        binding?.progressBar?.visibility = View.GONE
        binding?.btnSubmit?.isEnabled = true
    }

    override fun onRatingSubmitted() {
        Toast.makeText(this, R.string.rating_sent, Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun showError(message: String?) {
        Toast.makeText(this, message ?: getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val EXTRA_ORDER_ID = "orderId"
        const val EXTRA_VENDOR_NAME = "vendorName"
        const val EXTRA_IMAGE_URLS = "imageUrls"

        @JvmStatic
        fun newIntent(context: Context, orderId: String?, vendorName: String?, imageUrls: ArrayList<String>?): Intent =
            Intent(context, VendorRatingActivity::class.java)
                .putExtra(EXTRA_ORDER_ID, orderId)
                .putExtra(EXTRA_VENDOR_NAME, vendorName)
                .putStringArrayListExtra(EXTRA_IMAGE_URLS, imageUrls)
    }
}
