/*
 * Drives a change-password screen with three password fields and a submit button. Every text
 * change in a field calls a set of view model checks, and then `onChangePassword` with all three
 * current texts. The view model sends back `LceState` updates and one-off events. The state
 * updates put validation messages on the fields and turn the submit button on or off. The events
 * show snackbars. `onCreate` must set `viewModel` before `onCreateView` subscribes to it.
 */
package net.solrarel.common.fragments.settings.changepassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import app.error.UseCaseError as LceError
import app.common.lce.LceState
import app.common.lce.LceSubscriber
import kotlinx.android.synthetic.main.fragment_settings_change_password.*
import net.solrarel.app.R.drawable as DrawableIds
import net.solrarel.app.R.layout as LayoutIds
import net.solrarel.app.R.string as StringIds
import net.solrarel.common.extensions.navigateBack
import net.solrarel.common.extensions.observe
import net.solrarel.common.ui.base.BaseLceFragment

class ChangePasswordFragment : BaseLceFragment() {

    /**
     * Set in `onCreate` and first read in `onCreateView`, which the fragment lifecycle always
     * calls later.
     */
    private lateinit var viewModel: ChangePasswordViewModel

    companion object Factory {
        fun create(): ChangePasswordFragment {
            return ChangePasswordFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping the provider to this fragment keeps one view model for the fragment's whole
        // lifetime, not one per view.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ChangePasswordViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        inflateLayout(inflater, LayoutIds.fragment_settings_change_password)
        // Subscribing with `viewLifecycleOwner` ends the subscription when the view is destroyed,
        // so a recreated view does not stack observers. Each emission builds a new observer whose
        // init dispatches that one state, and then the observer is discarded.
        viewModel.observeState().observe(viewLifecycleOwner) {
            PasswordChangeObserver(it)
        }
        viewModel.observeEvents().observe(viewLifecycleOwner, { showMessage(it) })
        return binding.rootView
    }

    inner class PasswordChangeObserver(changeState: LceState<ChangePasswordState>) : LceSubscriber<ChangePasswordState>() {

        init {
            handle(changeState)
        }

        override fun onEmpty(empty: Boolean) {
            timber.log.Timber.d("[app] passwordChange onEmpty:$empty")
        }

        override fun onError(error: LceError) {
            timber.log.Timber.d("[app] passwordChange onError:$error")
            // `view` is null once the view is destroyed, so a late error is only logged.
            view?.let { Snackbar.make(it, getString(StringIds.oops_something_went_wrong), Snackbar.LENGTH_LONG).show() }
        }

        override fun onLoading(loading: Boolean) {
            timber.log.Timber.d("[app] passwordChange onLoading:$loading")
            showLoading(loading)
        }

        override fun onContent(state: ChangePasswordState) {
            timber.log.Timber.d("[app] passwordChange onContent:${state}")

            // Only a non-null error reaches its field; a null error makes no call on that field
            // here.
            state.currentPasswordError()?.let {
                lCurrentPassword.showValidationResult(it.message())
            }

            state.newPasswordError()?.let {
                lNewPassword.showValidationResult(it.message())
            }

            state.repeatPasswordError()?.let {
                lRepeatPassword.showValidationResult(it.message())
            }

            val submitButton = btnSubmit
            // Runs on every content state, so the button always follows the latest state.
            submitButton.isEnabled = state.isSubmitEnabled()
        }
    }

    private fun showMessage(event: ChangePasswordEvent) {
        // Both event kinds show the same long snackbar with the event's own message.
        when (event) {
            is ErrorEvent -> {
                view?.let { Snackbar.make(it, event.message(), Snackbar.LENGTH_LONG).show() }
            }
            is MessageEvent -> {
                view?.let { Snackbar.make(it, event.message(), Snackbar.LENGTH_LONG).show() }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Toolbar and listeners are set before `loadData`, so state that arrives after loading
        // finds its views wired.
        setupToolbar()
        bindViews()
        loadData()
    }

    private fun setupToolbar() {
        val title = getString(StringIds.settings_change_password)
        toolbarTitle = title
        setupNavigationIcon(requireContext(), DrawableIds.ic_back)
        setToolbarNavigationListener(View.OnClickListener {
            navigateBack()
        })
        showToolbar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onEmptyAction() {
    }

    override fun onRetry() {
        // Retry resets the view model instead of repeating the failed call.
        viewModel.onReset()
    }

    private fun bindViews() {
        lCurrentPassword.setPasswordMode()
        lNewPassword.setPasswordMode()
        lRepeatPassword.setPasswordMode()
        // Each listener reruns the checks that involve the edited field and its partner fields. It
        // then passes all three texts to `onChangePassword`. For example, an edit to the current
        // password reruns the stale check against the new password's text.
        lCurrentPassword.setOnTextChangeListener {
            viewModel.validateCurrentPassword()
            viewModel.validateCurrentPasswordLength(it)
            viewModel.validateStalePassword(it, lNewPassword.getText())
            viewModel.onChangePassword(it, lNewPassword.getText(), lRepeatPassword.getText())
        }
        lNewPassword.setOnTextChangeListener {
            // Editing the new password also rechecks the current password's length. Editing the
            // repeat field rechecks the new password's length, so an earlier field is checked
            // again when the user moves past it.
            viewModel.forceValidateCurrentPasswordLength(lCurrentPassword.getText())
            viewModel.validateNewPasswordLength(it)
            viewModel.validatePasswordMatch(it, lRepeatPassword.getText())
            viewModel.validateStalePassword(lCurrentPassword.getText(), it)
            viewModel.onChangePassword(lCurrentPassword.getText(), it, lRepeatPassword.getText())
        }
        lRepeatPassword.setOnTextChangeListener {
            viewModel.forceValidateNewPasswordLength(lNewPassword.getText())
            viewModel.validateRepeatPasswordLength(it)
            viewModel.validatePasswordMatch(lNewPassword.getText(), it)
            viewModel.onChangePassword(lCurrentPassword.getText(), lNewPassword.getText(), it)
        }
        btnSubmit.setOnClickListener(submitClickListener)
    }

    private val submitClickListener: View.OnClickListener = View.OnClickListener {
        // Only the current and new passwords are sent; the repeat field's only role is the
        // `validatePasswordMatch` check.
        viewModel.changePassword(lCurrentPassword.getText(), lNewPassword.getText())
    }
}
