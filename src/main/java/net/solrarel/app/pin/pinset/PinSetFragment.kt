/*
 * Runs a two-stage PIN setup screen in which a create pad and a confirm pad sit side by side and
 * slide horizontally as the view model moves between stages. Key presses from the numeric keyboard
 * go straight to PinSetViewModel. The screen only renders what the view model sends back: state
 * updates toggle the alert, overlay and loading views, and events slide the pads, animate single
 * indicators or shake the confirm pad. The payload is stored as a fragment argument by
 * newInstance. It is read in onCreate and handed to the view model, then read again in
 * onViewCreated to pick the background image, so binding must exist before any observer fires.
 */
package net.solrarel.app.pin.pinset

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.fragment.app.viewModels
import app.databinding.PinSetBinding
import java.io.Serializable
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf
import net.solrarel.app.R
import net.solrarel.app.widgets.keyboard.KeyboardNumeric
import net.solrarel.common.extensions.Edge
import net.solrarel.common.extensions.addAnimationListener
import net.solrarel.common.extensions.makeSnackbar
import net.solrarel.common.extensions.observeNonNull
import net.solrarel.common.extensions.putArgument
import net.solrarel.onboarding.pin.PinConfirmErrorEvent
import net.solrarel.onboarding.pin.PinConfirmMismatchEvent
import net.solrarel.onboarding.pin.PinCreateErrorEvent
import net.solrarel.onboarding.pin.PinCreateMismatchEvent
import net.solrarel.onboarding.pin.PinSetBack
import net.solrarel.onboarding.pin.PinSetBase
import net.solrarel.onboarding.pin.PinSetConfirm
import net.solrarel.onboarding.pin.PinSetDone
import net.solrarel.onboarding.pin.PinSetEnter
import net.solrarel.onboarding.pin.PinSetPayload
import net.solrarel.onboarding.pin.PinSetReset
import net.solrarel.onboarding.pin.PinSetRetry
import net.solrarel.onboarding.pin.PinSetSkip
import net.solrarel.onboarding.pin.PinSetState
import net.solrarel.onboarding.pin.PinSetSubmit
import net.solrarel.onboarding.pin.PinSetViewModel
import net.solrarel.onboarding.pin.PinUnlockOnLoading
import timber.log.Timber
import app.util.ViewVisibility

class PinSetFragment : PinSetBaseFragment() {

    /**
     * Set in onCreateView and only touched from view-lifecycle callbacks, so it is initialised
     * before any state or event arrives.
     */
    private lateinit var binding: PinSetBinding

    private val viewModel: PinSetViewModel by viewModels()

    companion object {
        private const val PIN_SET_PAYLOAD = "pin_set_payload"
        private const val PIN_ERROR_DURATION = 70L
        private const val PIN_ERROR_REPEAT = 2
        private const val PIN_ERROR_TENSION = 12f
        private const val PIN_ANIM_DURATION = 150L
        private const val PIN_SLIDE_DELAY = 150L
        private const val PIN_SLIDE_DURATION = 250L

        fun newInstance(pinSetPayload: PinSetPayload): PinSetFragment =
            PinSetFragment().apply { putArgument(PIN_SET_PAYLOAD, pinSetPayload) }
    }

