/*
 * Drives an unlock screen where the user enters a PIN on a numeric keyboard or confirms with a
 * biometric prompt, while a price filter and animated price text are shown alongside. Input from
 * the keyboard, filter and buttons goes straight to PinUnlockViewModel, which answers through two
 * LiveData streams: uiModel carries screen content as LCE states and state carries one-off
 * PinUnlockState events. The fragment renders both and switches between the passcode and
 * fingerprint containers with fades. The view model is created in onCreate and must exist before
 * onViewCreated binds listeners and observers. Running animators and the biometric prompt are kept
 * in fields so onDestroyView can cancel them.
 */
package net.solrarel.common.fragments.pin.pinunlock

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import java.io.Serializable
import java.lang.ref.WeakReference
import java.math.BigDecimal
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf
import kotlinx.android.synthetic.main.fragment_pin_unlock.*
import app.error.UseCaseError as LceError
import app.common.lce.LceState
import app.common.lce.LceSubscriber
import net.solrarel.app.R
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.putArgument
import app.input.AmountFormatter
import net.solrarel.common.helpers.HapticFeedbackHelper
import net.solrarel.common.helpers.PinAnimationHelper
import net.solrarel.common.helpers.ViewHelpers
import net.solrarel.app.base.BaseFragment
import net.solrarel.common.widgets.filter.FilterItemListener
import net.solrarel.commondomain.model.FilterSubItem
import net.solrarel.common.widgets.keyboard.KeyboardNumeric

/**
 * Relies on BaseFragment for the view model factory, layout inflation and contentView.
 */
class PinUnlockFragment : BaseFragment() {

    companion object {
        /**
         * Stores the payload under the same key that onViewCreated reads back, so the two strings
         * must stay equal.
         */
        fun newInstance(pinUnlockPayload: PinUnlockPayload): PinUnlockFragment {
            val fragment = PinUnlockFragment()
            fragment.putArgument("pin_unlock_payload", pinUnlockPayload)
            return fragment
        }
    }

    private var primaryAnimator: ValueAnimator? = null
    /**
     * Holds the running price count animation so the next content update can cancel it before
     * starting another, and onDestroyView can stop it.
     */
    private var priceAnimator: ValueAnimator? = null
    /**
     * Passed to every PinAnimationHelper call here; onDestroyView cancels each entry so no end
     * callback fires on a destroyed view.
     */
    private val pinAnimators: MutableList<ObjectAnimator> = mutableListOf()
    /**
     * Set in onCreate; any listener or observer that touched it earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: PinUnlockViewModel

    /**
     * Rebuilt for each BiometricPromptState and kept so it can be cancelled when the passcode
     * screen is shown, on CancelBiometricState and in onDestroyView.
     */
    private var biometricPrompt: BiometricPrompt? = null
    // Keyboard listener
    private val keyboardListener = object : KeyboardNumeric.KeyListener {
        // Each key press vibrates first and then forwards to the view model, which owns the
        // entered digits; the fragment only draws what comes back through state.
        override fun onDigit(value: String) {
            HapticFeedbackHelper.vibrate(requireContext())
            viewModel.onDigitEntered(value)
        }

        override fun onBackspace() {
            HapticFeedbackHelper.vibrate(requireContext())
            viewModel.onDigitRemoved()
        }

        // A long press on backspace clears every digit at once instead of removing one.
        override fun onBackspaceLongClick(): Boolean {
            HapticFeedbackHelper.vibrate(requireContext())
            viewModel.onDigitsCleared()
            return true
        }

        // Unlike a click on the biometric icon, the extra key also fades to the fingerprint screen
        // itself before asking the view model for a prompt.
        override fun onExtra() {
            showFingerprintScreen(true)
            viewModel.onBiometricRequested()
        }
    }

    // Price filter listener
    private val filterListener: FilterItemListener = object : FilterItemListener {
        override fun onFilterSelected(filterSubItem: FilterSubItem) {
            viewModel.onFilterSelected(filterSubItem)
        }
    }

    // Passcode button click listener
    private val passcodeClickListener = View.OnClickListener { viewModel.showPasscode(true) }
    // Back button click listener
    private val backClickListener = View.OnClickListener { viewModel.onBackClicked() }

    /**
     * Binding all listeners
     */
    private fun bindListeners() {
        // Runs from onViewCreated because the synthetic view properties resolve through the
        // fragment's view, which exists only after onCreateView.
        lKeyboardNumeric.listener = keyboardListener
        bPasscode.setOnClickListener(passcodeClickListener)
        lPriceFilter.listener = filterListener
        ivBiometric.setOnClickListener { viewModel.onBiometricRequested() }
        bBack.setOnClickListener(backClickListener)
    }

