/*
 * Drives the login screen: a LoginPayload taken from the fragment arguments seeds LoginViewModel,
 * and the input fields push the user id and password into that view model as they change. The view
 * model answers on two streams. LceState<LoginState> is drawn by a fresh LceObserver for each
 * emission, and one-off LoginEvent values go to handleEvent, which navigates inside
 * R.id.lContainer or shows a snackbar. onCreate initialises the view model before onViewCreated
 * subscribes to it. The binding and snackbar fields are shared between the lifecycle callbacks and
 * the event handler.
 */
package net.solrarel.app.onboarding.login

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.callbacks.MainActivityCallbacks
import app.common.lce.LceRenderer
import app.common.lce.LceState
import app.error.UseCaseError
import app.links.AppLinks
import app.navigation.Navigator
import app.util.CookieHelper
import app.util.KeyboardHelper
import com.google.android.material.snackbar.Snackbar
import java.io.Serializable
import kotlin.reflect.full.isSubclassOf
import net.solrarel.app.R
import net.solrarel.app.TermsTextBuilder.Companion.buildDisclaimerText
import net.solrarel.common.extensions.makeSnackbar
import net.solrarel.common.extensions.observeNonNull
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument
import net.solrarel.onboarding.login.CaptchaErrorEvent
import net.solrarel.onboarding.login.LoginBack
import net.solrarel.onboarding.login.LoginEvent
import net.solrarel.onboarding.login.LoginEventSuccess
import net.solrarel.onboarding.login.LoginEventTwoFa
import net.solrarel.onboarding.login.LoginEventVerifyChallenge
import net.solrarel.onboarding.login.LoginForgotPassword
import net.solrarel.onboarding.login.LoginPayload
import net.solrarel.onboarding.login.LoginState
import net.solrarel.onboarding.login.LoginSubmit
import net.solrarel.onboarding.login.LoginViewModel
import net.solrarel.onboarding.logintwofa.LoginTwoFaPayload
import net.solrarel.onboarding.selectcountry.SelectCountryPayload
import net.solrarel.app.onboarding.setFieldText
import net.solrarel.app.onboarding.setOnCheckErrorListener
import net.solrarel.app.onboarding.setOnEditClickListener
import net.solrarel.app.onboarding.setOnTextChangeListener
import net.solrarel.app.onboarding.text

class LoginFragment : HiltLoginFragment() {

    companion object {
        /**
         * Argument key used by newInstance to store the payload and by onCreate to read it back.
         */
        private const val PAYLOAD = "login_payload"

        fun newInstance(payload: LoginPayload) = LoginFragment().apply {
            putArgument(PAYLOAD, payload)
        }
    }

    private lateinit var binding: app.databinding.LoginBinding
    /**
     * Holds the last snackbar made by handleEvent so that onPause can dismiss it; the snackbar
     * made in LceObserver.showError is not kept here.
     */
    private var snackbar: Snackbar? = null

    private val viewModel: LoginViewModel by viewModels()

    /**
     * Listeners are fields so that showContent can reattach the same onLoginListener instance on
     * every render instead of allocating a new one.
     */
    private val onOpenRegisterListener = View.OnClickListener { onOpenRegisterClicked(it) }
    private val onPasswordForgotListener = View.OnClickListener { onPasswordForgotClicked(it) }
    private val onLoginListener = View.OnClickListener { onLoginClicked(it) }

    /**
     * No-op, because all data reaches this screen through the view model observers set up in
     * onViewCreated.
     */
    override fun loadData() = Unit

    /**
     * The click only starts the recaptcha request; the login outcome arrives later as a LoginEvent
     * handled in handleEvent.
     */
    private fun onLoginClicked(view: View) {
        KeyboardHelper.hideKeyboard(requireActivity())
        viewModel.emitRecaptchaRequest()
    }

    private fun onOpenRegisterClicked(view: View) {
        // The back stack is popped before the select-country screen is shown in the same container
        // R.id.lContainer.
        popBackStack()
        Navigator.showSelectCountry(
            parentFragmentManager,
            R.id.lContainer,
            SelectCountryPayload(),
        )
    }

    private fun onPasswordForgotClicked(view: View) {
        // Opens the lost-login page, built from the path given here by AppLinks.buildApiUrl, in a
        // custom tab instead of a fragment.
        CookieHelper.openCustomTab(
            context = requireContext(),
            url = AppLinks.buildApiUrl("/account/lost_login/"),
        )
    }

