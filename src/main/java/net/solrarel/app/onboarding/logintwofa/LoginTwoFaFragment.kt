/*
 * Runs the login two-factor code screen: onCreate reads a LoginTwoFaPayload from the arguments and
 * hands it to LoginTwoFaViewModel, onCreateView inflates the screen into the base container, and
 * onViewCreated subscribes to the view model and wires the views. Keyboard, paste, skip and
 * authenticate actions only forward input to the view model, which owns the code and the login
 * request. State emissions are drawn by LceSubscriber, which sets the pin error and the
 * authenticate button, while one-off events go through handleEvent to update the pin view, show
 * dialogs, navigate or launch the main activity. The binding must be assigned in onCreateView
 * before onViewCreated touches any view.
 */
package net.solrarel.app.onboarding.logintwofa

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.callbacks.MainActivityCallbacks
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.LoginTwoFaBinding
import app.error.UseCaseError
import javax.inject.Inject
import app.common.lce.LceRenderer
import app.common.lce.LceState
import logging.Timber2
import net.solrarel.app.R
import net.solrarel.app.onboarding.OnboardingNavigation
import net.solrarel.app.widgets.BottomSheetDialogPayload
import net.solrarel.app.widgets.MessageType
import net.solrarel.app.widgets.PayloadBottomSheetDialog
import net.solrarel.app.widgets.keyboard.KeyboardNumeric
import net.solrarel.common.extensions.makeSnackbar
import net.solrarel.common.extensions.observeLiveData
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument
import net.solrarel.common.extensions.setVisibilityState
import net.solrarel.onboarding.logintwofa.ClearPinEvent
import net.solrarel.onboarding.logintwofa.CodeCompletedEvent
import net.solrarel.onboarding.logintwofa.ErrorEvent
import net.solrarel.onboarding.logintwofa.LoginTwoFaEvent
import net.solrarel.onboarding.logintwofa.LoginTwoFaPayload
import net.solrarel.onboarding.logintwofa.LoginTwoFaState
import net.solrarel.onboarding.logintwofa.LoginTwoFaViewModel
import net.solrarel.onboarding.logintwofa.NavigateEvent
import net.solrarel.onboarding.logintwofa.ResetPinEvent
import net.solrarel.onboarding.logintwofa.ShowErrorEvent
import net.solrarel.onboarding.logintwofa.SuccessEvent
import app.util.ClipboardHelper
import app.util.KeyboardHelper
import net.solrarel.app.onboarding.refreshInput
import net.solrarel.app.onboarding.resetPin
import net.solrarel.app.onboarding.setupInput
import net.solrarel.app.onboarding.showError

@AndroidEntryPoint
class LoginTwoFaFragment : LoginTwoFaHiltFragment() {
    @Inject
    lateinit var onboardingNavigationController: OnboardingNavigation

    override fun loadData() {
    }

    companion object {

        /**
         * newInstance writes the payload under this key and onCreate reads it back under the same
         * key.
         */
        private const val PAYLOAD = "login_two_fa_payload"

        /**
         * Puts the payload in the fragment arguments, which the framework restores when it
         * recreates the fragment.
         */
        fun newInstance(
            payload: LoginTwoFaPayload,
        ): LoginTwoFaFragment {
            val fragment = LoginTwoFaFragment()
            fragment.putArgument(PAYLOAD, payload)
            return fragment
        }
    }

    /**
     * Assigned in onCreateView, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: LoginTwoFaBinding

    /**
     * Scoped to this fragment, so it outlives configuration changes while the views are rebuilt.
     */
    private val viewModel: LoginTwoFaViewModel by viewModels()

    private val onTwoFaResetListener = View.OnClickListener {
        viewModel.openTwoFaResetPage()
    }

    /**
     * Copies a fixed literal to the clipboard under a label from resources. Its button is hidden
     * in setupRefresh.
     */
    private val onTwoFaBypassCopyListener = View.OnClickListener {
        ClipboardHelper.copyToClipboard(
            requireContext(),
            getString(R.string.two_fa_bypass_code_action),
            "123456"
        )
    }

