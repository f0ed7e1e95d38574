/*
 * Shows a password screen for an expired login, sends password edits to LoginExpiredViewModel and
 * renders its LCE state through the inner LceRenderer. The state stream sets the password error
 * and the login button. One-off events start hCaptcha verification, open the two-factor or
 * challenge screen, or hand off to the main activity. The layout is inflated in onCreateView, so
 * binding can only be used from onViewCreated on, where the observers and listeners are set up.
 */
package net.solrarel.app.onboarding.loginexpired

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.callbacks.MainActivityCallbacks
import app.captcha.HCaptchaVerifier
import app.core.CrashLogger
import app.databinding.LoginExpiredBinding
import app.error.UseCaseError
import javax.inject.Inject
import app.common.lce.LceRenderer
import app.common.lce.LceState
import app.links.AppLinks
import logging.Timber2
import app.navigation.Navigator
import net.solrarel.app.R
import net.solrarel.app.TermsTextBuilder.Companion.buildDisclaimerText
import net.solrarel.common.extensions.makeSnackbar
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.popBackStack
import net.solrarel.onboarding.logintwofa.LoginTwoFaPayload
import app.providers.DarkThemeProvider
import app.providers.EnvironmentProvider
import app.onboarding.OnboardingCrashReporter
import app.util.CookieHelper
import app.util.KeyboardHelper
import net.solrarel.app.onboarding.setError
import net.solrarel.app.onboarding.setOnCheckErrorListener
import net.solrarel.app.onboarding.setOnTextChangeListener
import net.solrarel.app.onboarding.text

class LoginExpiredFragment : LoginExpiredHiltFragment() {
    private lateinit var binding: LoginExpiredBinding

    // viewmodel
    private val viewModel by viewModels<LoginExpiredViewModel>()

    @Inject
    lateinit var environmentProvider: EnvironmentProvider

    @Inject
    lateinit var darkThemeProvider: DarkThemeProvider

    @Inject
    lateinit var crashLogger: CrashLogger

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // With attachToRoot true, the layout is added to the base fragment's container, and the
        // base root is returned, so this screen sits inside the base fragment's layout.
        binding = LoginExpiredBinding.inflate(
            layoutInflater,
            bindingBaseRepo.lBaseRepoFragmentContainer,
            true,
        )

        return bindingBase.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The root view gets a no-op click listener below, which makes it clickable so it takes
        // background taps itself.
        super.onViewCreated(view, savedInstanceState)

        // init observer
        observe(viewModel.state, viewLifecycleOwner) { LoginExpiredObserver(it) }
        // Each state emission builds a new LoginExpiredObserver, whose init renders it at once;
        // events go to handleEvent.
        observe(viewModel.event, viewLifecycleOwner, ::handleEvent)

        // ui events
        view.setOnClickListener(::onEmptyClick)

