/*
 * Shows a screen telling the user that a withdrawal email was sent, with actions to resend it
 * behind an hCaptcha check or to open an email app. onCreate reads the payload from the arguments
 * and hands it to the view model before any view exists. Once the view is created, the fragment
 * observes the view model's LCE state and one-off events: loading drives the base refresh
 * indicator, and message events become snackbars. Toolbar navigation and the back key both pop
 * back to the "withdraw_deposit_screen" entry. Each time the view is created, the fragment also
 * asks the activity-scoped RefreshCommonViewModel to refresh history.
 */
package net.solrarel.app.withdrawal.checkinbox

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.captcha.HCaptchaVerifier
import com.google.android.material.snackbar.Snackbar
import app.core.CrashLogger
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.CheckInboxBinding
import app.providers.EnvironmentProvider
import app.error.UseCaseError
import javax.inject.Inject
import app.common.lce.LceRenderer
import app.common.lce.LceState
import net.solrarel.app.R
import net.solrarel.app.TermsTextBuilder.Companion.buildDisclaimerText
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.common.extensions.makeSnackbar
import net.solrarel.common.extensions.observeNonNull
import net.solrarel.common.extensions.putArgument
import app.onboarding.OnboardingCrashReporter
import timber.log.Timber

@AndroidEntryPoint
class WithdrawalCheckInboxFragment : HiltCheckInboxFragment() {

    @Inject
    lateinit var crashLogger: CrashLogger

    @Inject
    lateinit var environmentProvider: EnvironmentProvider

    private lateinit var binding: CheckInboxBinding
    private val viewModel: WithdrawalCheckInboxViewModel by viewModels()
    /**
     * Scoped to the activity rather than this fragment, so the refresh posted in onViewCreated
     * reaches observers outside this screen.
     */
    private val refreshCommonViewModel: RefreshCommonViewModel by activityViewModels()

    /**
     * Resend never calls the view model directly. It runs the captcha flow first, so resendEmail
     * is only reached with a token.
     */
    private val onResendListener = View.OnClickListener {
        showScaDialog()
    }

