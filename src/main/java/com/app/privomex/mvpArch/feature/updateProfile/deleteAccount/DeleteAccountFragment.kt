/*
 * Second step of deleting an account: it loads the form through DeleteAccountPresenter, makes one
 * radio button for each reason in it, and on delete sends the checked reason's text with the
 * trimmed comment. The presenter is created in onCreate, attached in onViewCreated before
 * loadForm, detached in onDestroyView and destroyed in onDestroy. When the presenter reports the
 * deletion, onAccountDeleted clears local user data, starts a guest login, and shows a
 * confirmation whose OK pops the back stack down through the entry named BACK_STACK_NAME.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.click.ViewClickDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentDeleteAccountBinding
import com.app.foodmandu.feature.cart.myBasket.CartSqlite
import com.app.foodmandu.feature.http.GuestLoginHttpService
import com.app.foodmandu.model.deleteAccount.DeleteAccountRequest
import com.app.foodmandu.model.event.LoginEvent
import com.app.foodmandu.model.response.deleteAccount.DeleteAccountFormResponse
import com.app.foodmandu.mvpArch.database.SavedAddressDbManager
import com.app.foodmandu.mvpArch.feature.account.ChatLogoutCallback
import com.app.foodmandu.util.Util
import com.synevik.library.core.SyneVik
import org.greenrobot.eventbus.EventBus

/**
 * The delete-account form: the user picks a reason (and may add a comment), then the account is
 * deleted and the app goes on with a guest session.
 */
class DeleteAccountFragment : Fragment(), DeleteAccountView {
    @JvmField
    var binding: FragmentDeleteAccountBinding? = null

    @JvmField
    var presenter: DeleteAccountPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = DeleteAccountPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentDeleteAccountBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.attachView(this)
        val binding = binding ?: return
        binding.ivBack.setOnClickListener(ViewClickDispatcher(this, 15))
        // Delete runs submit, which checks the form here before anything is sent.
        binding.btnDelete.setOnClickListener { submit() }
        presenter?.loadForm()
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

    private fun submit() {
        val binding = binding ?: return
        // When no button is checked the group's checked id is -1, which no child has, so checked
        // is null and the user is asked to pick a reason.
        val checked = binding.reasonGroup.findViewById<RadioButton>(binding.reasonGroup.checkedRadioButtonId)
        if (checked == null) {
            showError(getString(R.string.delete_account_pick_reason))
            return
        }
        val comment = binding.etComment.text.toString().trim()
        // The reason is sent as the button's label, which is the reason string from the form, not
        // its position.
        presenter?.deleteAccount(DeleteAccountRequest(checked.text.toString(), comment))
    }

    override fun showLoading() {
        binding?.progressBar?.visibility = View.VISIBLE
        binding?.btnDelete?.isEnabled = false
    }

    override fun hideLoading() {
        binding?.progressBar?.visibility = View.GONE
        binding?.btnDelete?.isEnabled = true
    }

    override fun onDeleteAccountFormLoaded(form: DeleteAccountFormResponse) {
        val binding = binding ?: return
        binding.tvDescription.text = form.note ?: ""
        // Old buttons are removed first so a reload does not list reasons twice. A null reasons
        // list leaves the group empty, and submit then always asks for a reason.
        binding.reasonGroup.removeAllViews()
        form.reasons?.forEach { reason ->
            val button = RadioButton(requireContext())
            // Each button needs its own id: the group tracks the checked button by id, and submit
            // looks it up by that id.
            button.id = View.generateViewId()
            button.text = reason
            binding.reasonGroup.addView(button)
        }
    }

    /**
     * The user is gone: the session with the stored profile, the saved addresses, the device copy of
     * the server carts and the chat session are dropped, a guest session is opened, and the delete screens close.
     */
    override fun onAccountDeleted() {
        Util.clearUserSession()
        SavedAddressDbManager.clearAll()
        CartSqlite.dropServerCarts()
        if (SyneVik.isInitialized()) {
            SyneVik.logout(ChatLogoutCallback())
        }
        EventBus.getDefault().post(LoginEvent())
        val guestLogin = GuestLoginHttpService()
        // The guest login is marked as coming from a logout and given the application context
        // before its request starts.
        guestLogin.isFromLogout = true
        guestLogin.context = requireContext().applicationContext
        guestLogin.requestLogin()
        // OK closes this form and the note screen under it.
        val close = Handler.Callback {
            // The inclusive flag also pops the entry that has this name, not only the entries
            // above it. With no activity, nothing is popped.
            activity?.supportFragmentManager?.popBackStack(BACK_STACK_NAME, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            true
        }
        Util.showInfo(context, getString(R.string.delete_account_success), null, close, false, null)
    }

    override fun showError(message: String?) {
        Util.showMessage(context, message ?: getString(R.string.delete_account_failed))
    }

    /**
     * Holds the back-stack name that the inclusive pop in onAccountDeleted searches for.
     */
    companion object {
        /** The back-stack entry the note screen is pushed under; this form goes on top of it. */
        const val BACK_STACK_NAME = "deleteAccount"
    }
}
