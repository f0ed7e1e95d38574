/*
 * An Android onboarding screen where the user enters a name, surname and email, accepts the terms,
 * and creates an account after passing a captcha check. Each field edit and checkbox change goes
 * to RegisterViewModel. The view model sends back LceState<RegisterData> through content, and
 * RegisterLceObserver uses it to set per-field errors and whether the create button is enabled.
 * Navigation events from the view model go through dispatchEvent to the email-check screen.
 * viewModel must be created in onCreate before onViewCreated subscribes to it.
 */
package net.solrarel.onboarding.main.register

import android.os.Bundle
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import app.providers.EnvironmentProvider
import app.error.UseCaseError as LceError
import app.common.lce.LceState
import app.common.lce.LceSubscriber
import app.core.CrashLogger
import javax.inject.Inject
import net.solrarel.common.errors.ErrorHandler
import net.solrarel.common.extensions.closeFragment
import net.solrarel.common.extensions.observe
import net.solrarel.common.helpers.CaptchaHelper
import app.util.KeyboardHelper
import net.solrarel.common.parsers.VerificationStatusParser
import net.solrarel.common.widgets.ColoredUrlSpan
import net.solrarel.common.widgets.input.InputSimpleField
import net.solrarel.data.source.remote.api.RestApiParams
import net.solrarel.onboarding.Navigator
import net.solrarel.app.R
import net.solrarel.onboarding.base.OnboardingBaseFragment
import net.solrarel.onboarding.base.setupToolbar
import net.solrarel.onboarding.emailcheck.EmailCheckPayload
import timber.log.Timber

class RegisterFragment : OnboardingBaseFragment() {

    /**
     * Assigned in onCreate; onViewCreated and every listener read it, so touching it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: RegisterViewModel

    @Inject
    lateinit var environmentProvider: EnvironmentProvider
    @Inject
    lateinit var crashLogger: CrashLogger

    override fun onSetupComplete() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment through viewModelFactory, so the same view model outlives
        // configuration changes that rebuild the views.
        viewModel = ViewModelProvider(this, viewModelFactory).get(RegisterViewModel::class.java)
        // Asks the window to keep the soft keyboard hidden when it gains focus, so it does not pop
        // up as soon as the screen opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        inflateLayout(inflater, R.layout.fragment_register)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each emission builds a throwaway RegisterLceObserver whose init handles the state at
        // once; observing with viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.content.observe(viewLifecycleOwner) {
            RegisterLceObserver(it)
        }

        viewModel.navigation.observe(viewLifecycleOwner) {
            dispatchEvent(it)
        }
        // Both setup calls use requireView, so they must run here, after the view exists.
        setupBackButton()
        setupViews()
    }

    /**
     * Captcha runs first: on success its result is handed to createAccount; on failure an error is
     * shown with a close action whose click listener is empty.
     */
    private val onCreateAccountListener = View.OnClickListener {
        CaptchaHelper.verify(
            requireActivity(), environmentProvider,
            {
                viewModel.createAccount(it)
            },
            { exception ->
                view?.let {
                    ErrorHandler.showError(crashLogger, it, exception,
                        getString(R.string.onboarding_close),
                        View.OnClickListener {
                        })
                }
            })

    }

    private fun setupViews() {
        setupBaseViews()
        requireView().findViewById<Button>(R.id.bCreateAccount).setOnClickListener(onCreateAccountListener)
        bindFields()
        setupTermsText()
    }

