/*
 * Runs a PIN check screen: each key press on the numeric keyboard goes straight to
 * PinAuthorizeViewModel, which owns the PIN and reports back through two LiveData streams. Each
 * state emission is drawn by a new PinStateObserver, which only decides whether the biometric key
 * appears. One-off events go to handleEvent, which animates the indicators, toggles the progress
 * bar and error text, opens the biometric prompt or error dialog, and calls the listener. Every
 * animation started here is kept in one list so onDestroyView can cancel it.
 */
package net.solrarel.app.pin.pinauthorize

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import app.common.lce.LceRenderer
import app.common.lce.LceState
import app.databinding.PinAuthorizeBinding
import app.error.UseCaseError
import net.solrarel.app.R
import net.solrarel.app.helpers.AnimationHelper
import net.solrarel.app.widgets.keyboard.KeyboardNumeric
import net.solrarel.common.extensions.makeSnackbar
import net.solrarel.common.extensions.observeNonNull
import net.solrarel.common.extensions.popBackStack
import net.solrarel.onboarding.pinunlock.PinBiometricCallback
import java.lang.ref.WeakReference

internal class PinAuthorizeFragment : HiltPinAuthorizeFragment() {
    private lateinit var binding: PinAuthorizeBinding

    /**
     * Set only by newInstance and dropped in onDestroy, so every callback uses a safe call and
     * does nothing once this is null.
     */
    private var listener: PinAuthorizeListener? = null
    /**
     * Handed to AnimationHelper for each shake and pulse, and emptied of running work in
     * onDestroyView, so no animation keeps touching views that are gone.
     */
    private val animations: MutableList<Animator> = ArrayList()

    private var usdValueAnimator: ValueAnimator? = null
    private var eurValueAnimator: ValueAnimator? = null

    private val viewModel: PinAuthorizeViewModel by viewModels()

    override fun onRefresh() {}

    /**
     * Pull-to-refresh stays off for this screen, and the keyboard is wired here because the
     * binding exists only after onCreateView.
     */
    private fun setupRefresh() {
        disableRefresh()

        binding.lKeyboardNumeric.setListener(keyboardListener)
    }

    /**
     * Keeps no PIN state of its own; each key maps to one view model call, and a long backspace
     * clears the whole PIN and returns true to consume the press.
     */
    private val keyboardListener = object : KeyboardNumeric.KeyboardListener {
        override fun onDigitEntered(value: String) {
            viewModel.onPinDigitEntered(value)
        }

        override fun onBackspace() {
            viewModel.deletePinDigit()
        }

        override fun onBackspaceLongPress(): Boolean {
            viewModel.clearPin()
            return true
        }

        override fun onExtraClicked() {
            viewModel.showBiometricPromptIfAvailable()
        }
    }

    /**
     * Resets the indicators, then shakes the PIN row with a duration of 70 ms, a repeat of 2 and a
     * tension of 12, passing a callback that clears the indicators.
     */
    private fun showPinShake() {
        binding.lPin.indicators.reset()
        AnimationHelper.animateShake(
            requireContext(),
            animations,
            binding.lPin,
            PIN_ERROR_DURATION,
            PIN_ERROR_REPEAT,
            PIN_ERROR_TENSION
        ) {
            binding.lPin.indicators.clear()
        }
    }

    private fun refreshPinDelayed() {
        viewModel.submitPin()
    }

    /**
     * Bound to the OK button of a dialog that cannot be cancelled, so leaving it always logs the
     * user out first.
     */
    private fun onErrorDialogConfirmed(dialog: DialogInterface, which: Int) {
        viewModel.logout()
        dialog.dismiss()
    }

    /**
     * The PIN layout is attached inside the base toolbar container, so the view returned is the
     * base root, not binding.root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = PinAuthorizeBinding.inflate(layoutInflater, bindingBaseRepo.lBaseToolbarRepoFragmentContainer, true)
        return bindingBase.root
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    /**
     * Cancels animators here rather than in onDestroy, because the views they animate go away with
     * the view while the fragment can live on.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        usdValueAnimator?.cancel()
        eurValueAnimator?.cancel()

        for (animation in animations) {
            animation.cancel()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupRefresh()

        // Both observers stop with the view lifecycle, and each state emission is rendered by the
        // init block of a new PinStateObserver.
        viewModel.stateLiveData.observeNonNull(viewLifecycleOwner) { PinStateObserver(it) }
        viewModel.eventLiveData.observeNonNull(viewLifecycleOwner) { handleEvent(it as PinAuthorizeSealed) }
    }

    private fun setupToolbar() {
        setupToolbar(requireContext())
        setNavigationAction { popBackStack() }
    }

    override fun onLocked() {
    }

    inner class PinStateObserver(lce: LceState<PinAuthorizeState>) : LceRenderer<PinAuthorizeState>() {
        init {
            render(lce)
        }

        override fun showContent(data: PinAuthorizeState) {
            if (data.hasBiometric) {
                binding.lKeyboardNumeric.setKeyExtra(R.drawable.ic_biometric)
            } else {
                // Without biometrics both the decimal and extra keys are hidden, so the extra key
                // is shown only when it carries the biometric icon.
                binding.lKeyboardNumeric.hideDecimalAndExtraKeys()
            }
        }

        /**
         * The error detail is not used; every failure gives the same short generic snackbar.
         */
        override fun showError(error: UseCaseError) {
            requireView().makeSnackbar(getString(R.string.oops_something_went_wrong), Snackbar.LENGTH_SHORT)
        }