    /**
     * Shrinks a view to 55% and back within one animation, so each call gives a single pulse. With
     * the defaults this lasts 150 ms at a constant rate.
     */
    private fun pulseScale(
        view: View,
        delay: Long = 0L,
        duration: Long = PIN_ANIM_DURATION,
        interpolator: Interpolator = LinearInterpolator(),
    ) {
        val scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.55f, 1f)
        val scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.55f, 1f)

        val animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY).apply {
            this.interpolator = interpolator
            startDelay = delay
            this.duration = duration
        }
        animator.start()
    }

    /**
     * Shakes a view sideways by one dimension resource in each direction. repeatCount 2 plays the
     * 70 ms swing three times, about 210 ms, and the overshoot tension of 12 makes each swing pass
     * its end points.
     */
    private fun shakeView(
        view: View,
        onAnimEnd: () -> Unit,
    ) {
        // With no context the distance is 0, so the animation runs its full time without moving
        // and still calls onAnimEnd.
        val movement = context?.resources?.getDimension(R.dimen.padding_mini5) ?: 0f

        val animator = ObjectAnimator.ofFloat(view, "translationX", movement, -movement).apply {
            duration = PIN_ERROR_DURATION
            repeatCount = PIN_ERROR_REPEAT
            interpolator = OvershootInterpolator(PIN_ERROR_TENSION)
        }

        animator.addAnimationListener { edge ->
            if (edge == Edge.END) {
                // Puts the view back at its resting offset, since the animation ends at -movement
                // rather than 0.
                view.translationX = 0f
                onAnimEnd()
            }
        }

        animator.start()
    }

    /**
     * Forwards raw keyboard input to the view model and keeps no digits here; indicator changes
     * come back only through events.
     */
    private val keyboardListener = object : KeyboardNumeric.KeyboardListener {

        override fun onDigitEntered(value: String) {
            viewModel.onDigitEntered(value)
        }

        override fun onBackspace() {
            viewModel.removeLastDigit()
        }

        override fun onBackspaceLongPress(): Boolean {
            viewModel.clearCurrentInput()
            // Always returns true after clearing the whole current input.
            return true
        }
    }

    private fun setupViews() {
        binding.lPinCreate.binding.tvPinTitle.contentDescription = "set_pin_label"
        binding.lPinConfirm.binding.tvPinTitle.contentDescription = "confirm_pin_label"
        binding.lAccountCreatedAlert.contentDescription = "account_created_label"
        binding.lKeyboardNumeric.setListener(keyboardListener)
        binding.lKeyboardNumeric.setDecimalEnabled(false)
        binding.ivBack.setOnClickListener(onBackListener)
        // The confirm pad starts hidden and only becomes visible when PinSetReset moves it on
        // screen.
        binding.lPinConfirm.visibility = View.INVISIBLE
        binding.ivBack.contentDescription = "back_button"
        binding.ivBack.visibility = View.INVISIBLE
    }

    /**
     * Clears both pads' indicators first, then shakes the confirm pad. Only after the shake ends
     * does the confirm pad slide off to the right while the create pad slides back in from the
     * left, so the user restarts at the create stage. The confirm indicators are cleared a second
     * time once its slide finishes.
     */
    private fun onPinMismatch() {
        binding.lPinConfirm.indicators.reset()
        binding.lPinCreate.indicators.clear()

        shakeView(binding.lPinConfirm) {
            binding.lPinConfirm.slideOutToRight {
                binding.lPinConfirm.indicators.clear()
            }
            binding.lPinCreate.slideInFromLeft()
        }
    }

    private val onBackListener = View.OnClickListener { view ->
        onBackClicked(view)
    }

    /**
     * The clicked view is ignored; going back just asks the view model to clear the PIN, which
     * answers with its own events.
     */
    private fun onBackClicked(view: View) {
        viewModel.clearPin()
    }

    /**
     * Only the alert, overlay and loading views follow state; pad positions are driven by events
     * instead.
     */
    private fun renderState(state: PinSetState) {
        with(ViewVisibility) {
            binding.lAccountCreatedAlert.setVisible(state.showAccountCreatedAlert)
            binding.ivDarkOverlay.setInvisible(state.showDarkOverlay)
        }
        Timber.e("[app] pinSet state:$state")
    }

    /**
     * Takes the event as Any and dispatches on its type. PinSetReset is matched by equality with
     * its single INSTANCE, all other events by type, and any event not listed is ignored.
     */
    private fun handleEvent(event: Any) {
        when {
            event is PinSetSubmit -> {
                // Returns from the confirm stage to the create stage with both pads emptied.
                binding.ivBack.visibility = View.INVISIBLE
                binding.lPinConfirm.slideOutToRight {
                    binding.lPinConfirm.indicators.clear()
                }
                binding.lPinCreate.slideInFromLeft()
                binding.lPinCreate.indicators.clear()
            }

            event is PinSetBack -> {
                binding.lPinCreate.indicators.clear()
            }

            event == PinSetReset.INSTANCE -> {
                // Parks the confirm pad one screen width to the right before showing it, so it is
                // off screen until its slide starts. For a 1080 px view it starts at translationX
                // 1080 and ends at 0.
                binding.lPinConfirm.translationX = (view?.width ?: 0).toFloat()
                binding.lPinConfirm.visibility = View.VISIBLE
                binding.ivBack.visibility = View.VISIBLE
                binding.lPinCreate.slideOutToLeft()
                binding.lPinConfirm.slideInFromRight()
            }

            event is PinSetEnter -> {
                binding.lPinConfirm.indicators.clear()
            }

            event is PinSetConfirm -> {
                binding.ivBack.visibility = View.INVISIBLE
                onPinMismatch()
            }

            event is PinSetSkip -> {
                // Waits 150 ms, the same delay the slides use, before submitting. Nothing is
                // posted when the view is gone.
                view?.postDelayed({ viewModel.submitPin() }, PIN_SLIDE_DELAY)
            }

            event is PinSetDone -> {
                binding.ivBack.visibility = View.INVISIBLE
                onPinMismatch()
                // Same rollback as a confirm mismatch, plus a snackbar reporting that saving
                // failed.
                requireView().makeSnackbar(getString(R.string.pin_set_save_error), -1)
            }

            event is PinCreateErrorEvent -> {
                // Pulse and fade receive the indices from the event and run pulseScale on each
                // affected indicator view.
                binding.lPinCreate.indicators.pulse(event.indices) { pulseScale(it) }
            }

            event is PinCreateMismatchEvent -> {
                binding.lPinCreate.indicators.fade(event.indices) { pulseScale(it) }
            }

            event is PinConfirmErrorEvent -> {
                binding.lPinConfirm.indicators.pulse(event.indices) { pulseScale(it) }
            }

            event is PinConfirmMismatchEvent -> {
                binding.lPinConfirm.indicators.fade(event.indices) { pulseScale(it) }
            }

            event is PinSetRetry -> {
                // do nothing
            }

            event is PinUnlockOnLoading -> {
                with(ViewVisibility) {
                    binding.lLoading.setInvisible(event.loading)
                }
            }
        }
    }

    // Reads the payload argument with the Bundle getter that matches the payload type.
    private fun readPinSetPayload(): PinSetPayload? {
        // Returns null when no payload argument was stored, in which case onCreate skips loading
        // the view model.
        if (arguments?.containsKey(PIN_SET_PAYLOAD) != true) return null
        val args = arguments ?: return null
        val payloadClass: KClass<*> = PinSetPayload::class
        // Compares the declared payload class with the primitive and string types first, then
        // checks whether it is a Parcelable or Serializable subtype. Any other type throws.
        return when (payloadClass) {
            String::class -> args.getString(PIN_SET_PAYLOAD) as PinSetPayload
            CharSequence::class -> args.getCharSequence(PIN_SET_PAYLOAD) as PinSetPayload
            Int::class -> args.getInt(PIN_SET_PAYLOAD) as PinSetPayload
            Boolean::class -> args.getBoolean(PIN_SET_PAYLOAD) as PinSetPayload
            Float::class -> args.getFloat(PIN_SET_PAYLOAD) as PinSetPayload
            Long::class -> args.getLong(PIN_SET_PAYLOAD) as PinSetPayload
            Double::class -> args.getDouble(PIN_SET_PAYLOAD) as PinSetPayload
            else -> when {
                PinSetPayload::class.isSubclassOf(Parcelable::class) -> {
                    // On API 33 and above the typed getter is used; older versions fall back to
                    // the deprecated untyped call.
                    val parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        args.getParcelable(PIN_SET_PAYLOAD, Parcelable::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        args.getParcelable<Parcelable>(PIN_SET_PAYLOAD)
                    }
                    parcelable as PinSetPayload
                }

                PinSetPayload::class.isSubclassOf(Serializable::class) -> {
                    val serializable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        args.getSerializable(PIN_SET_PAYLOAD, Serializable::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        args.getSerializable(PIN_SET_PAYLOAD)
                    }
                    serializable as PinSetPayload
                }

                else -> throw UnsupportedOperationException("Not yet implemented")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returns early when no payload was stored, so the view model is never loaded in that
        // case.
        val pinSetPayload = readPinSetPayload() ?: return
        viewModel.loadPinSetPayload(pinSetPayload)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The super call runs before bindingBase is read, and the layout is attached into its
        // container. The screen returns the base root rather than its own binding root.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = PinSetBinding.inflate(layoutInflater, bindingBase.lBaseFragmentContainer, true)
        return bindingBase.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()

        // Observers are tied to viewLifecycleOwner, so renderState and handleEvent stop once the
        // view is destroyed and binding is not used after that.
        viewModel.stateLiveData.observeNonNull(viewLifecycleOwner) { state ->
            renderState(state)
        }
        viewModel.eventLiveData.observeNonNull(viewLifecycleOwner) { event ->
            handleEvent(event)
        }
        // The payload is read a second time here to set the background image, which needs the
        // view.
        readPinSetPayload()?.let {
            binding.bgBlur.setImageResource(it.backgroundId)
        }
    }

    /**
     * Each slide waits 150 ms and then moves for 250 ms at a constant rate, so onAnimEnd fires
     * about 400 ms after the call.
     */
    private fun animateTranslationX(
        view: View,
        from: Float,
        to: Float,
        onAnimEnd: (() -> Unit)?,
    ) {
        val holder = PropertyValuesHolder.ofFloat("translationX", from, to)
        val animator = ObjectAnimator.ofPropertyValuesHolder(view, holder).apply {
            startDelay = PIN_SLIDE_DELAY
            duration = PIN_SLIDE_DURATION
            interpolator = LinearInterpolator()
        }
        animator.addAnimationListener { edge ->
            if (edge == Edge.END) {
                onAnimEnd?.invoke()
            }
        }
        animator.start()
    }

    /**
     * The slide helpers take their distance from the fragment root's width at call time. For a
     * width of 1080, slideInFromLeft goes from -1080 to 0 and slideOutToRight from 0 to 1080.
     * Without a view the distance is 0 and nothing moves.
     */
    private fun View.slideInFromLeft(onAnimEnd: (() -> Unit)? = null) =
        animateTranslationX(this, -(view?.width ?: 0).toFloat(), 0f, onAnimEnd)

    private fun View.slideInFromRight(onAnimEnd: (() -> Unit)? = null) =
        animateTranslationX(this, (view?.width ?: 0).toFloat(), 0f, onAnimEnd)

    private fun View.slideOutToLeft(onAnimEnd: (() -> Unit)? = null) =
        animateTranslationX(this, 0f, -(view?.width ?: 0).toFloat(), onAnimEnd)

    private fun View.slideOutToRight(onAnimEnd: (() -> Unit)? = null) =
        animateTranslationX(this, 0f, (view?.width ?: 0).toFloat(), onAnimEnd)

    /**
     * Hands the locked callback from the base fragment to the view model as onNoAction.
     */
    override fun onLocked() {
        viewModel.onNoAction()
    }
}
