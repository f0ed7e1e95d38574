/*
 * Lets the user enter a password and confirm it, then move on once every check passes. Each edit
 * to either field updates the shared checks, revalidates the requirement list and the confirm
 * field, enables or disables the continue button, and forwards the text to the view model. The
 * view model is created in onCreate and receives the activation link from the arguments. The views
 * are bound in onViewCreated before the content and action streams are observed. Continue clicks
 * go to the view model, and its actions come back through handleAction.
 */
package net.solrarel.onboarding.main.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import kotlinx.android.synthetic.main.fragment_set_password.*
import app.error.UseCaseError as LceError
import app.common.lce.LceState
import app.common.lce.LceSubscriber
import net.solrarel.common.app.OnboardingHost
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.putArgument
import app.util.KeyboardHelper
import net.solrarel.common.widgets.validation.RequirementsValidator
import net.solrarel.onboarding.Navigator
import net.solrarel.app.R
import net.solrarel.onboarding.base.OnboardingBaseFragment
import net.solrarel.onboarding.main.password.requirement.RequirementItem
import net.solrarel.onboarding.validation.CaseCheck
import net.solrarel.onboarding.validation.LengthCheck
import net.solrarel.onboarding.validation.MatchCheck
import net.solrarel.onboarding.validation.NumberCheck
import timber.log.Timber

class PasswordSetFragment : OnboardingBaseFragment() {

    /**
     * These check instances live as long as the fragment and are shared by the requirement list,
     * the confirm field and updateContinueButton, so one update is seen by all of them.
     */
    private val lengthCheck = LengthCheck()
    private val caseCheck = CaseCheck()
    private val numberCheck = NumberCheck()
    private val matchCheck = MatchCheck()

    /**
     * matchCheck is left out of this validator on purpose and is combined with it separately in
     * updateContinueButton.
     */
    private val requirementsValidator = RequirementsValidator(
        lengthCheck,
        caseCheck,
        numberCheck
    )

    lateinit var viewModel: PasswordSetViewModel