    /**
     * A new instance is built for each uiModel emission, and its init block passes the state to
     * the inherited handle at once, so building it is enough to render it.
     */
    inner class PinUnlockLceObserver(lce: LceState<PinUnlockUiModel>) : LceSubscriber<PinUnlockUiModel>() {

        init {
            handle(lce)
        }

        override fun onLoading(isLoading: Boolean) {
        }

        /**
         * Filters are applied only when filterSet is non-null and filterItems is not empty;
         * otherwise the price row keeps what it showed before, while the biometric and overlay
         * parts below still update.
         */
        override fun onContent(data: PinUnlockUiModel) {
            data.filterSet?.let {
                if (data.filterItems.isNotEmpty()) {
                    data.filterSet?.let {
                        lPriceFilter.setFilters(data.filterItems.map { it.filterSubItem }.toList())
                        data.selectedItem?.let { item ->
                            lPriceFilter.selectFilter(item.filterSubItem, false)
                            // The title is the string resource formatted with item.amount; the
                            // price is animated only when both fromValue and toValue are present,
                            // and a missing bound leaves the last text in place.
                            tvPriceTitle.text = getString(R.string.pin_unlock_price).format(item.amount)
                            if (item.toValue != null && item.fromValue != null) {
                                // Cancelling first stops an older animation from writing into
                                // tvCurrencyPrice while the new one runs.
                                priceAnimator?.cancel()
                                priceAnimator =
                                    animatePriceText(
                                        item.fromValue.toFloat(),
                                        item.toValue.toFloat(),
                                        tvCurrencyPrice,
                                        item.code,
                                        item.decimals,
                                        item.prefix
                                    )
                            }
                        }
                    }
                }
            }
            // INVISIBLE rather than GONE keeps the biometric icon and label in the layout, so the
            // screen does not shift when availability changes.
            if (data.biometricAvailable) {
                lKeyboardNumeric.setKeyExtra(R.drawable.ic_biometric)
                ivBiometric.visibility = View.VISIBLE
                tvBiometric.visibility = View.VISIBLE
            } else {
                lKeyboardNumeric.hideDecimalAndExtra()
                ivBiometric.visibility = View.INVISIBLE
                tvBiometric.visibility = View.INVISIBLE
            }
            ViewHelpers.setVisible(ivDarkOverlay, data.overlayVisible)
        }

        override fun onError(error: LceError) {
        }
    }

    /**
     * Error shake animation
     */
    private fun playErrorShake() {
        // Clearing before the shake and resetting in the end callback leaves an empty PIN after a
        // rejected attempt; the lPin null check covers a callback that runs after the view is
        // gone.
        lPin.indicators.clear()
        PinAnimationHelper.animatePinError(
            requireContext(),
            pinAnimators,
            lPin,
            70L,
            2,
            12f
        ) {
            if (lPin != null) {
                lPin.indicators.reset()
            }
        }
    }