        override fun showLoading(isLoading: Boolean) {
        }
    }

    private fun handleEvent(event: PinAuthorizeSealed) {
        // Runs for every event, so an error message stays visible only until the next event, such
        // as an indicator pulse.
        binding.tvPinError.visibility = View.GONE

        when (event) {
            is PinAuthorizeCancelled -> {
                listener?.onCancel()

                binding.lPin.indicators.clear()
                popBackStack()
            }
            is AddSuccessEvent -> {
                // Success reports onCancel, not onConfirm, and keeps the screen open; onConfirm
                // comes only from PinAuthorizeRetried.
                listener?.onCancel()

                requireView().makeSnackbar(event.message, Snackbar.LENGTH_SHORT)
            }
            is PinShowBiometricPrompt -> {
                val promptInfo = BiometricPrompt.PromptInfo.Builder()
                    .setTitle(getString(R.string.unlock_biometric_prompt_title))
                    .setSubtitle(getString(R.string.unlock_biometric_prompt_subtitle))
                    .setNegativeButtonText(getString(R.string.unlock_biometric_prompt_cancel))
                    .build()

                // The callback holds the view model only through a WeakReference, so it does not
                // keep the view model alive.
                val biometricPrompt = BiometricPrompt(
                    this,
                    event.biometricExecutor,
                    PinBiometricCallback(WeakReference(viewModel))
                )
                biometricPrompt.authenticate(promptInfo)
            }
            is PinAuthorizeTimedOut -> {
                binding.lPin.indicators.clear()
            }
            is PinIndicatorsPulse -> {
                // Pulse and Fade run the same pulse animation on the indicator at event.position,
                // adding their animators to the shared list.
                binding.lPin.indicators.pulse(event.position) {
                    AnimationHelper.animatePulse(
                        animations,
                        it,
                        duration = PIN_ANIM_DURATION
                    )
                }
            }
            is PinIndicatorsFade -> {
                binding.lPin.indicators.fade(event.position) {
                    AnimationHelper.animatePulse(
                        animations,
                        it,
                        duration = PIN_ANIM_DURATION
                    )
                }
            }
            is PinAuthorizeVerified -> {
                // The 150 ms delay equals the indicator animation length; if the view is already
                // null the PIN is not submitted.
                view?.postDelayed({ refreshPinDelayed() }, PIN_ANIM_DURATION)
            }
            is PinAuthorizeLocked -> {
                // Locked swaps the indicators for the progress bar; Retried and VerifyError swap
                // them back.
                binding.lPin.indicators.visibility = View.INVISIBLE

                binding.pbPin.visibility = View.VISIBLE
            }
            is PinAuthorizeRetried -> {
                listener?.onConfirm()

                binding.lPin.indicators.clear()
                binding.lPin.indicators.visibility = View.VISIBLE

                binding.pbPin.visibility = View.INVISIBLE

                popBackStack()
            }
            is PinVerifyError -> {
                // A null message leaves tvPinError hidden, as set at the start of handleEvent, but
                // the shake still runs.
                if (event.message != null) {
                    binding.tvPinError.visibility = View.VISIBLE
                    binding.tvPinError.text = event.message
                }

                listener?.onCancel()

                binding.lPin.indicators.visibility = View.VISIBLE

                binding.pbPin.visibility = View.INVISIBLE

                showPinShake()
            }
            is PinAuthorizeErrorDialog -> {
                val dialog = AlertDialog.Builder(context).create()
                dialog.setMessage(event.message)
                dialog.setCancelable(false)
                dialog.setButton(
                    AlertDialog.BUTTON_POSITIVE,
                    getString(R.string.ok),
                    DialogInterface.OnClickListener(::onErrorDialogConfirmed)
                )
                dialog.show()
            }
        }
    }

    companion object {

        private const val PIN_ANIM_DURATION: Long = 150
        private const val PIN_ERROR_TENSION = 12f
        private const val PIN_ERROR_REPEAT = 2
        private const val PIN_ERROR_DURATION: Long = 70

        fun newInstance(listener: PinAuthorizeListener): PinAuthorizeFragment =
            PinAuthorizeFragment().apply {
                this.listener = listener
            }
    }
}
