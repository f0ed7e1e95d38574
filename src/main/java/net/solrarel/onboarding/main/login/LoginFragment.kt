/*
 * Runs the login screen. Each edit of the user-id and password fields goes to LoginViewModel, and
 * the view model's LCE state is drawn back onto those fields and the login button. A second stream
 * of one-off LoginEvents triggers side effects here: fetching a reCAPTCHA token and handing it
 * back, opening the two-factor or challenge screen in lContainer, or ending onboarding through the
 * application. The view model is created in onCreate, and that must happen before onViewCreated
 * subscribes to both streams with viewLifecycleOwner.
 */
package net.solrarel.onboarding.main.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import app.providers.EnvironmentProvider
import app.core.CrashLogger
import app.error.UseCaseError as LceError
import app.common.lce.LceState
import app.common.lce.LceSubscriber
import net.solrarel.common.app.OnboardingHost
import net.solrarel.common.errors.ErrorHandler
import net.solrarel.common.extensions.dismissKeyboard
import net.solrarel.common.extensions.observeData
import net.solrarel.common.helpers.ExternalLinkOpener
import app.util.KeyboardHelper
import net.solrarel.common.helpers.RecaptchaTokenHelper
import net.solrarel.common.widgets.input.InputSimpleField
import net.solrarel.data.source.remote.api.RestApiParams
import net.solrarel.onboarding.Navigator
import net.solrarel.app.R
import net.solrarel.onboarding.base.OnboardingBaseFragment

class LoginFragment : OnboardingBaseFragment() {