    private fun handleEvent(event: LoginEvent) {
        timber.log.Timber.Forest.d("[app] login event:$event")
        when (event) {
            is LoginForgotPassword -> {
                // A LoginForgotPassword event opens the recaptcha through the view model, with the
                // activity passed in as host.
                viewModel.showRecaptcha(requireActivity())
            }
            is LoginEventTwoFa -> {
                Navigator.showLoginTwoFa(
                    parentFragmentManager,
                    R.id.lContainer,
                    LoginTwoFaPayload(testUser = event.testUser),
                )
            }
            is LoginEventSuccess ->
                with(activity) {
                    // If the fragment is detached, activity is null and the safe calls give a null
                    // application and null intentData, so the else branch logs an error instead of
                    // starting the main activity.
                    val application = this?.application
                    // The launching intent's data string, if any, is passed on to
                    // onShowMainActivity together with the test-user flag.
                    val intentData = this?.intent?.dataString
                    if (application is MainActivityCallbacks) {
                        timber.log.Timber.Forest.d("[app] pinset login testUser:${event.testUser}")
                        application.onShowMainActivity(
                            event.testUser,
                            intentData,
                        )
                    } else {
                        timber.log.Timber.Forest.e("[app] Onboarding App should implement:${MainActivityCallbacks::class.java.name}")
                    }
                }
            is LoginEventVerifyChallenge -> {
                Navigator.showChallenge(
                    parentFragmentManager,
                    R.id.lContainer,
                    event.challengePayload,
                )
            }
            is LoginBack -> {
                Navigator.showHelpLink(parentFragmentManager, R.id.lContainer)
            }
            is LoginSubmit ->
                snackbar = requireView().makeSnackbar(getString(R.string.oops_something_went_wrong), Snackbar.LENGTH_SHORT)
            is CaptchaErrorEvent -> {
                // The captcha error's own message is shown when present; a null message falls back
                // to the generic error string, and the action button is labelled with the close
                // text.
                snackbar = requireView().makeSnackbar(
                    message = event.captchaError.message ?: (requireContext().getString(R.string.oops_something_went_wrong)),
                    actionButton = getString(R.string.onboarding_close),
                    action = ::onCloseClicked,
                )
            }
        }
    }

