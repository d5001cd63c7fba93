/*
 * Shows the account tab as either a guest view or a profile read from local storage. The view is
 * built in onCreateView and wired in onViewCreated. It is redrawn on every resume and on every
 * back-stack change, so it is current again when a screen stacked over the activity's content
 * pops. The presenter lives as long as the fragment and is attached and detached with each view.
 * The binding is nulled in onDestroyView, so every method that touches the view checks it first.
 * Logout is confirmed in a dialog and then handed to a main-looper handler; guest-login results
 * arrive through the listener methods.
 */
package com.app.foodmandu.mvpArch.feature.account

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.callbacks2.MessageDispatcher
import com.activeandroid.query.Select
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentAccountBinding
import com.app.foodmandu.feature.http.GuestLoginHttpService
import com.app.foodmandu.model.UserInfo
import com.app.foodmandu.mvpArch.feature.changePassword.ChangePasswordFragment
import com.app.foodmandu.mvpArch.feature.login.LoginActivity
import com.app.foodmandu.mvpArch.feature.manageDeliveryAddress.ManageDeliveryAddressFragment
import com.app.foodmandu.mvpArch.feature.updateProfile.UpdateProfileFragment
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount.DeleteAccountFragment
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccountImportantNote.DeleteAccountImportantNoteFragment
import com.app.foodmandu.mvpArch.feature.voucherVault.VoucherVaultActivity
import com.app.foodmandu.util.Util

/**
 * The account tab: a guest is offered the login; a user sees the profile and can edit it, open the
 * voucher vault, change the password, manage the addresses, delete the account or log out. The
 * screens it opens are pushed over the whole activity and come back here when closed.
 */
class AccountFragment : Fragment(), AccountView, GuestLoginHttpService.GuestLoginListener {
    /**
     * Set in onCreateView and cleared in onDestroyView; it is null outside that window, and the
     * view methods below return or skip on null.
     */
    @JvmField
    var binding: FragmentAccountBinding? = null

    /**
     * Created in onCreate and destroyed in onDestroy, so one presenter serves every view this
     * fragment creates, attached again in each onViewCreated.
     */
    @JvmField
    var presenter: AccountPresenter? = null

    /** Refreshes the tab when a screen it opened (edit profile, delete account, ...) closes. */
    private val backStackListener = FragmentManager.OnBackStackChangedListener {
        // Guarded on the binding so a back-stack change never draws into a view that is gone.
        if (binding != null) updateLoginView(Util.isLoggedIn())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = AccountPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to container, because the fragment manager adds the returned
        // root itself.
        val binding = FragmentAccountBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with detachView in onDestroyView, so the presenter holds a view only while one
        // exists.
        presenter?.attachView(this)
        val binding = binding ?: return
        binding.btnLogin.setOnClickListener { startActivity(Intent(requireContext(), LoginActivity::class.java)) }
        binding.tvEditProfile.setOnClickListener { open(UpdateProfileFragment()) }
        // These two rows are looked up by id from the root rather than through generated binding
        // fields.
        binding.root.findViewById<View>(R.id.tvDeliveryAddresses).setOnClickListener { open(ManageDeliveryAddressFragment()) }
        binding.root.findViewById<View>(R.id.tvVoucherVault).setOnClickListener { startActivity(Intent(requireContext(), VoucherVaultActivity::class.java)) }
        binding.tvChangePassword.setOnClickListener { open(ChangePasswordFragment()) }
        // Only the delete-account entry gets a back-stack name
        // (DeleteAccountFragment.BACK_STACK_NAME); every other screen opened here gets an unnamed
        // entry.
        binding.tvDeleteAccount.setOnClickListener { open(DeleteAccountImportantNoteFragment(), DeleteAccountFragment.BACK_STACK_NAME) }
        binding.tvLogout.setOnClickListener { confirmLogout() }
        // Registered on the activity's manager because open() pushes screens there, not into this
        // fragment's child manager. It is removed in onDestroyView, so a re-created view never
        // adds a second listener.
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(backStackListener)
    }

    override fun onResume() {
        super.onResume()
        // Covers returning from LoginActivity or VoucherVaultActivity, which are activities and so
        // never fire the back-stack listener.
        updateLoginView(Util.isLoggedIn())
    }

    override fun onDestroyView() {
        // Removed before the binding is cleared, mirroring the registration in onViewCreated.
        requireActivity().supportFragmentManager.removeOnBackStackChangedListener(backStackListener)
        presenter?.detachView()
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter?.destroy()
        super.onDestroy()
    }

    /** Shows the profile of the stored user, or the login offer for a guest. */
    fun updateLoginView(isLoggedIn: Boolean) {
        val binding = binding ?: return
        // The single stored UserInfo row is read only when logged in; for a guest, or when no row
        // exists, user is null and the name, email and phone become empty.
        val user = if (isLoggedIn) Select().from(UserInfo::class.java).executeSingle<UserInfo>() else null
        binding.guestLayout.visibility = if (isLoggedIn) View.GONE else View.VISIBLE
        binding.userLayout.visibility = if (isLoggedIn) View.VISIBLE else View.GONE
        // listOfNotNull drops missing parts, so first name "Ann" with no last name shows "Ann"
        // with no trailing space.
        binding.tvName.text = listOfNotNull(user?.firstName, user?.lastName).joinToString(" ")
        binding.tvEmail.text = user?.email ?: ""
        binding.tvPhone.text = user?.phone ?: ""
    }

    private fun open(fragment: Fragment, backStackName: String? = null) {
        // Adds over android.R.id.content instead of replacing, so this tab keeps its view
        // underneath. Each screen gets its own back-stack entry, so Back removes it and fires
        // backStackListener.
        requireActivity().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment)
            .addToBackStack(backStackName)
            .commit()
    }

    /** Logs out once confirmed (MessageDispatcher kind 2). */
    private fun confirmLogout() {
        // The handler runs on the main looper, so the message sent after confirmation is handled
        // on the UI thread by the MessageDispatcher built for this fragment.
        val handler = Handler(Looper.getMainLooper(), MessageDispatcher(this, 2))
        Util.showConfirmationDialog(context, getString(R.string.account_logout_confirm)) { _, _ ->
            showLoading()
            // The progress bar is shown before the message is posted, so it is visible while the
            // logout runs.
            handler.sendEmptyMessage(0)
        }
    }

    override fun showLoading() {
        binding?.progressBar?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding?.progressBar?.visibility = View.GONE
    }

    override fun onGuestLoginSuccess() {
        hideLoading()
        // The tab is redrawn from the current login state, not assumed to be logged in.
        updateLoginView(Util.isLoggedIn())
    }

    override fun onGuestLoginFailure(message: String?) {
        hideLoading()
        // Falls back to the generic login-failed text when the service gives no message.
        Util.showMessage(context, message ?: getString(R.string.login_failed))
    }
}
