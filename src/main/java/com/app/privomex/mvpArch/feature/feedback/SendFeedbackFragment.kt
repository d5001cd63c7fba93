/*
 * Builds the feedback screen from its arguments, which are an optional order id and a list of
 * photo URLs. With an order id, the form is loaded when the view is created and filled in by
 * showFeedbackForm. Send checks that a rating or a comment is given, then sends order feedback, or
 * customer feedback when there is no order. The presenter shows and hides loading around each
 * request, with Send disabled meanwhile, and reports success through onFeedbackSent, which opens
 * the thank-you dialog. The binding exists only between onCreateView and onDestroyView, so the
 * view callbacks read it with safe calls.
 */
package com.app.foodmandu.mvpArch.feature.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.MultiAction
import app.callbacks.CallbackDispatcher
import app.handler.MessageHandler
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentSendFeedbackBinding
import com.app.foodmandu.model.request.feedback.SendOrderFeedbackRequest
import com.app.foodmandu.model.response.customerFeedback.CustomerFeedBack
import com.app.foodmandu.model.response.feedbackNew.FeedbackResponseNew
import com.app.foodmandu.util.libs.sweetAlertDialog.SweetAlertDialog
import com.bumptech.glide.Glide

/**
 * Feedback about an order (or, without one, about the app): stars and a comment, with the order's
 * photos (tap one to see it full screen). Once sent, a dialog thanks the user and OK goes back.
 */
class SendFeedbackFragment : Fragment(), SendFeedbackView {
    /**
     * Set in onCreateView and nulled in onDestroyView, so it is null whenever the fragment has no
     * view.
     */
    @JvmField
    var binding: FragmentSendFeedbackBinding? = null

    @JvmField
    var presenter: SendFeedbackPresenter? = null

    /** The photos shown; a tapped one opens full screen (CallbackDispatcher 23). */
    @JvmField
    var imageUrls: List<String> = emptyList()

    /**
     * Read from the arguments on each access, so it is null both when newInstance got no order id
     * and when the fragment has no arguments.
     */
    private val orderId: String?
        get() = arguments?.getString(EXTRA_ORDER_ID)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = SendFeedbackPresenter()
        // A missing list becomes empty, which hides the photo row in onViewCreated.
        imageUrls = arguments?.getStringArrayList(EXTRA_IMAGE_URLS) ?: emptyList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSendFeedbackBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached before loadFeedbackForm, because the presenter sends requests only while a view
        // is attached.
        presenter?.attachView(this)
        val binding = binding ?: return
        binding.ivBack.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.rvImages.visibility = if (imageUrls.isEmpty()) View.GONE else View.VISIBLE
        binding.rvImages.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvImages.adapter = ImageAdapter()
        binding.btnSend.setOnClickListener { send() }
        // Without an order id no form is loaded and the rating and comment start empty.
        orderId?.let { presenter?.loadFeedbackForm(it) }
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

    private fun send() {
        val binding = binding ?: return
        // Rejected only when both are missing: a rating of 0 with a blank comment fails, while 3
        // stars with no comment, or 0 stars with text, passes.
        if (binding.ratingBar.rating <= 0f && binding.editComment.text.isNullOrBlank()) {
            showError(getString(R.string.feedback_required))
            return
        }
        if (orderId != null) {
            // The comment is trimmed before it is sent, and the rating goes as the bar's float
            // value.
            presenter?.sendOrderFeedback(SendOrderFeedbackRequest(orderId, binding.ratingBar.rating, binding.editComment.text.toString().trim()))
        } else {
            presenter?.sendCustomerFeedback(CustomerFeedBack())
        }
    }

    override fun showLoading() {
        binding?.progressBar?.visibility = View.VISIBLE
        binding?.btnSend?.isEnabled = false
    }

    override fun hideLoading() {
        binding?.progressBar?.visibility = View.GONE
        binding?.btnSend?.isEnabled = true
    }

    /** The form names the order and what the stars rate, with the rating and comment already given. */
    override fun showFeedbackForm(form: FeedbackResponseNew) {
        val binding = binding ?: return
        // The order number falls back to the order id argument when the form carries none.
        binding.tvOrder.text = getString(R.string.feedback_order, form.vendorName ?: "", form.orderNumber ?: orderId)
        binding.tvQuestions.text = getString(R.string.feedback_questions, form.questions?.joinToString(", ") ?: "")
        // Only the fields the form has overwrite the inputs; null ones leave what is already
        // there.
        form.rating?.let { binding.ratingBar.rating = it }
        form.comment?.let { binding.editComment.setText(it) }
    }

    override fun onFeedbackSent() {
        val activity = activity ?: return
        // Skipped when the fragment is no longer attached to an activity.
        SweetAlertDialog(activity)
            .setTitleText(getString(R.string.feedback_thanks))
            .setContentText(getString(R.string.feedback_sent))
            .setConfirmClickListener(MultiAction(MessageHandler(this), activity, orderId?.toIntOrNull() ?: 0, 0))
            .show()
    }

    override fun showError(message: String?) {
        // requireContext throws when the fragment is detached, so this must run while it is
        // attached.
        Toast.makeText(requireContext(), message ?: getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
    }

    private inner class ImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = imageUrls.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_vendor_rating_image, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val image = holder.itemView.findViewById<View>(R.id.ivRatingImage) as ImageView
            Glide.with(image.context).load(imageUrls[position]).placeholder(R.drawable.placeholder_image).into(image)
            // The position is read when the row is tapped rather than when it is bound.
            holder.itemView.setOnClickListener { CallbackDispatcher(this@SendFeedbackFragment, 23).invoke(holder.absoluteAdapterPosition) }
        }
    }

    companion object {
        const val EXTRA_ORDER_ID = "orderId"
        const val EXTRA_IMAGE_URLS = "imageUrls"

        @JvmStatic
        fun newInstance(orderId: String?, imageUrls: ArrayList<String>?): SendFeedbackFragment {
            val fragment = SendFeedbackFragment()
            // Kept in the arguments so the system can recreate the fragment with the same order
            // and photos.
            fragment.arguments = Bundle().apply { putString(EXTRA_ORDER_ID, orderId); putStringArrayList(EXTRA_IMAGE_URLS, imageUrls) }
            return fragment
        }
    }
}