        // init
        setupToolbar()
        setupRefresh()
    }

    private fun startTokenLogin() {
        // On success the captcha token goes to viewModel.login. On error the message, or a generic
        // string when it is null, is shown in a snackbar whose close action does nothing, and it
        // is also logged through OnboardingCrashReporter.
        HCaptchaVerifier.verify(
            requireActivity(),
            environmentProvider = environmentProvider,
            darkThemeProvider = darkThemeProvider,
            onSuccess = { viewModel.login(it) },
            onError = {
                val errorMessage =
                    it.message ?: requireContext().getString(R.string.oops_something_went_wrong)
                view?.makeSnackbar(
                    errorMessage,
                    action = getString(R.string.onboarding_close),
                    actionListener = ::onEmptyClick,
                )
                OnboardingCrashReporter.logOnboardingRecaptchaError(errorMessage, crashLogger)
            },
        )
    }

    private fun onLoginClicked(view: View) {
        KeyboardHelper.hideKeyboard(requireActivity())
        // The login button hides the keyboard and then calls the view model's onBackClicked, which
        // decides what happens next.
        viewModel.onBackClicked()
    }

    private fun onLogoutClicked(view: View) {
        viewModel.logout()
    }

    private fun onPasswordForgotClicked(view: View) {
        // Opens the lost-login path, built with AppLinks.buildApiUrl, in a custom tab.
        CookieHelper.openCustomTab(
            requireContext(),
            AppLinks.buildApiUrl("/account/lost_login/"),
        )
    }

    private fun onEmptyClick(view: View) {
    }

    private fun handleEvent(event: LoginExpiredEvent) {
        Timber2.info("[app] login event:$event")
        // An idle event starts the captcha, an error event opens the two-factor screen in
        // R.id.lContainer, a loading event hands off to the main activity, a challenge event opens
        // the challenge screen with its payload, and ErrorMessageEvent shows its message in a
        // snackbar.
        when (event) {
            is LoginExpiredIdleState -> startTokenLogin()

            is LoginExpiredErrorState -> {
                Navigator.showLoginTwoFa(parentFragmentManager,
                    R.id.lContainer,
                    LoginTwoFaPayload())
            }

            is LoginExpiredLoadingState -> {
                val application = activity?.application
                // The hand-off only works when the Application implements MainActivityCallbacks;
                // otherwise it logs an error and the screen stays. The activity intent's data
                // string is passed on, and it is null when there is no data URI.
                if (application is MainActivityCallbacks) {
                    application.onShowMainActivity(null, activity?.intent?.dataString)
                } else {
                    Timber2.error("[app] Onboarding App should implement:" + MainActivityCallbacks::class.java.name)
                }
            }

            is LoginExpiredEventVerifyChallenge -> {
                Navigator.showChallenge(parentFragmentManager,
                    R.id.lContainer,
                    event.challengePayload)
            }

            is ErrorMessageEvent -> requireView().makeSnackbar(event.message, 0)
        }
    }

    /**
     * Because init calls render, building the object is enough to send the state to one of the
     * show methods below.
     */
    inner class LoginExpiredObserver(lce: LceState<LoginExpiredState>) :
        LceRenderer<LoginExpiredState>() {

        init {
            render(lce)
        }

        override fun showContent(data: LoginExpiredState) {
            Timber2.info("[app] login onContent data:$data")
            binding.lPassword.setError(data.passwordError)
            binding.bLogin.isEnabled = data.isLoginEnabled
            // The click listener is set again on each content render, with the same handler that
            // setupRefresh uses.
            binding.bLogin.setOnClickListener(::onLoginClicked)
        }

        override fun showEmpty(empty: Boolean) {
            Timber2.info("[app] login onEmpty empty:$empty")
        }

        override fun showError(error: UseCaseError) {
            Timber2.info("[app] login onError error:$error")
            // Any error shows the same generic snackbar; the UseCaseError itself is only logged.
            requireView().makeSnackbar(getString(R.string.oops_something_went_wrong), -1)
        }

        override fun showLoading(loading: Boolean) {
            // The qualified this calls the fragment's showProgress from inside the inner class.
            this@LoginExpiredFragment.showProgress(loading)
            Timber2.info("[app] login onLoading loading fragment:$loading")
        }
    }

    private fun onToolbarBackClicked(view: View) {
        KeyboardHelper.hideKeyboard(requireActivity())
        popBackStack()
    }

    private fun setupToolbar() {
        initToolbar(requireContext())
        setOnBackButtonClickListener(::onToolbarBackClicked)
    }

    private fun setupRefresh() {
        // These content descriptions are fixed strings, not localized resources.
        binding.tvTitle.contentDescription = "sign_in_title_label"
        binding.tvSubtitle.contentDescription = "sca_sign_in_description_label"
        binding.bLogin.contentDescription = "continue_button"

        clearNavigationIcon()
        disableRefresh()

        // password
        binding.lPassword.setUpPasswordField()
        binding.lPassword.binding.etInputField.contentDescription = "password_input"

        // Both the text-change and the error-check callbacks pass the current text to
        // onPasswordChanged, so validation runs again in both cases.
        binding.lPassword.setOnTextChangeListener {
            viewModel.onPasswordChanged(it)
        }
        binding.lPassword.setOnCheckErrorListener {
            viewModel.onPasswordChanged(binding.lPassword.text)
        }
        binding.lPassword.setOnFocusChangeListener { v, hasFocus ->
            v.postDelayed({
                if (hasFocus) {
                    binding.lScrollView.scrollTo(0, binding.lPassword.top)
                }
            }, 200)
        }

        // logout
        binding.bLogout.setOnClickListener(::onLogoutClicked)
        binding.bPasswordForgot.setOnClickListener(::onPasswordForgotClicked)

        // login
        binding.bLogin.setOnClickListener(::onLoginClicked)

        // hcaptcha
        val disclaimer = getString(R.string.hcaptcha_protected_message)
        val privacy = getString(R.string.hcaptcha_protected_privacy)
        val terms = getString(R.string.hcaptcha_protected_terms)
        val hcaptchaText = buildDisclaimerText(
            context = requireContext(),
            disclaimer = disclaimer,
            privacyText = privacy,
            termsText = terms
        )
        binding.tvHCaptchaPrivacyAndTerms.text = hcaptchaText
        // LinkMovementMethod makes the link spans in the disclaimer text tappable.
        binding.tvHCaptchaPrivacyAndTerms.movementMethod = LinkMovementMethod()
    }

    /**
     * Left empty, so this screen loads no data when the base fragment calls it.
     */
    override fun loadData() {
    }

    companion object {
        fun create() = LoginExpiredFragment()
    }
}
