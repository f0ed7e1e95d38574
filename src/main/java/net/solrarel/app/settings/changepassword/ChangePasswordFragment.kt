/*
 * Screen for changing the account password: three password fields report every edit to the view
 * model, and submitting sends the current and new password to checkDeviceAndChangePassword. Before
 * a field is re-validated, the shared validators held by the view model are fed that field's text
 * together with the text of the field it is compared with. This way the same-password and
 * repeat-match checks see the latest values. State emissions pass through PasswordChangeObserver,
 * which toggles the submit button and refresh indicator and shows a snackbar on error. One-off
 * events become bottom sheets or close the screen.
 */
package net.solrarel.app.settings.changepassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.callbacks.SessionCallbacks
import app.databinding.FragmentSettingsChangePasswordBinding
import app.error.UseCaseError
import javax.inject.Inject
import app.common.lce.LceRenderer
import app.common.lce.LceState
import logging.Timber2
import net.solrarel.app.R
import net.solrarel.app.widgets.BottomSheetDialogPayload
import net.solrarel.app.widgets.MessageType
import net.solrarel.app.widgets.PayloadBottomSheetDialog
import net.solrarel.common.extensions.makeSnackbar
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.popBackStack
import password.requirement.PasswordRequirement
import app.util.KeyboardHelper
import net.solrarel.app.onboarding.setErrorText
import net.solrarel.app.onboarding.setOnTextChangeListener
import net.solrarel.app.onboarding.setValidator
import net.solrarel.app.onboarding.text
import net.solrarel.app.onboarding.updateRequirements

class ChangePasswordFragment : Hilt_ChangePasswordFragment() {

    companion object {
        /**
         * Takes no arguments, so the fragment carries no arguments bundle.
         */
        fun newInstance(): ChangePasswordFragment {
            return ChangePasswordFragment()
        }
    }

    /**
     * Scoped to this fragment, so its validators and state outlive a rebuilt view on configuration
     * changes.
     */
    private val viewModel: ChangePasswordViewModel by viewModels()

    /**
     * Set in onCreateView; reading it earlier throws because the lateinit is not yet initialised.
     */
    private lateinit var binding: FragmentSettingsChangePasswordBinding

    /**
     * Used only to close the screen when a ChangePasswordInitialState event arrives.
     */
    @Inject
    lateinit var mainActivityNavigationController: SessionCallbacks

    private val onSubmitListener = View.OnClickListener { onSubmitClicked(it) }

    override fun onRefresh() {
        // not implemented
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Passing true attaches the inflated layout to the container from bindingBaseRepo, which
        // is why bindingBase.root, not binding.root, is returned.
        binding = FragmentSettingsChangePasswordBinding.inflate(
            layoutInflater,
            bindingBaseRepo.lBaseToolbarRepoFragmentContainer,
            true,
        )

        // Each state emission constructs a fresh PasswordChangeObserver whose init block renders
        // it at once. Tying this to viewLifecycleOwner stops delivery once the view is destroyed.
        observe(viewModel.state, viewLifecycleOwner) {
            PasswordChangeObserver(it)
        }
        observe(viewModel.event, viewLifecycleOwner) {
            // The cast throws if the event stream ever emits something that is not a
            // ChangePasswordSealedBase.
            renderEvent(it as ChangePasswordSealedBase)
        }

        return bindingBase.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // Runs after onCreateView, so binding is already initialised when the fields are wired.
        setupPasswordFields()
        disableRefresh()
    }

    /**
     * Clears view model state when the base class reports the screen locked.
     */
    override fun onLocked() {
        viewModel.resetState()
    }

