/*
 * Shows a re-login screen for an expired session, with a password field, a login button, a logout
 * button and a forgot-password link. The view model is obtained in onCreate, and in onViewCreated
 * the fragment observes two streams. Login state is rendered through the inner LCE subscriber,
 * which sets the field error and the button's enabled flag. One-off events go to handleEvent,
 * which requests a recaptcha token, navigates to two-factor or challenge screens, logs out, or
 * shows a snackbar. Because the click listeners and observers all call viewModel, it must be
 * assigned before the view is built.
 */
package net.solrarel.onboarding.main.loginexpired

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_login_expired.*
import app.providers.EnvironmentProvider
import app.core.CrashLogger
import app.error.UseCaseError as LceError
import app.common.lce.LceState
import app.common.lce.LceSubscriber
import net.solrarel.common.app.OnboardingHost
import net.solrarel.common.errors.ErrorPresenter
import net.solrarel.common.extensions.navigateBack
import net.solrarel.common.extensions.observeNonNull
import net.solrarel.common.helpers.ExternalLinkOpener
import app.util.KeyboardHelper
import net.solrarel.common.helpers.RecaptchaHelper
import net.solrarel.data.source.remote.api.RestApiParams
import net.solrarel.onboarding.Navigator
import net.solrarel.app.R
import net.solrarel.onboarding.base.OnboardingBaseFragment

class LoginExpiredFragment : OnboardingBaseFragment() {

    @Inject
    lateinit var environmentProvider: EnvironmentProvider

    @Inject
    lateinit var crashLogger: CrashLogger

    /**
     * Assigned in onCreate; any listener or observer touching it earlier would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: LoginExpiredViewModel

    private val logoutClickListener = View.OnClickListener {
        viewModel.logout()
    }

    private val forgotPasswordClickListener = View.OnClickListener {
        // Builds the lost-login page address from the configured REST base URL and hands it to
        // ExternalLinkOpener.
        ExternalLinkOpener.openUrl(requireContext(), "${RestApiParams.baseUrl}/account/lost_login/")
    }

    private val loginClickListener = View.OnClickListener {
        KeyboardHelper.hideKeyboard(requireActivity())
        viewModel.login()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment and built by the base class's viewModelFactory, so one instance
        // serves every view this fragment creates.
        viewModel = ViewModelProvider(this, viewModelFactory).get(LoginExpiredViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        inflateLayout(inflater, R.layout.fragment_login_expired)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties both subscriptions to the view, not the fragment.
        // Each state emission builds a fresh LoginLceSubscriber whose init renders it at once.
        viewModel.loginState().observeNonNull(viewLifecycleOwner) { LoginLceSubscriber(it) }
        viewModel.events().observeNonNull(viewLifecycleOwner) { handleEvent(it) }
        setupBackButton()
        bindViews()
    }

    override fun onEmptyCallback() {
        // no op
    }

    private fun bindViews() {
        setupToolbar()
        setupInputs()
        // Clears the field before the text and error listeners are attached below.
        lPassword.reset()
        lPassword.setOnTextChangeListener { viewModel.validatePassword(it) }
        lPassword.setOnCheckErrorListener {
            viewModel.validatePassword(lPassword.getText())
        }
        // Waits 200 ms after a focus change before scrolling to the field.
        lPassword.setOnFocusChangeListener { editText, hasFocus ->
            // scroll the focused password field into view after a short delay
            editText.postDelayed(
                {
                    // The delayed block can run after the view is gone, so the synthetic lookup is
                    // checked for null first.
                    if (hasFocus && lPassword != null) {
                        // top is measured within the field's parent, so this aligns the field with
                        // the scroll view's top only when that parent is the scroll content.
                        lScrollView.scrollTo(0, lPassword.top)
                    }
                },
                200
            )
        }
        bLogout.setOnClickListener(logoutClickListener)
        bPasswordForgot.setOnClickListener(forgotPasswordClickListener)
        bLogin.setOnClickListener(loginClickListener)
    }

    private fun createRecaptchaToken() {
        // On failure the error is shown only while the view still exists, with an empty button
        // listener. Otherwise nothing happens.
        RecaptchaHelper.createToken(
            activity = requireActivity(),
            environment = environmentProvider,
            successCallback = { token -> viewModel.onRecaptchaToken(token) },
            failureCallback = { e ->
                view?.also { view ->
                    ErrorPresenter.show(
                        logger = crashLogger,
                        view = view,
                        throwable = e,
                        buttonText = getString(R.string.onboarding_close),
                        onButtonClickListener = View.OnClickListener { }
                    )
                } ?: return@createToken
            }
        )
    }

    /**
     * Nothing keeps the instance. Construction alone dispatches the state to the matching
     * callback.
     */
    inner class LoginLceSubscriber(lce: LceState<SettingsViewModel>) : LceSubscriber<SettingsViewModel>() {

        init {
            handle(lce)
        }

        override fun onEmpty(empty: Boolean) {
            timber.log.Timber.d("[app] login onEmpty empty:$empty")
        }

        override fun onError(error: LceError) {
            timber.log.Timber.d("[app] login onError error:$error")
            // If the view has been destroyed, the error is only logged.
            view?.let { currentView ->
                Snackbar.make(currentView, getString(R.string.oops_something_went_wrong), Snackbar.LENGTH_SHORT).show()
            }
        }

        override fun onLoading(loading: Boolean) {
            this@LoginExpiredFragment.setLoading(loading)
            timber.log.Timber.d("[app] login onLoading loading fragment:$loading")
        }

        override fun onContent(data: SettingsViewModel) {
            timber.log.Timber.d("[app] login onContent data:$data")
            lPassword.setError(data.error)
            bLogin.isEnabled = data.loginEnabled
            // Sets the same listener that bindViews already attached.
            bLogin.setOnClickListener(loginClickListener)
        }
    }

    private fun handleEvent(event: LoginExpiredEvent) {
        timber.log.Timber.d("[app] login event:$event")
        when (event) {
            is RecaptchaRequested -> {
                createRecaptchaToken()
            }
            is ShowLoginTwoFa -> {
                Navigator.showLoginTwoFa(parentFragmentManager, R.id.lContainer)
            }
            is LogoutRequested -> {
                // Logout is delegated to the application when it implements OnboardingHost.
                // Otherwise only an error is logged and the screen stays open.
                val application = this.activity?.application
                if (application is OnboardingHost) {
                    application.logout()
                } else {
                    timber.log.Timber.e("[app] Onboarding App should implement:${OnboardingHost::class.java.name}")
                }
            }
            is ShowChallenge -> {
                // Like the two-factor case, the screen is placed in lContainer through the parent
                // fragment manager, here with the event's challenge.
                Navigator.showChallenge(parentFragmentManager, R.id.lContainer, event.challenge)
            }
            is ShowSnackbar -> {
                view?.let { currentView ->
                    val sb = Snackbar.make(currentView, event.message, Snackbar.LENGTH_LONG)
                    sb.show()
                }
            }
        }
    }

    private fun setupBackButton() {
        setupBackNavigation(requireContext())
        setOnBackClickListener {
            KeyboardHelper.hideKeyboard(requireActivity())
            // The keyboard is hidden first so it does not stay open over the previous screen.
            this@LoginExpiredFragment.navigateBack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Takes no arguments; all input comes from injection and the view model.
         */
        fun create() = LoginExpiredFragment()
    }
}
