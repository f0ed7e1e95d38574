/*
 * Runs the onboarding step where the user enters and confirms a new password, sees live
 * requirement checks and continues through a captcha. create() stores an activation link in the
 * fragment arguments, and onCreate hands it to PasswordSetViewModel. onViewCreated wires the views
 * through setupRefresh, then observes the view model's state and events. Keystrokes feed the
 * shared validators and the view model, each state emission is rendered by PasswordSetObserver to
 * enable or disable the continue button, and each event either navigates, shows a snackbar or
 * finishes the activity.
 */
package net.solrarel.app.onboarding.password

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.callbacks.MainActivityCallbacks
import com.google.android.material.snackbar.Snackbar
import app.databinding.SetPasswordBinding
import app.error.UseCaseError
import app.util.KeyboardHelper
import app.common.lce.LceRenderer
import app.common.lce.LceState
import app.navigation.Navigator
import net.solrarel.app.R
import net.solrarel.app.TermsTextBuilder
import net.solrarel.common.extensions.makeSnackbar
import net.solrarel.common.extensions.observeNotNull
import net.solrarel.common.extensions.putArgument
import net.solrarel.onboarding.password.OnCaptchaError
import net.solrarel.onboarding.password.PasswordSetBack
import net.solrarel.onboarding.password.PasswordSetDone
import net.solrarel.onboarding.password.PasswordSetEvent
import net.solrarel.onboarding.password.PasswordSetState
import net.solrarel.onboarding.password.PasswordSetSubmit
import net.solrarel.onboarding.password.PasswordSetViewModel
import password.requirement.PasswordRequirement
import timber.log.Timber
import net.solrarel.app.onboarding.text
import net.solrarel.app.onboarding.updateRequirements

class PasswordSetFragment : PasswordHiltFragment() {
    companion object {
        private const val INTENT_VALUE_ACTIVATION_LINK = "intent_value_activation_link"

        /**
         * Puts the link in the arguments rather than in a constructor, so onCreate can read it
         * back from the arguments bundle.
         */
        fun create(activationLink: String): PasswordSetFragment {
            return PasswordSetFragment().apply {
                putArgument(
                    INTENT_VALUE_ACTIVATION_LINK,
                    activationLink
                )
            }
        }
    }

    private val viewModel by viewModels<PasswordSetViewModel>()

    private lateinit var binding: SetPasswordBinding