    private fun setupPasswordFields() {
        // Requirement rows are added before any text listener exists, so the first edit of the new
        // password has entries for updateRequirements to check.
        setupPasswordRequirements()

        binding.lCurrentPassword.setUpPasswordField()
        binding.lNewPassword.setUpPasswordField()
        binding.lRepeatPassword.setUpPasswordField()

        // Fixed, non-localised descriptions give each control a stable identifier.
        binding.lCurrentPassword.binding.etInputField.contentDescription =
            "current_password_input"
        binding.lNewPassword.binding.etInputField.contentDescription =
            "new_password_input"
        binding.lRepeatPassword.binding.etInputField.contentDescription =
            "repeat_password_input"
        binding.btnSubmit.contentDescription =
            "change_password_button"

        // Editing the current password changes the same-password comparison, so the diff validator
        // is refreshed and the new-password field is re-validated even though it was not edited.
        // The view model always receives all three current texts.
        binding.lCurrentPassword.setOnTextChangeListener { currentPassword ->
            viewModel.passwordDiffValidator.updateValues(currentPassword, binding.lNewPassword.text)
            binding.lNewPassword.validateField("error_message_label")
            viewModel.onChangePassword(
                currentPassword,
                binding.lNewPassword.text,
                binding.lRepeatPassword.text,
            )
        }

        // Message the new-password field shows when passwordDiffValidator fails.
        binding.lNewPassword.setErrorText(
            getString(R.string.settings_change_password_same_password_already_set),
        )
        binding.lNewPassword.setValidator(viewModel.passwordDiffValidator)
        // A change here affects both pair checks. The new password is compared with the current
        // one and with the repeat, so both the new and repeat fields are re-validated. The
        // requirement checklist is also re-evaluated against this text. Note the argument order
        // differs from the current-password listener, which passes current first.
        binding.lNewPassword.setOnTextChangeListener {
            viewModel.passwordDiffValidator.updateValues(it, binding.lCurrentPassword.text)
            viewModel.passwordMatchValidator.updateValues(
                it,
                binding.lRepeatPassword.text,
            )
            binding.lNewPassword.validateField("error_message_label")
            binding.lRepeatPassword.validateField("error_message_label")
            binding.lPasswordRequirementContainer.updateRequirements(it)
            viewModel.onChangePassword(
                binding.lCurrentPassword.text,
                it,
                binding.lRepeatPassword.text,
            )
        }

        binding.lRepeatPassword.setErrorText(getString(R.string.onboarding_password_not_matching))
        binding.lRepeatPassword.setValidator(viewModel.passwordMatchValidator)
        binding.lRepeatPassword.setOnTextChangeListener {
            // Here the repeat text comes first and the new text second, the reverse of the order
            // used in the new-password listener.
            viewModel.passwordMatchValidator.updateValues(it, binding.lNewPassword.text)
            binding.lRepeatPassword.validateField("error_message_label")
            viewModel.onChangePassword(
                binding.lCurrentPassword.text,
                binding.lNewPassword.text,
                it,
            )
        }

        binding.btnSubmit.setOnClickListener(onSubmitListener)
    }

    private fun setupPasswordRequirements() {
        // The length in the hint is the literal "8"; nothing here ties it to
        // passwordLengthValidator, so both must be changed together.
        val requirement1Hint = String.format(
            getString(R.string.onboarding_password_requirement_length),
            "8",
        )
        val requirement2Hint =
            getString(R.string.onboarding_password_requirement_upper_lower_case)
        val requirement3Hint = getString(R.string.onboarding_password_requirement_number)
        val requirement4Hint =
            getString(R.string.onboarding_password_requirement_special_characters)

        // Each row pairs a hint with a validator owned by the view model, plus a fixed identifier
        // for its checkbox.
        binding.lPasswordRequirementContainer.addRequirement(
            PasswordRequirement(requirement1Hint, viewModel.passwordLengthValidator),
            "requirement_1_checkbox",
        )
        binding.lPasswordRequirementContainer.addRequirement(
            PasswordRequirement(requirement2Hint, viewModel.passwordUpperLowerCaseValidator),
            "requirement_2_checkbox",
        )
        binding.lPasswordRequirementContainer.addRequirement(
            PasswordRequirement(requirement3Hint, viewModel.passwordNumberValidator),
            "requirement_3_checkbox",
        )
        binding.lPasswordRequirementContainer.addRequirement(
            PasswordRequirement(requirement4Hint, viewModel.passwordSpecialCharValidator),
            "requirement_4_checkbox",
        )
    }

    /**
     * The repeated password is not sent. Whether submit is possible at all depends on
     * canSavePassword, applied in showContent.
     */
    private fun onSubmitClicked(ignore: View) {
        viewModel.checkDeviceAndChangePassword(
            binding.lCurrentPassword.text,
            binding.lNewPassword.text,
        )
    }

