/*
 * Runs a two-step PIN setup screen. The user types a PIN on a numeric keypad, then types it again
 * to confirm. PinSetViewModel makes every decision, and the fragment only animates the results.
 * Key presses go to the view model, and its events stream comes back through renderEvent, which
 * fills or clears indicator dots, slides the create and confirm panels sideways, shakes on errors,
 * and starts saving, refreshing or the biometric dialog. A separate state stream drives the alert
 * and overlay. The view model must be initialized from the argument payload in onCreate before
 * onViewCreated starts observing.
 */
package net.solrarel.common.fragments.pin.pinset

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import kotlinx.android.synthetic.main.fragment_pin_set.*
import net.solrarel.app.R
import net.solrarel.app.base.BaseFragment
import net.solrarel.common.extensions.AnimationState
import net.solrarel.common.extensions.addStateListener
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.putArgument
import net.solrarel.common.helpers.HapticFeedbackHelper
import net.solrarel.common.helpers.ViewHelper
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.common.widgets.keyboard.KeyboardNumeric

class PinSetFragment : BaseFragment() {
    private lateinit var viewModel: PinSetViewModel

    /**
     * Held at activity scope, so refresh calls reach whatever else shares that activity's
     * instance.
     */
    private lateinit var refreshCommonViewModel: RefreshCommonViewModel

    /**
     * Each key gives haptic feedback first and then forwards to the view model; the fragment keeps
     * no record of digits itself.
     */
    private val keyboardListener = object : KeyboardNumeric.KeyListener {
        override fun onDigit(value: String) {
            requireContext().run { HapticFeedbackHelper.vibrate(this) }
            viewModel.onDigitEntered(value)
        }

        override fun onBackspace() {
            requireContext().run { HapticFeedbackHelper.vibrate(this) }
            viewModel.onDigitDeleted()
        }

        override fun onBackspaceLongClick(): Boolean {
            requireContext().run { HapticFeedbackHelper.vibrate(this) }
            viewModel.onDigitsCleared()
            // Returning true reports the long press as handled after clearing all digits.
            return true
        }
    }

    private val backClickListener = View.OnClickListener {
        viewModel.onBackClicked()
    }