    /**
     * Empty or null clipboard text does nothing; any other text goes to submitTwoFaCode unchanged,
     * with no trimming or digit filtering here.
     */
    private val onTwoFaPasteListener = View.OnClickListener {
        ClipboardHelper.getClipboardText(requireContext())?.let { code ->
            viewModel.submitTwoFaCode(code)
        }
    }

    /**
     * The fragment keeps no digits of its own; each key press goes straight to the view model,
     * which builds the code.
     */
    private val keyboardListener = object : KeyboardNumeric.KeyboardListener {
        override fun onDigitEntered(value: String) {
            Timber2.log("[app] login2fa onKeyPress:$value")
            viewModel.onTwoFaValueAdded(value)
        }

        override fun onBackspace() {
            viewModel.deleteLastDigit()
        }

        override fun onBackspaceLongPress(): Boolean {
            viewModel.clearTwoFaCode()
            return true
        }
    }

    private val onTwoFaAuthenticateListener = View.OnClickListener {
        viewModel.submitLogin()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments or no PAYLOAD key the result is null and the view model is never told.
        val payload = arguments
            ?.takeIf { it.containsKey(PAYLOAD) }
            ?.let {
                // API 33 and later use the typed getParcelable; older releases fall back to the
                // deprecated untyped form.
                val parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(
                        PAYLOAD,
                        Parcelable::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<Parcelable>(PAYLOAD)
                }
                // A stored value that is null or not a LoginTwoFaPayload fails this cast and
                // throws.
                parcelable as LoginTwoFaPayload
            }

        // Runs on every onCreate, including after recreation, so the view model may get the same
        // payload more than once.
        payload?.let { viewModel.onPayloadReceived(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The super result is dropped; the view returned is bindingBase.root.
        super.onCreateView(
            inflater,
            container,
            savedInstanceState
        )

        // attachToParent is true, so this layout is added inside the base layout's container
        // instead of being returned on its own.
        binding = LoginTwoFaBinding.inflate(layoutInflater, bindingBaseRepo.lBaseRepoFragmentContainer, true)
        return bindingBase.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        // Data subscriptions
        viewModel.state.observeLiveData(viewLifecycleOwner) { LceSubscriber(it) }
        // Any event that is not a LoginTwoFaEvent throws ClassCastException here.
        viewModel.events.observeLiveData(viewLifecycleOwner) { handleEvent(it as LoginTwoFaEvent) }
        // UI
        setupToolbar()
        // Must run after onCreateView, because every step reads binding.
        setupRefresh()
    }

    private fun handleEvent(event: LoginTwoFaEvent) {
        when (event) {
            is SuccessEvent -> {
                // The main screen opens only if the application implements MainActivityCallbacks.
                // It gets the testUser flag and the data string of the intent that started this
                // activity, which is null when there is none.
                val app = activity?.application
                if (app is MainActivityCallbacks) {
                    // Launch app!
                    app.onShowMainActivity(event.testUser, activity?.intent?.dataString)
                } else {
                    // Otherwise the failure is only logged and the user stays on this screen.
                    Timber2.error("[app] Onboarding App should implement:${MainActivityCallbacks::class.java.name}")
                }
            }
            is ErrorEvent -> {
                // The dialog cannot be cancelled, so only its action button closes it, and that
                // button also pops this fragment off the back stack.
                val dialog = PayloadBottomSheetDialog.newInstance(
                    BottomSheetDialogPayload(
                        type = MessageType.ERROR,
                        title = getString(R.string.error),
                        subtitle = event.message,
                        icon = R.drawable.ic_error,
                        actionButtonText = getString(R.string.dialog_done_action),
                        actionButtonAccessId = "popup_done_button",
                        isCancelable = false
                    )
                )

                dialog.setOnActionListener {
                    popBackStack()
                    dialog.dismiss()
                }

                dialog.show(
                    parentFragmentManager,
                    "bottom_sheet_dialog"
                )
            }
            is ShowErrorEvent -> binding.lTwoFa.showError(event.message)
            // ResetPinEvent and ClearPinEvent are matched without is, so they are compared by
            // equality, as objects usually are.
            ResetPinEvent -> binding.lTwoFa.resetPin()
            is CodeCompletedEvent -> binding.lTwoFa.setPin(event.code)
            ClearPinEvent -> binding.lTwoFa.clearPin()
            is NavigateEvent -> onboardingNavigationController.openWebView(event.url)
        }
    }

    private fun setupToolbar() {
        val ctx = requireContext()
        setToolbarNavIcon(ctx)
        // Hides the soft keyboard before leaving so it does not stay open over the previous
        // screen.
        setNavigationClickListener {
            KeyboardHelper.hideKeyboard(requireActivity())
            popBackStack()
        }
    }

    private fun setupRefresh() {
        disableRefresh()
        binding.tvTitle.contentDescription = "Two-Factor Authentication"
        binding.bTwoFaReset.contentDescription = "reset_2fa_button"
        binding.bTwoFaSkip.contentDescription = "skip_2fa_step_button"
        binding.bTwoFaReset.setOnClickListener(onTwoFaResetListener)
        binding.lTwoFa.setInputType(InputType.TYPE_CLASS_NUMBER)
        binding.lTwoFa.setupInput()
        binding.lTwoFa.refreshInput()
        // Hidden at setup, so the copy listener stays unreachable while the button is hidden.
        binding.bTwoFaBypass.setVisibilityState(false)
        binding.bTwoFaBypass.setOnClickListener(onTwoFaBypassCopyListener)
        binding.bTwoFaBypass.contentDescription = "copy_code_button"
        binding.bPaste2Fa.setOnClickListener(onTwoFaPasteListener)
        binding.bPaste2Fa.contentDescription = "paste_code_button"
        binding.bTwoFaAuthenticate.setOnClickListener(onTwoFaAuthenticateListener)
        binding.bTwoFaAuthenticate.contentDescription = "continue_button"
        // Starts disabled; showContent turns it on when the state's isActionEnabled is true.
        binding.bTwoFaAuthenticate.isEnabled = false
        binding.lKeyboardNumeric.setListener(keyboardListener)
        // The code is digits only, so the decimal key is turned off.
        binding.lKeyboardNumeric.setDecimalEnabled(false)
        // Skip asks the view model to log in with no code at all.
        binding.bTwoFaSkip.setOnClickListener {
            viewModel.submitLoginWithoutCode()
        }
    }

    // Subscriber
    inner class LceSubscriber(lce: LceState<LoginTwoFaState>) :
        LceRenderer<LoginTwoFaState>() {

        /**
         * Each state emission builds a new LceSubscriber whose init renders that state at once. No
         * instance is kept, so it carries nothing between emissions.
         */
        init {
            render(lce)
        }

        override fun showEmpty(empty: Boolean) {
            Timber2.log("[app] login2fa onEmpty empty:$empty")
        }

        override fun showContent(data: LoginTwoFaState) {
            Timber2.log("[app] login2fa onContent data:$data")
            // Called on every content emission, so an error stays shown only while the state's
            // twoFaError still holds it.
            binding.lTwoFa.setError(data.twoFaError)
            binding.bTwoFaAuthenticate.isEnabled = data.isActionEnabled
        }

        override fun showError(error: UseCaseError) {
            Timber2.log("[app] login2fa onError error:$error")
            // The user sees only a generic message; the UseCaseError details are only logged.
            requireView().makeSnackbar(getString(R.string.oops_something_went_wrong), -1)
        }

        override fun showLoading(loading: Boolean) {
            // Loading is shown through the refresh indicator, even though setupRefresh turned off
            // user-started refresh.
            showRefreshing(loading)
            Timber2.log("[app] login2fa onLoading loading:$loading")
        }
    }
}
