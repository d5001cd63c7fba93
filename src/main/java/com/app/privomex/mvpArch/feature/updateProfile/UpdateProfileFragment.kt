/*
 * Shows the logged-in user's names and mobile number in an editable form and sends changes through
 * UpdateProfilePresenter. The presenter is created in onCreate, attached in onViewCreated before
 * the profile is loaded, detached in onDestroyView and destroyed in onDestroy. The presenter
 * answers through the UpdateProfileView callbacks: the loading state, the loaded profile, errors
 * for single fields, and success. On success the locally stored user is updated from the form
 * before the confirmation is shown.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.callbacks.CallbackDispatcher
import app.callbacks2.MessageDispatcher
import app.click.ViewClickDispatcher
import com.activeandroid.query.Select
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentUpdateProfileBinding
import com.app.foodmandu.model.UserInfo
import com.app.foodmandu.model.response.userinfo.UserInfoResponse
import com.app.foodmandu.util.Util
import com.jakewharton.rxbinding.view.RxView
import rx.Subscription

/** Edit the first and last name and the mobile number of the logged-in user. */
class UpdateProfileFragment : Fragment(), UpdateProfileView {
    @JvmField
    var binding: FragmentUpdateProfileBinding? = null

    @JvmField
    var presenter: UpdateProfilePresenter? = null

    /**
     * Kept so onDestroyView can end the update-button click stream, whose lambda holds the binding
     * captured in onViewCreated.
     */
    private var saveClicks: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made here rather than with the view, so one presenter outlives view re-creation and is
        // destroyed only in onDestroy.
        presenter = UpdateProfilePresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentUpdateProfileBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached before loadProfile below, because the presenter acts only while a view is
        // attached.
        presenter?.attachView(this)
        val binding = binding ?: return
        binding.ivBack.setOnClickListener(ViewClickDispatcher(this, 14))
        // Save reads the form and has it checked (CallbackDispatcher branch 11).
        val save = CallbackDispatcher(this, 11)
        saveClicks = RxView.clicks(binding.btnUpdate).subscribe { click ->
            binding.firstName.error = null
            binding.lastName.error = null
            binding.phoneNumber.error = null
            save.invoke(click)
        }
        presenter?.loadProfile()
    }

    override fun onDestroyView() {
        // The click stream ends and the presenter detaches before the binding is cleared; any
        // later callback finds binding null and does nothing.
        saveClicks?.unsubscribe()
        presenter?.detachView()
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter?.destroy()
        super.onDestroy()
    }

    override fun showLoading() {
        binding?.progressBar?.visibility = View.VISIBLE
        // The update button stays off while a request runs, so the form can't be sent twice;
        // hideLoading turns it back on.
        binding?.btnUpdate?.isEnabled = false
    }

    override fun hideLoading() {
        binding?.progressBar?.visibility = View.GONE
        binding?.btnUpdate?.isEnabled = true
    }

    override fun showProfile(userInfo: UserInfoResponse) {
        val binding = binding ?: return
        // Null profile fields become empty text.
        binding.firstName.setText(userInfo.firstName ?: "")
        binding.lastName.setText(userInfo.lastName ?: "")
        binding.phoneNumber.setText(userInfo.phone ?: "")
        binding.email.text = userInfo.email ?: ""
    }

    override fun showFirstNameError() {
        binding?.firstName?.error = getString(R.string.update_profile_first_name_error)
    }

    override fun showLastNameError() {
        binding?.lastName?.error = getString(R.string.update_profile_last_name_error)
    }

    override fun showPhoneLengthError() {
        binding?.phoneNumber?.error = getString(R.string.update_profile_phone_length_error)
    }

    override fun showPhoneFormatError() {
        binding?.phoneNumber?.error = getString(R.string.update_profile_phone_format_error)
    }

    override fun showUpdateLoading() {
        showLoading()
    }

    /** Keeps the stored user in step with what was saved, then goes back (MessageDispatcher kind 3). */
    override fun onProfileUpdated() {
        val binding = binding ?: return
        // The first stored UserInfo row is taken as the user, and its fields are set from the
        // form, trimmed. If no row is stored, only the confirmation is shown.
        val user = Select().from(UserInfo::class.java).executeSingle<UserInfo>()
        if (user != null) {
            user.firstName = binding.firstName.text.toString().trim()
            user.lastName = binding.lastName.text.toString().trim()
            user.phone = binding.phoneNumber.text.toString().trim()
            user.save()
        }
        Util.showInfo(context, getString(R.string.update_profile_success), null, MessageDispatcher(this, 3), false, null)
    }

    override fun showError(message: String?) {
        // A null message falls back to the generic failure text.
        Util.showMessage(context, message ?: getString(R.string.update_profile_failed))
    }
}