    private fun setupTermsText() {
        val color = ContextCompat.getColor(requireContext(), R.color.blue)
        val termsText = getString(R.string.onboarding_register_terms)
        val privacyText = getString(R.string.onboarding_register_privacy)

        val combinedText = getString(R.string.onboarding_register_terms_and_policy, termsText, privacyText)

        // The terms link is derived from the API base URL by the parser, while the privacy link is
        // a fixed string resource.
        val termsUrl = VerificationStatusParser.parse(RestApiParams.baseUrl)
        val privacyUrl = getString(R.string.onboarding_register_privacy_url)

        val termsIndex = combinedText.indexOf(termsText)
        val termsEndIndex = termsIndex + termsText.length

        val privacyIndex = combinedText.indexOf(privacyText)
        val privacyEndIndex = privacyIndex + privacyText.length

        val spannable = SpannableString(combinedText)
        spannable.setSpan(
            ColoredUrlSpan(termsUrl, color),
            termsIndex, termsEndIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannable.setSpan(
            ColoredUrlSpan(privacyUrl, color),
            privacyIndex, privacyEndIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        requireView().findViewById<TextView>(R.id.tvAgreeWithTermsAndPrivacy).apply {
            text = spannable
            // Without LinkMovementMethod the TextView would not deliver clicks to the URL spans.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun bindFields() {
        Timber.e("[app] onboarding register bindFields")

        requireView().findViewById<InputSimpleField>(R.id.lName).run {
            // Capitalises each word, as names are expected here.
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
            setOnTextChangeListener {
                viewModel.onNameChanged(it)
            }
            // Re-sends the current text so the view model re-validates it whenever the field
            // requests an error check.
            setOnCheckErrorListener {
                viewModel.onNameChanged(text)
            }
            // Scroll the focused field into view once the keyboard has settled
            setOnFocusChangeListener { view, hasFocus ->
                view.postDelayed({
                    // hasFocus is the value captured when focus changed, not re-read after the
                    // delay.
                    if (hasFocus) {
                        requireView().findViewById<NestedScrollView>(R.id.lScrollView).scrollTo(0, top)
                    }
                }, 200)
            }
        }
        requireView().findViewById<InputSimpleField>(R.id.lSurname).run {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
            setOnTextChangeListener {
                viewModel.onSurnameChanged(it)
            }
            setOnCheckErrorListener {
                viewModel.onSurnameChanged(text)
            }
            setOnFocusChangeListener { view, hasFocus ->
                view.postDelayed({
                    if (hasFocus) {
                        requireView().findViewById<NestedScrollView>(R.id.lScrollView).scrollTo(0, top)
                    }
                }, 200)

            }

        }
        requireView().findViewById<InputSimpleField>(R.id.lEmail).run {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            setOnTextChangeListener {
                viewModel.onEmailChanged(it)
            }
            setOnCheckErrorListener {
                viewModel.onEmailChanged(text)
            }
            setOnFocusChangeListener { view, hasFocus ->
                view.postDelayed({
                    if(hasFocus) {
                        requireView().findViewById<NestedScrollView>(R.id.lScrollView).scrollTo(0, top)
                    }
                }, 200)

            }
        }

        // Only forwards the checked state; the view model decides whether the create button
        // becomes enabled.
        requireView().findViewById<CheckBox>(R.id.cbAgreeWithTermsAndPrivacy).setOnCheckedChangeListener { _, isChecked ->
            viewModel.onTermsChecked(isChecked)
        }
    }

    /**
     * A when used as an expression without else must be exhaustive, so NavigateToEmailCheck is the
     * only event case; the entered email is carried into the payload and the next screen goes into
     * lContainer.
     */
    private fun dispatchEvent(
        event: RegisterEvent
    ) = when (event) {
        is NavigateToEmailCheck -> Navigator.showEmailCheck(parentFragmentManager, R.id.lContainer,
            EmailCheckPayload(event.email))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupBackButton() {
        setupToolbar(requireContext())
        setBackClickListener {
            // Hides the keyboard before closing so it does not stay open over the previous screen.
            KeyboardHelper.hideKeyboard(requireActivity())
            this.closeFragment()
        }
    }

    /**
     * Calls handle from init, so constructing the object is what dispatches the state to the
     * callbacks below.
     */
    inner class RegisterLceObserver(lce: LceState<RegisterData>) :
        LceSubscriber<RegisterData>() {
        override fun onEmpty(empty: Boolean) {
            Timber.e("[app] onboarding register  onEmpty empty:" + empty)
        }

        override fun onError(error: LceError) {
            Timber.e("[app] onboarding register  onError error:" + error)
        }

        override fun onLoading(loading: Boolean) {
            // Lets the base fragment show or hide its loading state while the request runs.
            setLoading(loading)
            Timber.e("[app] onboarding register onLoading loading:" + loading)
        }

        override fun onContent(data: RegisterData) {
            Timber.e("[app] onboarding register  onContent data:" + data)
            // All three field errors and the button state come in one RegisterData, so every
            // content update rewrites the whole form's validation state together.
            requireView().findViewById<InputSimpleField>(R.id.lName).setError(data.nameError)
            requireView().findViewById<InputSimpleField>(R.id.lSurname).setError(data.surnameError)
            requireView().findViewById<InputSimpleField>(R.id.lEmail).setError(data.emailError)
            requireView().findViewById<Button>(R.id.bCreateAccount).isEnabled = data.isButtonEnabled
        }

        init {
            handle(lce)
        }
    }

    companion object {
        /**
         * Takes no arguments, so the screen needs no payload to open.
         */
        fun newInstance() = RegisterFragment()
    }
}