    private val onOpenEmailAppListener = View.OnClickListener {
        // makeMainSelectorActivity builds an ACTION_MAIN intent whose selector targets
        // CATEGORY_APP_EMAIL, so the chooser lists email apps and opens their main screen, not a
        // compose screen.
        startActivity(Intent.createChooser(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL), getString(R.string.withdraw_check_inbox_open_email_title)))
    }

    private fun setupRefresh() {
        binding.run {
            // These content descriptions are fixed identifier strings, not localized resources.
            tvTitle.setContentDescription("check_email_title_label")
            tvDescription.setContentDescription("withdrawal_email_sent_label")
            bResend.setContentDescription("resend_email_button")
            bResend.setOnClickListener(onResendListener)
            bOpenEmailApp.setOnClickListener(onOpenEmailAppListener)
        }
        // Pull-to-refresh is switched off and onRefresh does nothing. The indicator is still shown
        // through setRefreshing when the state reports loading.
        disableRefresh()
    }

    override fun onRefresh() = Unit

    private fun showScaDialog() {
        // On success the captcha token goes straight to resendEmail. On failure the exception
        // message is shown, or a generic text if the message is null. The snackbar's close action
        // has an empty handler, and the same message is reported through OnboardingCrashReporter.
        HCaptchaVerifier.verify(requireActivity(), environmentProvider, getDarkThemeProvider(), { token ->
            viewModel.resendEmail(token)
        }, { e ->
            val errorMessage = e.message ?: requireContext().getString(R.string.oops_something_went_wrong)
            requireView().makeSnackbar(errorMessage, actionText = getString(R.string.onboarding_close)) {
            }
            OnboardingCrashReporter.logOnboardingRecaptchaError(errorMessage, crashLogger)
        })
    }

    private fun setupToolbar() {
        initToolbar(requireContext())
        setNavigationClickListener {
            // Popping by name with POP_BACK_STACK_INCLUSIVE removes that named entry and every
            // entry above it.
            parentFragmentManager.popBackStack("withdraw_deposit_screen", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the view model is never initialized.
        val args: Bundle = arguments ?: return
        // A present payload key without a value is treated as an error
        @Suppress("DEPRECATION")
        if (args.containsKey(WITHDRAWAL_CHECK_INBOX_PAYLOAD)) {
            // API 33 and above use the typed getParcelable, and older versions use the deprecated
            // overload. Both read a plain Parcelable, so a payload of another type fails at the
            // cast below with ClassCastException.
            val payload = (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getParcelable(WITHDRAWAL_CHECK_INBOX_PAYLOAD, Parcelable::class.java)
                } else {
                    args.getParcelable<Parcelable>(WITHDRAWAL_CHECK_INBOX_PAYLOAD)
                }
                ) ?: throw NullPointerException("null cannot be cast to non-null type net.solrarel.app.withdrawal.checkinbox.WithdrawalCheckInboxPayload")
            viewModel.initialize(payload as WithdrawalCheckInboxPayload)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The binding is inflated and attached into the base fragment's container. The base
        // layout's root, not this binding's root, is returned as the fragment view.
        binding = CheckInboxBinding.inflate(layoutInflater, getBindingBaseRepo().lBaseToolbarRepoFragmentContainer, true)
        return getBindingBase().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRefresh()
        // Every state emission builds a new CheckInboxLceObserver whose init renders at once, so
        // no renderer outlives a single emission.
        viewModel.state.observeNonNull(viewLifecycleOwner) { lce -> CheckInboxLceObserver(lce) }
        viewModel.events.observeNonNull(viewLifecycleOwner, ::renderEvent)
        // Posted on every view creation, including when the fragment returns from the back stack.
        refreshCommonViewModel.postRefreshHistory()

        // Back key returns to the withdraw/deposit screen
        view.isFocusableInTouchMode = true
        // The view must hold focus to receive key events. If another view takes focus, this back
        // handling stops firing.
        view.requestFocus()
        view.setOnKeyListener { _, keyCode, _ ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    parentFragmentManager.popBackStack("withdraw_deposit_screen", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    true
                }

                else -> false
            }
        }

        val privacyText = getString(R.string.hcaptcha_protected_privacy)
        val termsOfUseText = getString(R.string.hcaptcha_protected_terms)
        val disclaimerText = getString(R.string.hcaptcha_protected_message)
        binding.tvHCaptchaPrivacyAndTerms.text = buildDisclaimerText(requireContext(), disclaimerText, privacyText, termsOfUseText)
        // LinkMovementMethod lets the clickable spans in the disclaimer text react to taps.
        binding.tvHCaptchaPrivacyAndTerms.movementMethod = LinkMovementMethod()
    }

    private fun renderEvent(event: WithdrawalCheckInboxEvent) {
        Timber.e("[app] withdrawalConfirmSca renderEvent $event")
        when (event) {
            is ShowMessage -> {
                // A ShowMessage with a null error shows nothing, and every other event type is
                // ignored.
                event.error?.let { requireView().makeSnackbar(it, Snackbar.LENGTH_LONG) }
            }

            else -> Unit
        }
    }

    override fun onLocked() {
        // Override of the base-class hook that clears the view model through reset.
        viewModel.reset()
    }

    private inner class CheckInboxLceObserver(lce: LceState<CheckInboxState>) : LceRenderer<CheckInboxState>() {
        init {
            render(lce)
        }

        /**
         * Content, error and empty states are only logged. Only loading changes the UI.
         */
        override fun showContent(data: CheckInboxState) = Timber.e("[app] withdrawal checkInbox onContent $data")
        override fun showError(error: UseCaseError) = Timber.e("[app] withdrawal checkInbox onError $error")
        override fun showLoading(loading: Boolean) {
            Timber.e("[app] withdrawal checkInbox onLoading $loading")
            setRefreshing(loading)
        }
        override fun showEmpty(empty: Boolean) = Timber.e("[app] withdrawal checkInbox onEmpty $empty")
    }

    companion object {

        /**
         * The argument key is private, so passing the payload through newInstance is the only way
         * onCreate can find it.
         */
        fun newInstance(payload: WithdrawalCheckInboxPayload) = WithdrawalCheckInboxFragment().apply {
            putArgument(WITHDRAWAL_CHECK_INBOX_PAYLOAD, payload)
        }

        private const val WITHDRAWAL_CHECK_INBOX_PAYLOAD = "withdrawal_check_inbox_payload"
    }
}