    private val onContinueListener = View.OnClickListener {
        onContinueClicked(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Yields null when there are no arguments or the key is absent, and in that case the view
        // model is never told about a link.
        val value: String? = arguments?.let {
            if (it.containsKey(INTENT_VALUE_ACTIVATION_LINK)) {
                it.getString(INTENT_VALUE_ACTIVATION_LINK) as String
            } else {
                null
            }
        }

        value?.let {
            viewModel.onActivationLinkReceived(value)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        super.onCreateView(inflater, container, savedInstanceState)
        // Inflates the password layout into the base class's container with attach set to true,
        // then returns the base root, so this screen is shown inside the base layout. binding must
        // be assigned here because setupRefresh reads it.
        binding = SetPasswordBinding.inflate(layoutInflater, bindingBaseRepo.lBaseRepoFragmentContainer, true)
        return bindingBase.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Configures all views before the observers are added, so the first state rendered finds
        // the continue button and its click listener already set up.
        setupRefresh()

        viewModel.state.observeNotNull(viewLifecycleOwner) {
            PasswordSetObserver(it)
        }

        viewModel.events.observeNotNull(viewLifecycleOwner) {
            handleEvent(it)
        }
    }

    private fun setupPasswordFields() {
        binding.apply {
            lPasswordEnter.setUpPasswordField()
            lPasswordConfirm.setUpPasswordField()
            // Each keystroke in the first field re-checks the match against the confirm field and
            // refreshes the confirm field's error. Editing the first field after the confirm field
            // is filled can therefore show or clear the mismatch message.
            lPasswordEnter.onTextChangeListener = {
                viewModel.passwordMatchValidator.validate(it, lPasswordConfirm.text)
                lPasswordConfirm.validateField("error_message_label")

                // update label and continue button
                lPasswordRequirementContainer.updateRequirements(it)
                viewModel.onPasswordChange(it)
            }
            // After a 200 ms delay, scrolls to the field's top only if this change gained focus.
            // hasFocus is captured when the change happens, not when the delayed block runs.
            lPasswordEnter.setOnFocusChangeListener { view, hasFocus ->
                view.postDelayed({
                    if (hasFocus) {
                        lScrollView.scrollTo(0, lPasswordEnter.top)
                    }
                }, 200L)
            }

            lPasswordConfirm.errorText = getString(R.string.onboarding_password_not_matching)
            // Both fields share this one match validator, so the check runs the same way whichever
            // field changed.
            lPasswordConfirm.validator = viewModel.passwordMatchValidator
            // Mirror of the first field's listener: compares the confirm text against the first
            // field, but only the confirm field shows the error.
            lPasswordConfirm.onTextChangeListener = {
                viewModel.passwordMatchValidator.validate(it, lPasswordEnter.text)
                lPasswordConfirm.validateField("error_message_label")

                viewModel.onPasswordConfirmChange(it)
            }
            lPasswordConfirm.setOnFocusChangeListener { view, hasFocus ->
                view.postDelayed({
                    if (hasFocus) {
                        lScrollView.scrollTo(0, lPasswordConfirm.top)
                    }
                }, 200L)
            }
            bPasswordContinue.contentDescription = "continue_button"
        }
    }

    private fun setupRequirements() {
        // variable elements
        val passwordLength = "8"
        val passwordUpperLowerCase = getString(R.string.onboarding_password_requirement_upper_lower_case)
        val passwordNumber = getString(R.string.onboarding_password_requirement_number)
        val passwordSpecialCharacters = getString(R.string.onboarding_password_requirement_special_characters)

        // build requirement texts
        val requirementText1 =
            String.format(getString(R.string.onboarding_password_requirement_length), passwordLength)
        // Each of the four rows pairs a label with a view model validator, and the string is the
        // row's identifier. The literal "8" is only formatted into the length label's text; the
        // check itself comes from passwordLengthValidator.
        val requirement1 = PasswordRequirement(requirementText1, viewModel.passwordLengthValidator)
        binding.lPasswordRequirementContainer.addRequirement(requirement1, "requirement_1_checkbox")

        val requirement2 = PasswordRequirement(passwordUpperLowerCase, viewModel.passwordUpperLowerCaseValidator)
        binding.lPasswordRequirementContainer.addRequirement(requirement2, "requirement_2_checkbox")

        val requirement3 = PasswordRequirement(passwordNumber, viewModel.passwordNumberValidator)
        binding.lPasswordRequirementContainer.addRequirement(requirement3, "requirement_3_checkbox")

        val requirement4 = PasswordRequirement(passwordSpecialCharacters, viewModel.passwordSpecialCharValidator)
        binding.lPasswordRequirementContainer.addRequirement(requirement4, "requirement_4_checkbox")
    }

    /**
     * Left empty; the screen's data arrives through the view model observers added in
     * onViewCreated.
     */
    override fun loadData() {
        /* empty by design */
    }

    /**
     * The clicked view is unused. The keyboard is hidden first, then the view model shows the
     * captcha using the activity.
     */
    private fun onContinueClicked(view: View) {
        KeyboardHelper.hideKeyboard(requireActivity())

        viewModel.showCaptcha(requireActivity())
    }

    /**
     * PasswordSetBack opens the login-expired screen in R.id.lContainer. A captcha error shows its
     * message, or a generic fallback when the message is null, with a Close action.
     * PasswordSetDone shows a short generic error snackbar.
     */
    private fun handleEvent(event: PasswordSetEvent) {
        when (event) {
            PasswordSetBack.INSTANCE -> {
                Navigator.showLoginExpired(parentFragmentManager, R.id.lContainer)
            }
            is OnCaptchaError -> {
                requireView().makeSnackbar(
                    event.captchaError.message ?: requireContext().getString(R.string.oops_something_went_wrong),
                    actionText = getString(R.string.onboarding_close),
                    action = ::onCloseClicked
                )
            }
            PasswordSetDone.INSTANCE -> {
                requireView().makeSnackbar(getString(R.string.oops_something_went_wrong), Snackbar.LENGTH_SHORT)
            }
            // If the application implements MainActivityCallbacks, it is sent true and the
            // launching intent's data string, then the activity finishes. Otherwise only an error
            // is logged and the screen stays open.
            PasswordSetSubmit.INSTANCE -> {
                val application = activity?.application
                if (application is MainActivityCallbacks) {
                    application.onShowMessage(true, activity?.intent?.dataString)
                    activity?.finish()
                } else {
                    Timber.e("[app] Onboarding App should implement:${MainActivityCallbacks::class.java.name}")
                }
            }
        }
    }

    /**
     * Action for the captcha error snackbar's Close button; its body does nothing.
     */
    private fun onCloseClicked(view: View) {
        // no-op
    }

    private fun setupRefresh() {
        // Refresh is switched off here, but showRefreshing in the observer still drives the
        // loading indicator.
        disableRefresh()
        binding.bPasswordContinue.setOnClickListener(onContinueListener)

        setupPasswordFields()
        setupRequirements()

        val hcaptchaMessage = getString(R.string.hcaptcha_protected_message)
        val hcaptchaPrivacy = getString(R.string.hcaptcha_protected_privacy)
        val hcaptchaTerms = getString(R.string.hcaptcha_protected_terms)

        binding.tvHCaptchaPrivacyAndTerms.text =
            TermsTextBuilder.buildDisclaimerText(requireContext(), hcaptchaMessage, hcaptchaPrivacy, hcaptchaTerms)
        // A LinkMovementMethod is needed for link spans in the disclaimer text to respond to taps.
        binding.tvHCaptchaPrivacyAndTerms.movementMethod = LinkMovementMethod()

        // These are fixed identifier strings, not spoken text. "error_message_label" matches the
        // name passed to validateField in the password listeners.
        binding.lPasswordEnter.binding.etInputField.contentDescription = "enter_password_input"
        binding.lPasswordConfirm.binding.etInputField.contentDescription = "confirm_password_input"
        binding.lPasswordConfirm.binding.tvError.contentDescription = "error_message_label"
        binding.tvTitle.contentDescription = "set_password_title_label"
        binding.tvSubtitle.contentDescription = "set_password_description_label"
    }

    /**
     * A new instance is built for every state emission, and its init runs render at once.
     * showContent sets the button from buttonEnabled, showEmpty and showError only log, and
     * showLoading toggles the base refresh indicator.
     */
    inner class PasswordSetObserver(lceState: LceState<PasswordSetState>) :
        LceRenderer<PasswordSetState>() {

        init {
            render(lceState)
        }

        override fun showContent(data: PasswordSetState) {
            Timber.e("[app] passwordSet onContent data:$data")
            binding.bPasswordContinue.isEnabled = data.buttonEnabled
        }

        override fun showEmpty(isEmpty: Boolean) {
            Timber.e("[app] passwordSet onEmpty empty:$isEmpty")
        }

        override fun showError(error: UseCaseError) {
            Timber.e("[app] passwordSet onError error:$error")
        }

        override fun showLoading(loading: Boolean) {
            showRefreshing(loading)
            Timber.e("[app] passwordSet onLoading loading fragment:$loading")
        }
    }
}
