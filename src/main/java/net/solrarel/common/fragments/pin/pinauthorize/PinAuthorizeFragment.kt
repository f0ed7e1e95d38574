/*
 * Shows a PIN entry screen that sends keypad input to PinAuthorizeViewModel and draws the view
 * model's state and one-off events back on screen. Those events drive indicator dots, a progress
 * bar, snackbars, a biometric prompt, an error animation and a blocking dialog. The view model is
 * created in onCreate, before any view exists, and both streams are observed against the view
 * lifecycle from onViewCreated. Authorization results go to the listener handed to newInstance.
 * Scale and error animations share one animator list, which is cancelled in onDestroyView.
 */
package net.solrarel.common.fragments.pin.pinauthorize

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import biometric.prompt.BiometricPrompt

import com.google.android.material.snackbar.Snackbar

import java.lang.ref.WeakReference

import kotlinx.android.synthetic.main.fragment_pin_authorize.*

import app.error.UseCaseError as LceError
import app.common.lce.LceState
import app.common.lce.LceSubscriber

import net.solrarel.app.R
import net.solrarel.common.extensions.closeFragment
import net.solrarel.common.extensions.observeLiveData
import net.solrarel.common.fragments.pin.pinunlock.BiometricCallback
import net.solrarel.common.helpers.HapticFeedbackHelper
import net.solrarel.common.helpers.PinAnimationHelper
import net.solrarel.common.ui.base.BaseFragment2
import net.solrarel.common.widgets.keyboard.KeyboardNumeric

class PinAuthorizeFragment : BaseFragment2() {

    private lateinit var viewModel: PinAuthorizeViewModel

    private var shakeAnimator: ValueAnimator? = null
    private var indicatorAnimator: ValueAnimator? = null
    /**
     * Set only by newInstance and cleared in onDestroy. Every call on it is null-safe, so events
     * still render when no listener was given.
     */
    private var listener: PinAuthorizeListener? = null

    /**
     * Passed to every PinAnimationHelper call so that onDestroyView can cancel whatever they
     * started along with the view.
     */
    private val animators: MutableList<ObjectAnimator> = mutableListOf()