    /**
     * Maps each event to one action. FundSelectionScreen shows an error sheet with the event's own
     * message. ChangePasswordInitialState closes the screen. ChangePasswordSubmittingState shows a
     * generic error sheet. ChangePasswordSuccessState shows a success sheet whose action logs out.
     */
    private fun renderEvent(event: ChangePasswordSealedBase) {
        Timber2.e("[app] passwordChange renderEvent$event")
        when (event) {
            is FundSelectionScreen -> {
                val icon = R.drawable.ic_error
                val payload = BottomSheetDialogPayload(
                    type = MessageType.ERROR,
                    title = getString(R.string.error),
                    message = event.message,
                    messageIcon = icon,
                    doneActionString = getString(R.string.dialog_done_action),
                )
                val bottomSheet = PayloadBottomSheetDialog.newInstance(payload)
                // Every sheet uses the same tag on childFragmentManager.
                bottomSheet.show(childFragmentManager, "bottom_sheet_dialog")
            }

            is ChangePasswordInitialState -> mainActivityNavigationController.onClose()
            is ChangePasswordSubmittingState -> {
                val icon = R.drawable.ic_error
                val payload = BottomSheetDialogPayload(
                    type = MessageType.ERROR,
                    title = getString(R.string.error),
                    message = getString(R.string.oops_something_went_wrong),
                    messageIcon = icon,
                    doneActionString = getString(R.string.dialog_done_action),
                )
                val bottomSheet = PayloadBottomSheetDialog.newInstance(payload)
                bottomSheet.show(childFragmentManager, "bottom_sheet_dialog")
            }

            is ChangePasswordSuccessState -> {
                val icon = R.drawable.ic_success
                val payload = BottomSheetDialogPayload(
                    type = MessageType.SUCCESS,
                    title = getString(R.string.settings_changepassword_success_title),
                    message = getString(R.string.settings_changepassword_success_message),
                    messageIcon = icon,
                    doneActionString = getString(R.string.dialog_done_action),
                )
                val bottomSheet = PayloadBottomSheetDialog.newInstance(payload)
                // Logout is bound to the sheet's action, so the session ends only after the user
                // acknowledges success.
                bottomSheet.setOnActionListener {
                    viewModel.logout()
                }
                bottomSheet.show(childFragmentManager, "bottom_sheet_dialog")
            }
        }
    }

    private fun setupToolbar() {
        setToolbarTitle(getString(R.string.settings_change_password))
        setToolbarTitleDescription(getString(R.string.settings_change_password))
        setNavigationDescription("back_button")
        setNavigationIcon(requireContext(), R.drawable.ic_back)
        setNavigationClickListener { onNavigateUpClicked(it) }
    }

    private fun onNavigateUpClicked(ignore: View?) {
        // The keyboard is hidden before popping so it does not remain over the previous screen.
        KeyboardHelper.hideKeyboard(requireActivity())
        popBackStack()
    }

    /**
     * Inner so it can reach binding and the fragment's helpers. Rendering happens in init, so
     * constructing the object is the whole render call.
     */
    inner class PasswordChangeObserver(
        value: LceState<ChangePasswordState>,
    ) : LceRenderer<ChangePasswordState>() {

        init {
            render(value)
        }

        override fun showEmpty(empty: Boolean) {
            Timber2.e("[app] passwordChange onEmpty:$empty")
        }

        /**
         * Errors are logged and shown only as a generic snackbar; the UseCaseError's details are
         * not displayed.
         */
        override fun showError(error: UseCaseError) {
            Timber2.e("[app] passwordChange onError:$error")
            requireView().makeSnackbar(
                getString(R.string.oops_something_went_wrong),
                0,
            )
        }

        override fun showLoading(loading: Boolean) {
            Timber2.e("[app] passwordChange onLoading:$loading")
            // Drives the base class's refresh indicator as a loading spinner, since
            // pull-to-refresh was disabled in onViewCreated.
            setRefreshing(loading)
        }

        override fun showContent(data: ChangePasswordState) {
            Timber2.e("[app] passwordChange onContent:$data")
            // The submit button follows the view model's verdict, which onChangePassword receives
            // after every edit.
            binding.btnSubmit.isEnabled = data.canSavePassword
        }
    }
}