    lateinit var viewModel: LoginViewModel
    @Inject lateinit var environmentProvider: EnvironmentProvider
    @Inject lateinit var crashLogger: CrashLogger

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to this fragment makes the provider return the same LoginViewModel while the
        // fragment stays in its scope, so state survives view recreation.
        viewModel = ViewModelProvider(this, viewModelFactory).get(LoginViewModel::class.java)
    }

    /**
     * Nothing to release, because views are looked up with findViewById on every use instead of
     * being held in fields.
     */
    override fun releaseBindings() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // initViewBinding sets up the binding whose rootView is returned as this fragment's view.
        initViewBinding(inflater, R.layout.fragment_login)

        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each emitted state builds a new LceObserver, which renders that state at once from its
        // init block; the instance itself is not kept.
        viewModel.loginState().observeData(viewLifecycleOwner) { lceState ->
            LceObserver(lceState)
        }

        viewModel.loginEvents().observeData(viewLifecycleOwner) { event ->
            handleEvent(event)
        }

        setupBackNavigation()

        bindViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Because handle(lce) runs in init, constructing this object is the whole act of rendering one
     * state.
     */
    inner class LceObserver(lce: LceState<LoginUiState>) : LceSubscriber<LoginUiState>() {
        init {
            handle(lce)
        }

        override fun onEmpty(empty: Boolean) {
            timber.log.Timber.d("[app] login onEmpty empty:$empty")
        }

        override fun onError(error: LceError) {
            timber.log.Timber.d("[app] login onError error:$error")
            // The view can be null if the state arrives after the view is torn down, and in that
            // case no snackbar is shown.
            view?.let {
                Snackbar.make(it, getString(R.string.oops_something_went_wrong), Snackbar.LENGTH_SHORT)
                    .show()
            }
        }

        override fun onLoading(loading: Boolean) {
            showLoading(loading)
            timber.log.Timber.d("[app] login onLoading loading fragment:$loading")
        }

        /**
         * Content copies the validation errors and the enabled flag onto the widgets. It also sets
         * loginListener again, which replaces the same listener that bindViews already set.
         */
        override fun onContent(data: LoginUiState) {
            timber.log.Timber.d("[app] login onContent data:$data")
            requireView().findViewById<InputSimpleField>(R.id.lUserId).setError(data.userIdError)
            requireView().findViewById<InputSimpleField>(R.id.lPassword).setError(data.passwordError)
            requireView().findViewById<Button>(R.id.bLogin).isEnabled = data.loginEnabled
            requireView().findViewById<Button>(R.id.bLogin).setOnClickListener(loginListener)
        }
    }

    /**
     * The keyboard is hidden before the login request; the result comes back through loginState
     * and loginEvents, not from this call.
     */
    private val loginListener = View.OnClickListener {
        KeyboardHelper.Instance.hideKeyboard(requireActivity())
        viewModel.login()
    }

    private fun bindViews() {
        bindBaseViews()

        requireView().findViewById<InputSimpleField>(R.id.lUserId).apply {
            setOnTextChangeListener(
                onTextChangeListener = {
                    viewModel.onUserIdChanged(it)
                }
            )

            // An error check sends the field's current text through the same path as a typed
            // change, so validation runs again on it.
            setOnCheckErrorListener {
                viewModel.onUserIdChanged(text)
            }

            // Scroll the focused field into view after a short delay
            setOnFocusChangeListener { view, hasFocus ->
                view.postDelayed({
                    // The check runs 200 ms after the focus change. Testing the fragment's view
                    // first matters because requireView throws if the view was destroyed during
                    // the delay.
                    if (hasFocus && this@LoginFragment.view != null) {
                        requireView().findViewById<NestedScrollView>(R.id.lScrollView).apply {
                            // top is measured from the field's own parent, so this puts the field
                            // at the top of the scroll view only if that parent is the scroll
                            // content.
                            scrollTo(0, requireView().findViewById<InputSimpleField>(R.id.lUserId).top)
                        }
                    }
                }, 200)
            }
        }

        requireView().findViewById<InputSimpleField>(R.id.lPassword).apply {
            enablePasswordMode()

            setOnTextChangeListener(
                onTextChangeListener = {
                    viewModel.onPasswordChanged(it)
                }
            )

            setOnCheckErrorListener {
                viewModel.onPasswordChanged(text)
            }

            setOnFocusChangeListener { view, hasFocus ->
                view.postDelayed({
                    // Same delayed, view-checked scroll as for the user-id field, applied to the
                    // password field.
                    if (hasFocus && this@LoginFragment.view != null) {
                        requireView().findViewById<NestedScrollView>(R.id.lScrollView).apply {
                            scrollTo(0, requireView().findViewById<InputSimpleField>(R.id.lPassword).top)
                        }
                    }
                }, 200)
            }
        }

        requireView().findViewById<Button>(R.id.bOpenRegister).setOnClickListener(openRegisterListener)
        requireView().findViewById<Button>(R.id.bPasswordForgot).setOnClickListener(passwordForgotListener)
        // The login button gets its listener here too, so it works before the first content state
        // arrives.
        requireView().findViewById<Button>(R.id.bLogin).setOnClickListener(loginListener)
    }

    /**
     * A token is passed to the view model to continue login. A failure is shown through
     * ErrorHandler with a close action that does nothing, and nothing is shown if the view is
     * already gone.
     */
    private fun createRecaptchaToken() {
        RecaptchaTokenHelper.requestToken(
            requireActivity(),
            environmentProvider,
            { token -> viewModel.onRecaptchaToken(token) },
            { throwable ->
                view?.let {
                    ErrorHandler.show(
                        crashLogger,
                        it,
                        throwable,
                        getString(R.string.onboarding_close),
                        View.OnClickListener { }
                    )
                }
            }
        )
    }

    private fun handleEvent(event: LoginEvent) {
        timber.log.Timber.d("[app] login event:$event")
        when (event) {
            is RecaptchaRequested -> {
                createRecaptchaToken()
            }

            is LoginTwoFaRequested -> {
                Navigator.showLoginTwoFa(parentFragmentManager, R.id.lContainer)
            }

            is OnboardingExit -> {
                // If the fragment is detached, activity is null, so application is null too; that
                // fails the OnboardingHost check and the error below is logged.
                val application = activity?.application
                if (application is OnboardingHost) {
                    application.finishOnboarding()
                } else {
                    timber.log.Timber.e("[app] Onboarding App should implement:${OnboardingHost::class.java.name}")
                }
            }

            is ChallengeRequested -> {
                // The challenge carried by the event is handed to the new screen unchanged.
                Navigator.showChallenge(parentFragmentManager, R.id.lContainer, event.challenge)
            }
        }
    }

    private fun setupBackNavigation() {
        setupToolbar(requireContext())
        // The toolbar's navigation click hides the keyboard through both KeyboardHelper and
        // dismissKeyboard.
        setNavigationClickListener(
            View.OnClickListener {
                KeyboardHelper.Instance.hideKeyboard(requireActivity())
                dismissKeyboard()
            }
        )
    }

    private val openRegisterListener = View.OnClickListener {
        dismissKeyboard()
        // The keyboard is dismissed before the register screen replaces this one in lContainer.
        Navigator.showRegister(parentFragmentManager, R.id.lContainer)
    }

    private val passwordForgotListener = View.OnClickListener {
        // The lost-login path is added to RestApiParams.baseUrl and opened as an external link.
        ExternalLinkOpener.openLink(requireContext(), "${RestApiParams.baseUrl}/account/lost_login/")
    }

    companion object {
        /**
         * Takes no arguments, so nothing is put into the fragment's Bundle.
         */
        fun create(): LoginFragment = LoginFragment()
    }
}
