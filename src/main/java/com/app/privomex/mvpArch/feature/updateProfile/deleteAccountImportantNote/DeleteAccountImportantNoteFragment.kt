/*
 * First screen of account deletion: through its presenter it loads the delete-account form and
 * shows the form's note with a consent checkbox. The presenter is created in onCreate and attached
 * in onViewCreated. It is then asked to load the form with the box's current state, which comes
 * back with the form and is set on the box again. The action button adds DeleteAccountFragment
 * over the content area with a back-stack entry, so going back returns here.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccountImportantNote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.click.ViewClickDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentDeleteAccountImportantNoteBinding
import com.app.foodmandu.model.response.deleteAccount.DeleteAccountFormResponse
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount.DeleteAccountFragment
import com.app.foodmandu.util.Util
import ui.actions.CompoundCheckedListener

/**
 * The first step of deleting the account: the server's important note, and the consent the user
 * must tick before going on to the delete-account form.
 */
class DeleteAccountImportantNoteFragment : Fragment(), DeleteAccountImportantNoteView {
    @JvmField
    var binding: FragmentDeleteAccountImportantNoteBinding? = null

    @JvmField
    var presenter: DeleteAccountImportantNotePresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = DeleteAccountImportantNotePresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentDeleteAccountImportantNoteBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.attachView(this)
        val binding = binding ?: return
        binding.ivBack.setOnClickListener(ViewClickDispatcher(this, 17))
        // Ticking the consent enables the button (CompoundCheckedListener kind 0).
        binding.cbConsent.setOnCheckedChangeListener(CompoundCheckedListener(this, 0))
        binding.actionButton.setOnClickListener {
            // The form is added rather than replacing this screen, so this fragment stays under
            // it.
            requireActivity().supportFragmentManager.beginTransaction()
                .add(android.R.id.content, DeleteAccountFragment())
                .addToBackStack(null)
                .commit()
        }
        presenter?.loadForm(binding.cbConsent.isChecked)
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

    override fun showLoading() {
        binding?.progressBar?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding?.progressBar?.visibility = View.GONE
    }

    /**
     * hideProgress, onRequestFinished and hideLoading all end in hiding the progress bar; no
     * button is turned off or on here.
     */
    override fun hideProgress() {
        hideLoading()
    }

    override fun onDeleteAccountFormLoaded(form: DeleteAccountFormResponse, consentGiven: Boolean) {
        val binding = binding ?: return
        binding.tvNote.text = form.note ?: ""
        // If this differs from the box's current state, the change listener set in onViewCreated
        // runs as well.
        binding.cbConsent.isChecked = consentGiven
    }

    override fun onRequestFinished() {
        hideLoading()
    }

    override fun showError(message: String?) {
        // A null message falls back to the generic deletion failure text; showErrorMessage also
        // ends here.
        Util.showMessage(context, message ?: getString(R.string.delete_account_failed))
    }

    override fun showErrorMessage(message: String?) {
        showError(message)
    }
}
