/*
 * On first creation the dialog posts a CelebrationDialogRunnable to the main thread, and
 * onDestroyView cancels that post if it has not run yet. RecommendationBaseAdapter lists the
 * recommendations, and each tap goes to RecommendationClickHandler. The rate and close buttons use
 * RateAppClickListener actions 0 and 1. Any dismissal then runs onClosed.
 */
package com.app.foodmandu.feature.cart.successDialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.successrate.RateAppClickListener
import com.app.foodmandu.R
import com.app.foodmandu.feature.cart.checkoutSuccess.RecommendationBaseAdapter
import com.app.foodmandu.model.checkOutRecommendation.RecommendationData
import com.app.foodmandu.util.CelebrationDialogRunnable
import com.app.foodmandu.util.DialogClass

/**
 * Shown when the order is placed: a celebration plays over it, the recommendations (when there are
 * any) can be opened, and the user can rate the app or close it; [onClosed] runs when it closes.
 */
class SuccessDialogFragmentNew : DialogFragment() {

    /** The sections of recommendations to show. */
    var recommendations: List<RecommendationData> = emptyList()

    /**
     * Runs after every dismissal, whatever closes the dialog.
     */
    var onClosed: (() -> Unit)? = null

    /**
     * Bound to the main looper, so the celebration runs on the UI thread after onViewCreated
     * returns.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_success_new, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecommendations(view.findViewById(R.id.rv_success_recommendations))
        view.findViewById<View>(R.id.btn_rate_app).setOnClickListener(RateAppClickListener(this, 0))
        view.findViewById<View>(R.id.btn_success_close).setOnClickListener(RateAppClickListener(this, 1))
        // Only a fresh dialog posts the celebration; one recreated from saved state, such as after
        // a rotation, does not play it again.
        if (savedInstanceState == null) {
            handler.post(CelebrationDialogRunnable(DialogClass(requireContext())))
        }
    }

    /**
     * Reads recommendations once, so they must be set before the view is created. An empty list
     * hides the RecyclerView, but the adapter is still attached.
     */
    private fun setupRecommendations(list: RecyclerView) {
        list.visibility = if (recommendations.isEmpty()) View.GONE else View.VISIBLE
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = RecommendationBaseAdapter(
            recommendations,
            RecommendationClickHandler(this)
        )
    }

    override fun onDestroyView() {
        // Drops the celebration post if it is still pending, so it does not run after the view is
        // gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Called after super.onDismiss, on every dismissal, so the caller's code sees the dialog
        // already dismissed.
        onClosed?.invoke()
    }
}
