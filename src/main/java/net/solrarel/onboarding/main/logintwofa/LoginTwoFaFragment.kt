/*
 * Runs the login step where the user enters a two-factor PIN. Pin edits and the authenticate tap
 * go to LoginTwoFaViewModel, which returns results through two streams: lce state, shown by
 * LoginTwoFaObserver, and navigation events, handled by handleNavigation. The view model is
 * created in onCreate so that onViewCreated can observe it. Views are looked up through
 * requireView each time they are used, so they can only be touched while the fragment's view
 * exists.
 */
package net.solrarel.onboarding.main.logintwofa

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import app.error.UseCaseError as LceError
import app.common.lce.LceState
import app.common.lce.LceSubscriber
import net.solrarel.common.extensions.navigateBack
import net.solrarel.common.extensions.observe
import app.util.ClipboardHelper
import app.util.KeyboardHelper
import net.solrarel.common.navigation.OnboardingHost
import net.solrarel.common.navigation.ResetTwoFaNavigationController
import net.solrarel.common.widgets.input.InputFieldPin
import net.solrarel.app.R
import net.solrarel.onboarding.base.OnboardingBaseFragment
import net.solrarel.onboarding.base.initToolbar

class LoginTwoFaFragment : OnboardingBaseFragment() {

    companion object {
        fun create() = LoginTwoFaFragment()
    }

    /**
     * A new observer is built for each lce emission, and its init passes that state to handle
     * straight away. Only loading and content change the screen; error and empty are only logged.
     */
    inner class LoginTwoFaObserver(lce: LceState<LoginTwoFaData>) :
        LceSubscriber<LoginTwoFaData>() {

        init {
            handle(lce)
        }

        override fun onError(error: LceError) {
            timber.log.Timber.d("[app] login2fa onError error:$error")
        }

        override fun onLoading(loading: Boolean) {
            showLoading(loading)
            timber.log.Timber.d("[app] login2fa onLoading loading:$loading")
        }

        override fun onContent(data: LoginTwoFaData) {
            timber.log.Timber.d("[app] login2fa onContent data:$data")
            // The pin field's error text comes from the content state, so the view model decides
            // which message is shown.
            inputTwoFa.error = data.error
        }

        override fun onEmpty(empty: Boolean) {
            timber.log.Timber.d("[app] login2fa onEmpty empty:$empty")
        }
    }

    lateinit var viewModel: LoginTwoFaViewModel

    /**
     * This is not assigned in the code shown, so it must be set before the reset button is tapped,
     * or the listener throws UninitializedPropertyAccessException.
     */
    lateinit var resetTwoFaNavigationController: ResetTwoFaNavigationController

    /**
     * Each getter calls findViewById on every access and throws IllegalStateException once the
     * view is gone.
     */
    private val inputTwoFa: InputFieldPin get() = requireView().findViewById<InputFieldPin>(R.id.lTwoFa)
    private val buttonReset: Button get() = requireView().findViewById<Button>(R.id.bTwoFaReset)
    private val buttonPaste: Button get() = requireView().findViewById<Button>(R.id.bTwoFaPaste)
    private val buttonAuthenticate: Button get() = requireView().findViewById<Button>(R.id.bTwoFaAuthenticate)

    private val resetClickListener = View.OnClickListener {
        resetTwoFaNavigationController.start()
    }

    private val pinChangeListener = object : InputFieldPin.PinTextChangeListener {
        override fun onPinChanged(pin: String) {
            viewModel.onPinChanged(pin)
        }
    }

    private val pasteClickListener = View.OnClickListener {

        val clipboardText = ClipboardHelper.getClipboardText(requireContext())

        // Only a six-digit numeric clipboard value is taken as the code
        if (!clipboardText.isNullOrEmpty() && clipboardText.length == 6) {
            // The parsed value is thrown away; toInt only filters out text that is not an Int. For
            // example, "123456" is placed in the field, while "12a456" throws, is swallowed, and
            // leaves the current pin unchanged.
            try {
                clipboardText.toInt()
                inputTwoFa.setPin(clipboardText)
            } catch (e: NumberFormatException) {
            }
        }
    }

    private val authenticateClickListener = View.OnClickListener {
        viewModel.onAuthenticate()
    }

    private fun setupViews() {
        setupBase()
        buttonReset.setOnClickListener(resetClickListener)
        inputTwoFa.apply {
            // Sets a numeric keyboard for the pin field.
            inputType = InputType.TYPE_CLASS_NUMBER
            setPinTextChangeListener(pinChangeListener)
        }
        buttonPaste.setOnClickListener(pasteClickListener)
        buttonAuthenticate.setOnClickListener(authenticateClickListener)
    }

    private fun handleNavigation(navigation: LoginTwoFaNavigation) {
        when (navigation) {
            // ResetTwoFa is the only case. It goes through the application only when the
            // application implements OnboardingHost; otherwise the error is logged and the screen
            // stays put.
            ResetTwoFa -> {
                with(activity?.application) {
                    if (this is OnboardingHost) {
                        this.navigateToResetTwoFa()
                    } else {
                        timber.log.Timber.e("[app] Onboarding App should implement:${OnboardingHost::class.java.name}")
                    }
                }

            }
        }
    }

    private fun setupToolbar() {
        initToolbar(this, requireContext())
        setToolbarAction(View.OnClickListener {
            // Hides the soft keyboard before popping back so it does not stay open over the
            // previous screen.
            KeyboardHelper.hideKeyboard(requireActivity())
            this@LoginTwoFaFragment.navigateBack()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider keeps the same instance for this fragment across configuration
        // changes.
        viewModel = ViewModelProvider(this, viewModelFactory()).get(LoginTwoFaViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        inflateLayout(inflater, R.layout.fragment_login_two_fa)
        return contentView().rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // never reach requireView on a dead view.
        viewModel.lce.observe(viewLifecycleOwner, { LoginTwoFaObserver(it) })
        viewModel.navigation.observe(viewLifecycleOwner, { this.handleNavigation(it) })
        setupToolbar()
        setupViews()
    }

    override fun onReady() {

    }
}