    private fun renderState(state: PinUnlockState) {
        when (state) {
            is PinResetState -> {
                lPin.indicators.reset()
            }
            is PinDigitAddState -> {
                // Whatever addDigit hands to the callback is scaled over 150 ms, with the animator
                // kept in pinAnimators.
                lPin.indicators.addDigit(state.digit) {
                    PinAnimationHelper.animateScale(pinAnimators, it, duration = 150L)
                }
            }
            is PinDigitRemoveState -> {
                lPin.indicators.removeDigit(state.position) {
                    PinAnimationHelper.animateScale(pinAnimators, it, duration = 150L)
                }
            }
            is PinErrorState -> {
                lPin.indicators.reset()
            }
            is PinRejectedState -> {
                // The progress bar gives way to the indicators before the shake so the error
                // animation is visible.
                lPin.indicators.visibility = View.VISIBLE
                pbPin.visibility = View.INVISIBLE
                playErrorShake()
            }
            is ResetPasscodeState -> {
                // The clear is posted 150 ms later, the same length as the digit scale animation;
                // if the view is already null nothing is posted.
                view?.postDelayed(
                    {
                        viewModel.clearPasscode()
                    }, 150L
                )
            }
            is MessageState -> {
                view?.let {
                    // Plain messages use a short snackbar and error messages a long one; both are
                    // skipped when the fragment has no view.
                    Snackbar.make(it, state.message, Snackbar.LENGTH_SHORT).show()
                }
            }
            is ErrorMessageState -> {
                view?.let {
                    Snackbar.make(it, state.message, Snackbar.LENGTH_LONG).show()
                }
            }
            is ShowFingerprintState -> {
                showFingerprintScreen(true)
            }
            is ToggleFingerprintState -> {
                showFingerprintScreen(state.show)
            }
            is ShowPasscodeState -> {
                // A running biometric dialog is cancelled before the switch to the passcode
                // screen.
                biometricPrompt?.cancelAuthentication()
                showPasscodeScreen(state.show)
            }
            is ShowFailureDialogState -> {
                showFailureDialog()
            }
            is ShowProgressState -> {
                lPin.indicators.visibility = View.INVISIBLE
                pbPin.visibility = View.VISIBLE
            }
            is HideProgressState -> {
                lPin.indicators.reset()
                lPin.indicators.visibility = View.VISIBLE
                pbPin.visibility = View.INVISIBLE
            }
            is CancelBiometricState -> {
                biometricPrompt?.cancelAuthentication()
            }
            is BiometricPromptState -> {
                // The negative button text is required: androidx BiometricPrompt refuses to build
                // PromptInfo without it unless device credentials are allowed.
                val promptInfo = BiometricPrompt.PromptInfo.Builder()
                    .apply {
                        setTitle(getString(R.string.unlock_biometric_prompt_title))
                        setSubtitle(getString(R.string.unlock_biometric_prompt_subtitle))
                        setNegativeButtonText(getString(R.string.unlock_biometric_prompt_cancel))
                    }
                    .build()

                // The callback reaches the view model only through a WeakReference, so the prompt
                // does not keep it strongly reachable; the executor comes from the state.
                biometricPrompt = BiometricPrompt(
                    this@PinUnlockFragment, state.executor,
                    BiometricCallback(WeakReference(viewModel))
                )
                biometricPrompt?.authenticate(promptInfo)
            }
        }
    }

    /**
     * Apply styling to price currency
     */
    private fun applyFirstCharSpan(view: TextView) {
        // Price text starts with the prefix or code, so the span on index 0 to 1 styles only its
        // first character: in $ 12.50 the $ is drawn at 80% size in the secondary text color, and
        // a code such as EUR styles only its E.
        val s = SpannableString(view.text)
        // An empty text is skipped because a span from 0 to 1 would not fit in it.
        if (s.isNotEmpty()) {
            s.setSpan(RelativeSizeSpan(0.8f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            s.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.secondary_text_color)),
                0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            view.text = s
        }
    }

    /**
     * Shows the fingerprint container, animated or at once
     */
    private fun showFingerprintScreen(show: Boolean) {
        // With true the passcode container fades out and the fingerprint container fades in; both
        // animators go to pinAnimators, and the end callbacks check view because they can run
        // after onDestroyView.
        if (show) {
            PinAnimationHelper.animateAlpha(
                pinAnimators, lPinPasscodeContainer, 1f, 0f, 0L,
                250L
            ) {
                if (view != null) {
                    lPinPasscodeContainer.visibility = View.INVISIBLE
                }
            }
            PinAnimationHelper.animateAlpha(
                pinAnimators, lPinFingerprintContainer, 0f, 1f, 250L,
                250L, {
                    if (view != null) {
                        lPinFingerprintContainer.visibility = View.VISIBLE
                    }
                }
            )
        } else {
            // With false the same switch happens at once; alpha is forced to 1 because an earlier
            // fade may have left the container transparent.
            lPinPasscodeContainer.visibility = View.INVISIBLE
            lPinFingerprintContainer.visibility = View.VISIBLE
            lPinFingerprintContainer.alpha = 1f
        }
    }

    /**
     * Shows the passcode input, animated or at once
     */
    private fun showPasscodeScreen(show: Boolean) {
        // Mirrors showFingerprintScreen with the two containers swapped, including the view checks
        // in the end callbacks.
        if (show) {
            PinAnimationHelper.animateAlpha(
                pinAnimators, lPinFingerprintContainer, 1f, 0f, 0L,
                250L
            ) {
                if (view != null) {
                    lPinFingerprintContainer.visibility = View.INVISIBLE
                }
            }
            PinAnimationHelper.animateAlpha(
                pinAnimators, lPinPasscodeContainer, 0f, 1f, 250L,
                250L, {
                    if (view != null) {
                        lPinPasscodeContainer.visibility = View.VISIBLE
                    }
                }
            )
        } else {
            // Alpha is reset for the same reason as in the false branch of showFingerprintScreen.
            lPinPasscodeContainer.visibility = View.VISIBLE
            lPinFingerprintContainer.visibility = View.INVISIBLE
            lPinPasscodeContainer.alpha = 1f
        }
    }