    /**
     * Shrinks the view on both axes to 55% and back within one duration. With the defaults that is
     * 150 ms, the same delay Ready waits before saving.
     */
    private fun pulseView(
        view: View,
        startDelay: Long = 0,
        duration: Long = 150,
        interpolator: Interpolator = LinearInterpolator()
    ) {
        ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat("scaleX", 1f, .55f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, .55f, 1f)
        ).apply {
            this.interpolator = interpolator
            this.startDelay = startDelay
            this.duration = duration
            start()
        }
    }

    private fun animatePinError(view: View, onAnimEnd: () -> Unit) {
        // Falls back to 0 when the fragment has no context, so the shake still runs and fires its
        // callback but moves nothing.
        val pixelsToMove = context?.resources?.getDimension(R.dimen.padding_mini5) ?: 0f
        // Swings between +d and -d for 70 ms a run. A repeatCount of 2 gives three runs, about 210
        // ms, and the strong overshoot exaggerates each swing.
        ObjectAnimator.ofFloat(view, "translationX", pixelsToMove, -pixelsToMove).apply {
            duration = 70
            repeatCount = 2
            interpolator = OvershootInterpolator(12f)
            addStateListener { animationState ->
                when (animationState) {
                    AnimationState.END -> {
                        // The animation stops at an offset, so translationX is put back to 0
                        // before the caller continues.
                        view.translationX = 0f
                        onAnimEnd()
                    }
                    else -> Unit
                }
            }
            start()
        }
    }

    /**
     * The confirm panel and back button start invisible and appear only when ConfirmShown slides
     * them in.
     */
    private fun setupKeyboard() {
        lKeyboardNumeric.listener = keyboardListener
        lKeyboardNumeric.setDecimalVisible(false)
        bBack.setOnClickListener(backClickListener)
        lPinConfirm.visibility = View.INVISIBLE
        bBack.visibility = View.INVISIBLE
    }

    /**
     * Shared by a PIN mismatch and a failed save. It marks the confirm dots as errors, clears the
     * create dots, shakes, then slides the create panel back into place.
     */
    private fun createPinErrorFlow() {
        lPinConfirm.indicators.showError()
        lPinCreate.indicators.reset()

        animatePinError(lPinConfirm) {
            // The panels are reached through the fragment's view, so if the view was destroyed
            // during the shake, the slide is skipped.
            if (view == null) return@animatePinError
            slideOutToRight(lPinConfirm, bBack) {
                if (view != null) lPinConfirm.indicators.reset()
            }
            slideInFromLeft(lPinCreate)
        }
    }

    /**
     * Maps each view model event to one UI action. Entering and Deleting carry the dot position to
     * fill or clear, with a pulse on that dot.
     */
    private fun renderEvent(state: PinSetState) = when (state) {
        is PinSetState.Entering -> {
            lPinCreate.indicators.fill(state.position) { pulseView(it) }
        }
        is PinSetState.Deleting -> {
            lPinCreate.indicators.clear(state.position) { pulseView(it) }
        }
        PinSetState.Reset -> {
            lPinCreate.indicators.reset()
        }
        PinSetState.ConfirmShown -> {
            lPinConfirm.apply {
                // Placed one view-width to the right before becoming visible, so the slide starts
                // fully offscreen. A view 1080 px wide starts at translationX 1080.
                translationX = view?.width?.toFloat() ?: 0f
                visibility = View.VISIBLE
            }
            bBack.apply {
                translationX = view?.width?.toFloat() ?: 0f
                visibility = View.VISIBLE
            }
            slideOutToLeft(lPinCreate)
            slideInFromRight(lPinConfirm, bBack)
        }
        is PinSetState.ConfirmEntering -> {
            lPinConfirm.indicators.fill(state.position) { pulseView(it) }
        }
        is PinSetState.ConfirmDeleting -> {
            lPinConfirm.indicators.clear(state.position) { pulseView(it) }
        }
        PinSetState.ConfirmTyping -> {
            lPinConfirm.indicators.reset()
        }
        PinSetState.Error -> {
            createPinErrorFlow()
        }
        PinSetState.Matched -> {
            // Two views are passed, so the reset callback runs once for each view when its slide
            // ends.
            slideOutToRight(lPinConfirm, bBack) {
                lPinConfirm.indicators.reset()
            }
            slideInFromLeft(lPinCreate)
            lPinCreate.indicators.reset()
        }
        PinSetState.Ready -> {
            // Let the last indicator animation finish before saving
            view?.postDelayed({
                viewModel.savePin()
            }, 150)
        }
        // Saving succeeded; the shared activity-scoped view model is asked to refresh.
        PinSetState.Done -> refreshCommonViewModel.refresh()
        PinSetState.SaveFailed -> {
            createPinErrorFlow()
            view?.run {
                Snackbar.make(
                    this,
                    getString(R.string.pin_set_save_error),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }
        PinSetState.BiometricPrompt -> showBiometricDialog()
    }

    private fun renderAccountState(state: AccountState) {
        // The remaining state fields come from the state stream, separate from the one-off events
        // above.
        ViewHelper.updateAlert(lAccountCreatedAlert, state.accountCreatedAlert)
        ViewHelper.updateOverlay(ivDarkOverlay, state.darkOverlay)

        timber.log.Timber.d("[app] pinSet state:$state")
    }

    private fun showBiometricDialog() {
        // Hides the PIN UI behind the dialog. Both buttons record the biometric choice, but only
        // accepting also triggers a refresh.
        lPinSetContainer.visibility = View.INVISIBLE
        BiometricDialog.newInstance().also { dialog ->
            dialog.setOnPositiveClick {
                viewModel.setBiometricEnabled(true)
                refreshCommonViewModel.refresh()
            }
            dialog.setOnNegativeClick {
                viewModel.setBiometricEnabled(false)
            }
        }.showDialog(childFragmentManager)
    }

    /**
     * Waits 150 ms, then moves translationX linearly from `from` to `to` over 250 ms, calling
     * onAnimEnd once on END if it is given.
     */
    private fun slideAnimation(
        view: View,
        from: Float,
        to: Float,
        onAnimEnd: (() -> Unit)?
    ) {
        ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat("translationX", from, to)
        ).apply {
            startDelay = 150
            duration = 250
            interpolator = LinearInterpolator()
            addStateListener { animState ->
                when (animState) {
                    AnimationState.END -> onAnimEnd?.invoke()
                    else -> Unit
                }
            }
            start()
        }
    }

    /**
     * Starts one view-width to the left. If the fragment has no view, the width is 0 and nothing
     * moves.
     */
    private fun slideInFromLeft(
        view: View,
        onAnimEnd: (() -> Unit)? = null
    ) = slideAnimation(
        view,
        -(this@PinSetFragment.view?.width?.toFloat() ?: 0f),
        0f,
        onAnimEnd
    )

    /**
     * One shared onAnimEnd is attached to every view, so it fires once for each view passed.
     */
    private fun slideInFromRight(
        vararg views: View,
        onAnimEnd: (() -> Unit)? = null
    ) = (this@PinSetFragment.view?.width?.toFloat() ?: 0f).let { width ->
        views.forEach { slideAnimation(it, width, 0f, onAnimEnd) }
    }

    private fun slideOutToLeft(
        views: View,
        onAnimEnd: (() -> Unit)? = null
    ) = slideAnimation(
        views,
        0f,
        -(this@PinSetFragment.view?.width?.toFloat() ?: 0f),
        onAnimEnd
    )

    /**
     * Like slideInFromRight, the width is read once and the callback repeats for each view passed.
     */
    private fun slideOutToRight(
        vararg views: View,
        onAnimEnd: (() -> Unit)? = null
    ) = (this@PinSetFragment.view?.width?.toFloat() ?: 0f).let { width ->
        views.forEach { slideAnimation(it, 0f, width, onAnimEnd) }
    }

    override fun resetState() {
        // Delegates completely, so the view model decides what a reset clears.
        viewModel.reset()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view models are created here, before any view exists, so initialize runs before
        // onViewCreated subscribes to them.
        refreshCommonViewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(RefreshCommonViewModel::class.java)
        viewModel = ViewModelProvider(this, viewModelFactory).get(PinSetViewModel::class.java)

        // A missing payload in present arguments fails with a NullPointerException
        arguments?.let { it.getParcelable<Parcelable>(KEY_PIN_SET_ARG) as PinSetPayload }?.let { payload ->
            viewModel.initialize(payload)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupKeyboard()

        viewModel.state.observe(viewLifecycleOwner, ::renderAccountState)
        viewModel.events.observe(viewLifecycleOwner, ::renderEvent)

        // The same payload is read again only for the background image. Absent arguments leave the
        // default image.
        arguments?.let { it.getParcelable<Parcelable>(KEY_PIN_SET_ARG) as PinSetPayload }?.let { payload ->
            bgBlur.setImageResource(payload.backgroundResId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base result is ignored; the layout is inflated through inflateContentView, and the
        // root of contentView is returned.
        super.onCreateView(inflater, container, savedInstanceState)

        inflateContentView(inflater, R.layout.fragment_pin_set)

        return contentView.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val KEY_PIN_SET_ARG = "pin_set_payload"

        /**
         * Stores the payload in the arguments under KEY_PIN_SET_ARG, which onCreate and
         * onViewCreated read back as a PinSetPayload.
         */
        fun newInstance(pinSetPayload: PinSetPayload): PinSetFragment {
            val fragment = PinSetFragment()
            fragment.putArgument(KEY_PIN_SET_ARG, pinSetPayload)
            return fragment
        }
    }
}