    /**
     * The view model owns the entered digits, and each key only forwards an action to it. Digit,
     * backspace and long-press backspace vibrate first, but the extra key does not.
     */
    private val keyboardListener: KeyboardNumeric.KeyListener = object : KeyboardNumeric.KeyListener {

        override fun onDigit(number: String) {
            HapticFeedbackHelper.vibrate(requireContext())
            viewModel.enterDigit(number)
        }

        override fun onBackspace() {
            HapticFeedbackHelper.vibrate(requireContext())
            viewModel.deleteDigit()
        }

        override fun onBackspaceLongClick(): Boolean {
            HapticFeedbackHelper.vibrate(requireContext())
            viewModel.clearDigits()
            return true
        }

        override fun onExtra() {
            viewModel.onExtraKey()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model and its entered digits survive the view
        // being destroyed and recreated.
        viewModel = ViewModelProvider(this, viewModelFactory()).get(
            PinAuthorizeViewModel::class.java
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        inflateLayout(inflater, R.layout.fragment_pin_authorize)
        return layoutView().rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here, rather than in onDestroy, stops animations from touching views that no
        // longer exist while the fragment lives on.
        shakeAnimator?.cancel()
        indicatorAnimator?.cancel()

        animators.forEach {
            it.cancel()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupKeyboard()

        // Observing with viewLifecycleOwner detaches both streams when the view goes. Each state
        // emission builds a new PinDataObserver, whose init dispatches that state.
        observeLiveData(viewModel.state(), viewLifecycleOwner) { PinDataObserver(it) }
        observeLiveData(viewModel.events(), viewLifecycleOwner) { renderEvent(it) }
    }

    override fun setupObservers() {}

    override fun setupViews() {}

    private fun renderEvent(event: PinAuthorizeEvent) {
        when (event) {
            is AuthorizedEvent -> {
                // The listener is notified before the indicators are cleared and the fragment
                // closes.
                listener?.onAuthorized()
                lPin.indicators.clear()
                closeFragment(this)
            }
            is AuthorizationErrorEvent -> {
                listener?.onAuthorizationFailed()
                view?.apply {
                    Snackbar.make(this, event.message, Snackbar.LENGTH_SHORT).show()
                }
            }
            is BiometricPromptEvent -> {
                val promptInfo = BiometricPrompt.PromptInfo.Builder()
                    .setTitle(getString(R.string.unlock_biometric_prompt_title))
                    .setSubtitle(getString(R.string.unlock_biometric_prompt_subtitle))
                    .setNegativeButtonText(getString(R.string.unlock_biometric_prompt_cancel))
                    .build()

                // The callback holds the view model only through a WeakReference, so a pending
                // prompt does not keep it strongly referenced.
                BiometricPrompt(
                    this,
                    event.executor,
                    BiometricCallback(WeakReference(viewModel))
                ).authenticate(promptInfo)
            }
            is MessageEvent -> {
                view?.apply {
                    Snackbar.make(this, event.message, Snackbar.LENGTH_LONG).show()
                }
            }
            is ResetIndicatorsEvent -> {
                lPin.indicators.clear()
            }
            is IndicatorsEvent -> {
                // The block is given an indicator view to animate, using the same 150 ms scale
                // animation as removal below.
                lPin.indicators.add(event.count) {
                    PinAnimationHelper.animateScale(animators, it, duration = 150)
                }
            }
            is IndicatorsRemoveEvent -> {
                lPin.indicators.remove(event.count) {
                    PinAnimationHelper.animateScale(animators, it, duration = 150)
                }
            }
            is PinEnteredEvent -> {
                // The 150 ms delay equals the indicator scale duration, so the last dot can finish
                // appearing before verification starts. If the view is already gone, view? skips
                // verification.
                view?.postDelayed({ viewModel.verifyPin() }, 150)
            }
            is VerifyingEvent -> {
                // Verification swaps the dots for the progress bar. VerifiedEvent and
                // WrongPinEvent swap them back.
                lPin.indicators.visibility = View.INVISIBLE
                pbPin.visibility = View.VISIBLE
            }
            is VerifiedEvent -> {
                listener?.onAuthorized()

                lPin.indicators.clear()
                lPin.indicators.visibility = View.VISIBLE
                pbPin.visibility = View.INVISIBLE
                closeFragment(this)
            }
            is WrongPinEvent -> {
                // Failure is reported before the error animation runs. The indicators are cleared
                // only when that animation ends.
                listener?.onAuthorizationFailed()

                lPin.indicators.visibility = View.VISIBLE
                pbPin.visibility = View.INVISIBLE
                createPinErrorFlow()
            }
            is UnlockFailedEvent -> {
                showUnlockFailDialog()
            }
        }

    }

    private fun setupToolbar() {
        showToolbar()
        setToolbarNavigationIcon(requireContext(), R.drawable.ic_close)
        setToolbarNavigationListener { closeFragment(this) }
    }

    private fun showUnlockFailDialog() {
        // The dialog cannot be cancelled, so the reactivate button is its only exit.
        AlertDialog.Builder(context, R.style.AlertDialogTheme)
            .setTitle(getString(R.string.pin_unlock_fail_title))
            .setMessage(getString(R.string.pin_unlock_fail_msg))
            .setPositiveButton(getString(R.string.pin_unlock_fail_reactivate)) { _, _ ->
                viewModel.reactivate()
            }.apply {
                setCancelable(false)
                show()
            }
    }

    private fun setupKeyboard() {
        prepareKeyboard()
        lKeyboardNumeric.listener = keyboardListener
    }

    /**
     * The indicators show their error state first. The animation then runs on the lPin container
     * and clears them when it completes.
     */
    private fun createPinErrorFlow() {
        lPin.indicators.showError()
        val ctx = requireContext()
        val content = lPin
        PinAnimationHelper.animatePinError(ctx, animators, content, 70, 2, 12f) {
            // The view may already be gone when the animation ends
            if (lPin != null) {
                lPin.indicators.clear()
            }
        }
    }

    /**
     * Handles only content. Errors and loading are ignored, so the keyboard keeps its default
     * extra and decimal keys until content arrives.
     */
    inner class PinDataObserver(lce: LceState<PinAuthorizeData>) : LceSubscriber<PinAuthorizeData>() {
        init {
            handle(lce)
        }

        override fun onContent(data: PinAuthorizeData) {
            // With biometrics available, the extra key shows the biometric icon and pressing it
            // goes to viewModel.onExtraKey. Otherwise the extra and decimal keys are hidden.
            if (data.biometricAvailable) {
                lKeyboardNumeric.keyExtra = R.drawable.ic_biometric
            } else {
                lKeyboardNumeric.hideDecimalAndExtra()
            }
        }

        override fun onError(error: LceError) {}

        override fun onLoading(loading: Boolean) {}
    }

    companion object {

        /**
         * The listener is stored directly on the instance rather than in arguments, so a fragment
         * recreated by the system starts with no listener.
         */
        fun newInstance(listener: PinAuthorizeListener): PinAuthorizeFragment {
            val fragment = PinAuthorizeFragment()
            fragment.listener = listener
            return fragment
        }
    }
}