    private fun showFailureDialog() {
        val builder =
            AlertDialog.Builder(context, R.style.AlertDialogTheme)
                .setTitle(getString(R.string.pin_unlock_fail_title))
                .setMessage(getString(R.string.pin_unlock_fail_msg))
                .setPositiveButton(
                    getString(R.string.pin_unlock_fail_reactivate)
                ) { di, i ->
                    viewModel.onReactivateClicked()
                }
        // Not cancelable, so back presses and outside taps cannot close it; the reactivate button
        // is the only way out and hands control to the view model.
        builder.setCancelable(false)
        builder.show()
    }

    /**
     * Number animation
     */
    fun animatePriceText(
        from: Float,
        to: Float,
        textView: TextView,
        code: String,
        decimals: Int,
        prefix: String?
    ): ValueAnimator {
        // Counts from the old amount to the new one over 200 ms, rewriting the text on every
        // frame.
        val animator = ValueAnimator.ofFloat(from, to)
        animator.duration = 200L
        // The animated Float goes through toString before BigDecimal, so 12.5f becomes exactly
        // 12.5 rather than a long binary expansion.
        animator.addUpdateListener { animation ->

            val value = AmountFormatter.format(
                BigDecimal(animation.animatedValue.toString()),
                code,
                decimals,
                false
            )
            // A null prefix falls back to the code, so code EUR gives EUR, a space, then the
            // formatted value; the span is reapplied each frame because setting new text drops it.
            textView.text = "${prefix ?: code} $value"
            applyFirstCharSpan(textView)
        }
        animator.start()
        // Returned so the caller can keep it and cancel it before starting the next one.
        return animator
    }

    override fun pauseViewModel() {
        viewModel.pause()
    }

    override fun resumeViewModel() {
        viewModel.resume()
    }

    /**
     * Lifecycle
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModelFactory = this.viewModelFactory()
        // Scoped to this fragment, so the same view model survives configuration changes and is
        // ready before onViewCreated uses it.
        viewModel = ViewModelProvider(this, viewModelFactory).get(PinUnlockViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        inflateLayout(inflater, R.layout.fragment_pin_unlock)
        return this.contentView().rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the animators and the prompt with the view so none of their callbacks touch
        // released views.
        primaryAnimator?.cancel()
        priceAnimator?.cancel()
        pinAnimators.forEach { it.cancel() }
        biometricPrompt?.cancelAuthentication()
    }

    override fun onPause() {
        super.onPause()
        // The view model is paused and resumed with the fragment through the pauseViewModel and
        // resumeViewModel overrides.
        pauseViewModel()
    }

    override fun onResume() {
        super.onResume()
        resumeViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        // Both streams are tied to viewLifecycleOwner, so observation ends with the view and a
        // recreated view gets fresh observers without duplicates.
        viewModel.uiModel().observe(viewLifecycleOwner, { PinUnlockLceObserver(it) })
        viewModel.state().observe(viewLifecycleOwner, { renderState(it) })
        // Reads the payload with the bundle getter that fits its type
        val payload: PinUnlockPayload? = arguments?.let { args ->
            when {
                // The Parcelable check comes first, so a payload that is both Parcelable and
                // Serializable is read with getParcelable; these type checks are resolved by
                // reflection at runtime.
                PinUnlockPayload::class.isSubclassOf(Parcelable::class) ->
                    args.getParcelable<Parcelable>("pin_unlock_payload") as PinUnlockPayload
                PinUnlockPayload::class.isSubclassOf(Serializable::class) ->
                    args.getSerializable("pin_unlock_payload") as PinUnlockPayload
                else -> {
                    val payloadClass: KClass<*> = PinUnlockPayload::class
                    when (payloadClass) {
                        String::class -> args.getString("pin_unlock_payload") as PinUnlockPayload
                        CharSequence::class -> args.getCharSequence("pin_unlock_payload") as PinUnlockPayload
                        Int::class -> args.getInt("pin_unlock_payload") as PinUnlockPayload
                        Boolean::class -> args.getBoolean("pin_unlock_payload") as PinUnlockPayload
                        Float::class -> args.getFloat("pin_unlock_payload") as PinUnlockPayload
                        Long::class -> args.getLong("pin_unlock_payload") as PinUnlockPayload
                        Double::class -> args.getDouble("pin_unlock_payload") as PinUnlockPayload
                        else -> throw UnsupportedOperationException("Not yet implemented")
                    }
                }
            }
        }
        // Without arguments the payload is null and the background image is left unchanged.
        payload?.let {
            bgBlur.setImageResource(it.backgroundRes)
        }
    }

    /**
     * The screen sets up no toolbar.
     */
    override fun setupToolbar() {
    }
}