    private val continueClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            KeyboardHelper.hideKeyboard(requireActivity())
            viewModel.onContinueClicked()
        }

    }

    companion object Factory {
        /**
         * The link is stored under the same key that onCreate reads back, so the two strings must
         * stay identical.
         */
        fun newInstance(activationLink: String): PasswordSetFragment {
            val fragment = PasswordSetFragment()
            fragment.putArgument("intent_value_activation_link", activationLink)
            return fragment
        }
    }

    private fun bindViews() {
        setupBaseViews()

        bPasswordContinue.setOnClickListener(continueClickListener)

        bindPasswordFields()
        setupRequirements()
        // The checks outlive the view, so bring them in line with the freshly cleared fields.
        matchCheck.update(lPasswordConfirm.getText(), lPasswordEnter.getText())
        lPasswordRequirementContainer.validateValue(lPasswordEnter.getText())
        updateContinueButton()
    }

    private fun bindPasswordFields() {

        // Both fields are cleared before any listener below is assigned, and bindViews then brings
        // the checks in line by hand.
        lPasswordEnter.reset()
        lPasswordConfirm.reset()

        // Changing the first password can break or restore the match, so the confirm field is
        // revalidated here too, not only in its own listener.
        lPasswordEnter.onTextChangeListener = { textEnter ->
            matchCheck.update(textEnter, lPasswordConfirm.getText())
            lPasswordConfirm.validate()
            lPasswordRequirementContainer.validateValue(textEnter)
            updateContinueButton()
            viewModel.onPasswordChanged(textEnter)
        }

        // hasFocus is captured when focus changes, and after 200 ms the scroll view moves so the
        // field's top edge is at the top, but only if focus was gained.
        lPasswordEnter.setOnFocusChangeListener { v: View, hasFocus: Boolean ->
            v.postDelayed({
                if (hasFocus) {
                    lScrollView.scrollTo(0, lPasswordEnter.top)
                }
            }, 200)
        }

        lPasswordConfirm.errorText =
            getString(R.string.onboarding_password_not_matching)
        // The confirm field judges its content with matchCheck, so the validate() calls in both
        // listeners show errorText whenever the match fails.
        lPasswordConfirm.validator = matchCheck
        lPasswordConfirm.onTextChangeListener = { textConfirm ->
            matchCheck.update(textConfirm, lPasswordEnter.getText())
            lPasswordConfirm.validate()
            updateContinueButton()

            viewModel.onConfirmChanged(textConfirm)
        }

        lPasswordConfirm.setOnFocusChangeListener { v: View, hasFocus: Boolean ->
            v.postDelayed({
                if (hasFocus) {
                    lScrollView.scrollTo(0, lPasswordConfirm.top)
                }
            }, 200)
        }
    }

    private fun setupRequirements() {
        // The 8 only fills the label text, and LengthCheck is created without it, so the label and
        // the rule are set in separate places.
        val passwordLength = 8.toString()
        val lengthRequirement = getString(R.string.onboarding_password_requirement_length, passwordLength)
        val caseRequirement = getString(R.string.onboarding_password_requirement_upper_lower_case)
        val numberRequirement = getString(R.string.onboarding_password_requirement_number)

        // Each item pairs a label with the same check that requirementsValidator holds, so the
        // list and the button read the same results.
        lPasswordRequirementContainer.addRequirement(RequirementItem(lengthRequirement, lengthCheck))
        lPasswordRequirementContainer.addRequirement(RequirementItem(caseRequirement, caseCheck))
        lPasswordRequirementContainer.addRequirement(RequirementItem(numberRequirement, numberCheck))
    }

    private fun handleAction(action: PasswordSetAction) {
        return when (action) {
            ExitAction -> {
                val application = activity?.application
                // If the application does not implement OnboardingHost, nothing finishes and the
                // exit is only logged.
                if (application is OnboardingHost) {
                    application.setOnboardingComplete(true)
                    activity?.finish()
                    return
                }
                Timber.d("[app] Onboarding App should implement:" + OnboardingHost::class.java.name)
            }

            NavigateAction -> {
                Navigator.showPrompt(parentFragmentManager, R.id.lContainer)
            }

            ErrorAction -> {
                // If the fragment has no view anymore, the error is dropped instead of shown.
                val root = view ?: return
                Snackbar.make(root, getString(R.string.oops_something_went_wrong), Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    override fun onResetState() {}

    private fun updateContinueButton() {
        // The button needs both results to be true: when the three requirement checks pass but
        // matchCheck is invalid, canNotify is false and the button stays disabled.
        val canNotify = requirementsValidator.isValid() && matchCheck.isValid()
        bPasswordContinue.isEnabled = canNotify
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, createViewModelFactory())
            .get(PasswordSetViewModel::class.java)

        // Without an arguments bundle, setActivationLink is never called.
        arguments?.let { it.getString("intent_value_activation_link") as String }?.let {
            viewModel.setActivationLink(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout is inflated into the base fragment's content area, and that content view is
        // what gets returned.
        inflateContent(inflater, R.layout.fragment_set_password)
        return contentView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindViews()
        // bindViews runs first, so the fields and checks are ready before any state arrives.
        // Observing with viewLifecycleOwner ties delivery to the view rather than to the fragment.
        observe(viewModel.content, owner = viewLifecycleOwner) { LceObserver(it) }
        observe(viewModel.actions, owner = viewLifecycleOwner) { handleAction(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A new instance is built for each emitted state, and init hands the state to handle straight
     * away. Only the loading callback changes the UI; the other callbacks only log.
     */
    inner class LceObserver(state: LceState<PasswordSetContent>) :
        LceSubscriber<PasswordSetContent>() {
        init {
            handle(state)
        }

        override fun onEmpty(empty: Boolean) {
            Timber.e("[app] passwordSet onEmpty empty:$empty")
        }

        override fun onError(error: LceError) {
            Timber.e("[app] passwordSet onError error:$error")
        }

        override fun onLoading(loading: Boolean) {
            setLoading(loading)
            Timber.e("[app] passwordSet onLoading loading fragment:$loading")
        }

        override fun onContent(data: PasswordSetContent) {
            Timber.e("[app] passwordSet onContent data:$data")
        }
    }

}