    /**
     * Empty handler so the captcha snackbar's close button has an action to call.
     */
    private fun onCloseClicked(view: View) = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The payload is read as Parcelable or Serializable, depending on which one LoginPayload implements
        val payload: LoginPayload? =
            if (arguments?.containsKey(PAYLOAD) == true) {
                // When PAYLOAD is absent the result is null and initWithPayload is skipped, so the
                // view model is not initialised from arguments.
                arguments?.let { args ->
                    when {
                        // Uses Kotlin reflection at run time; Parcelable is checked first, so a
                        // payload type that implements both interfaces is read as Parcelable.
                        LoginPayload::class.isSubclassOf(Parcelable::class) -> {
                            // API 33 and later use the typed getter, while older versions use the
                            // untyped overload deprecated from API 33.
                            val parcelable = if (Build.VERSION.SDK_INT >= 33) {
                                args.getParcelable(PAYLOAD, Parcelable::class.java)
                            } else {
                                args.getParcelable<Parcelable>(PAYLOAD)
                            }
                            // If the stored value is null or not a LoginPayload, this non-null
                            // cast throws.
                            parcelable as LoginPayload
                        }
                        LoginPayload::class.isSubclassOf(Serializable::class) -> {
                            val serializable = if (Build.VERSION.SDK_INT >= 33) {
                                args.getSerializable(PAYLOAD, Serializable::class.java)
                            } else {
                                args.getSerializable(PAYLOAD)
                            }
                            serializable as LoginPayload
                        }
                        else -> throw UnsupportedOperationException("Not yet implemented")
                    }
                }
            } else {
                null
            }
        // Must run before onViewCreated subscribes, so the first state the observers receive
        // already reflects the payload.
        payload?.let { viewModel.initWithPayload(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The base class call is needed to set up bindingBase and bindingBaseRepo, which the next
        // lines use; its returned view is not used.
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflates the login layout and attaches it (true) into the base fragment's container,
        // then returns the base root, so the login views sit inside the base layout.
        binding = app.databinding.LoginBinding.inflate(
            layoutInflater,
            bindingBaseRepo.lBaseRepoFragmentContainer,
            true,
        )
        return bindingBase.root
    }

    override fun onPause() {
        super.onPause()
        // Dismisses any stored snackbar and closes the keyboard so neither stays visible after the
        // screen is paused.
        snackbar?.dismiss()
        KeyboardHelper.hideKeyboard(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are bound to viewLifecycleOwner and stop when the view is destroyed;
        // every state emission constructs a new LceObserver, whose init renders it.
        viewModel.state.observeNonNull(viewLifecycleOwner) {
            LceObserver(it)
        }

        viewModel.events.observeNonNull(viewLifecycleOwner) {
            handleEvent(it)
        }

        setupToolbar()
        setupRefresh()
    }

    private fun setupToolbar() {
        setupToolbarStyle(requireContext())
        setNavigationClickListener(::onToolbarBackClicked)
    }

    private fun onToolbarBackClicked(view: View) {
        KeyboardHelper.hideKeyboard(requireActivity())
        popBackStack()
    }

    private fun setupRefresh() {
        // Turns pull-to-refresh off, while showLoading still drives the refreshing indicator
        // through showRefreshing.
        disableRefresh()

        binding.tvTitle.contentDescription = "sign_in_title_label"

        binding.lUserId.binding.etInputField.contentDescription = "email_input"
        // Each text change sends the current user id to the view model, which then emits a new
        // LoginState with the error and button state.
        binding.lUserId.setOnTextChangeListener {
            viewModel.updateUserId(it)
        }

        // On an error check, the current field text is sent again so the view model validates it
        // anew.
        binding.lUserId.setOnCheckErrorListener {
            viewModel.updateUserId(binding.lUserId.text)
        }

        // After a 200 ms delay the scroll view is scrolled so that the top of the user id field
        // sits at its top edge.
        binding.lUserId.setOnEditClickListener { v ->
            v.postDelayed(
                { binding.lScrollView.scrollTo(0, binding.lUserId.top) }, 200L,
            )
        }

        binding.lPassword.binding.etInputField.contentDescription = "password_input"
        // Sets up the password field before its listeners are attached; these listeners mirror the
        // user id ones but call updatePassword.
        binding.lPassword.setUpPasswordField()
        binding.lPassword.setOnTextChangeListener {
            viewModel.updatePassword(it)
        }

        binding.lPassword.setOnCheckErrorListener {
            viewModel.updatePassword(binding.lPassword.text)
        }

        binding.lPassword.setOnEditClickListener { v ->
            v.postDelayed(
                { binding.lScrollView.scrollTo(0, binding.lPassword.top) }, 200L,
            )
        }

        binding.bOpenRegister.setOnClickListener(onOpenRegisterListener)
        binding.bOpenRegister.contentDescription = "register_free_button"

        binding.bPasswordForgot.setOnClickListener(onPasswordForgotListener)

        binding.bLogin.setOnClickListener(onLoginListener)
        binding.bLogin.contentDescription = "continue_button"

        val disclaimer = getString(R.string.hcaptcha_protected_message)
        val privacy = getString(R.string.hcaptcha_protected_privacy)
        val terms = getString(R.string.hcaptcha_protected_terms)

        // Builds the captcha disclaimer from three strings, and the privacy and terms parts are
        // passed separately to buildDisclaimerText.
        binding.tvHCaptchaPrivacyAndTerms.text =
            buildDisclaimerText(
                context = requireContext(),
                disclaimer = disclaimer,
                privacyText = privacy,
                termsText = terms,
            )

        // A LinkMovementMethod is needed for link spans in a TextView to react to taps.
        binding.tvHCaptchaPrivacyAndTerms.movementMethod = LinkMovementMethod()
    }

    /**
     * Rendering happens in init, so constructing an instance draws the given state; no instance is
     * kept after that.
     */
    inner class LceObserver(lce: LceState<LoginState>) : LceRenderer<LoginState>() {
        init {
            render(lce)
        }

        override fun showEmpty(empty: Boolean) {
            timber.log.Timber.Forest.d("[app] login onEmpty empty:$empty")
        }

        override fun showError(error: UseCaseError) {
            timber.log.Timber.Forest.d("[app] login onError error:$error")
            // This snackbar is not stored in the snackbar field, so onPause does not dismiss it.
            requireView().makeSnackbar(getString(R.string.oops_something_went_wrong), Snackbar.LENGTH_SHORT)
        }

        override fun showLoading(loading: Boolean) {
            showRefreshing(loading)
            timber.log.Timber.Forest.d("[app] login onLoading loading fragment:$loading")
        }

        override fun showContent(data: LoginState) {
            timber.log.Timber.Forest.d("[app] login onContent data:$data")
            // Shows the user id validation error from the state on the field.
            binding.lUserId.setFieldText(data.userIdError)
            // The login button's enabled state follows isLoginEnabled from each emitted state, and
            // the listener is reattached with the same shared instance.
            binding.bLogin.isEnabled = data.isLoginEnabled
            binding.bLogin.setOnClickListener(onLoginListener)
        }
    }
}
