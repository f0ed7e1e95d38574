/*
 * Runs a PIN lock screen: keyboard digits, button taps and biometric results are handed to
 * PinUnlockViewModel, and the fragment only draws what comes back. Two streams feed the UI. The
 * state stream is drawn by a fresh PinDataObserver on each emission, covering the price filter,
 * the animated price text, the biometric controls and the overlay. PinUnlockEffect events go to
 * handleEvent, which switches between the passcode and fingerprint containers and shows errors,
 * dialogs and the biometric prompt. Animators and the prompt are kept in fields so onDestroyView
 * can cancel them, while onResume and onPause start and stop the view model countdown.
 */
package net.solrarel.app.pin.pinunlock

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.analytics.AnalyticsEvent3 as AnalyticsEvent
import app.databinding.FragmentPinUnlockBinding
import app.error.UseCaseError
import app.common.lce.LceRenderer
import app.common.lce.LceState
import app.view.FilterSubItemListener
import net.solrarel.app.R
import net.solrarel.app.helpers.AnimationHelper
import net.solrarel.app.widgets.PayloadBottomSheetDialog
import net.solrarel.app.widgets.BottomSheetDialogPayload
import net.solrarel.app.widgets.MessageType
import net.solrarel.app.widgets.keyboard.KeyboardNumeric
import net.solrarel.common.extensions.makeSnackbar
import net.solrarel.common.extensions.observeEvents
import net.solrarel.common.extensions.putArgument
import net.solrarel.commondomain.model.FilterSubItem
import net.solrarel.onboarding.pinunlock.PinUnlockViewModel
import net.solrarel.onboarding.pinunlock.PinUnlockEffect
import net.solrarel.onboarding.pinunlock.PinUnlockBack
import net.solrarel.onboarding.pinunlock.PinUnlockForgot
import net.solrarel.onboarding.pinunlock.PinUnlockSubmit
import net.solrarel.onboarding.pinunlock.PinUnlockDismiss
import net.solrarel.onboarding.pinunlock.PinShowBiometricPrompt
import net.solrarel.onboarding.pinunlock.PinShowBiometricScreen
import net.solrarel.onboarding.pinunlock.PinShowPasscodeScreen
import net.solrarel.onboarding.pinunlock.PinUnlockReset
import net.solrarel.onboarding.pinunlock.PinUnlockRetry
import net.solrarel.onboarding.pinunlock.PinUnlockCancel
import net.solrarel.onboarding.pinunlock.PinUnlockLoading
import net.solrarel.onboarding.pinunlock.UnlockOnLoading
import net.solrarel.onboarding.pinunlock.PinUnlockPayload
import net.solrarel.onboarding.pinunlock.PinUnlockState
import net.solrarel.onboarding.pinunlock.PinVerifyError
import net.solrarel.onboarding.pinunlock.PinBiometricCallback
import net.solrarel.onboarding.pinunlock.PinErrorEvent
import net.solrarel.onboarding.pinunlock.PinBlockedEvent
import net.solrarel.onboarding.pinunlock.PinLengthChanged
import net.solrarel.onboarding.pinunlock.PinIndicatorsShake
import app.util.CurrencyFormatter
import app.util.ViewVisibility
import java.io.Serializable
import java.lang.ref.WeakReference
import java.math.BigDecimal
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf

/**
 * Draws into the bindingBase container of PinUnlockBaseFragment and uses its analytics for the
 * logout event.
 */
class PinUnlockFragment : PinUnlockBaseFragment() {

    private lateinit var binding: FragmentPinUnlockBinding

    /**
     * A new prompt is built on every PinShowBiometricPrompt event. It is cancelled on submit, on
     * switching to the passcode screen and in onDestroyView.
     */
    private var biometricPrompt: BiometricPrompt? = null
    private var usdValueAnimator: ValueAnimator? = null
    /**
     * Holds the animator writing the selected item's price. showContent cancels it before starting
     * another, so two animators never write tvCurrencyPrice at once.
     */
    private var eurValueAnimator: ValueAnimator? = null
    /**
     * Passed to every AnimationHelper call in this class; onDestroyView cancels whatever it holds.
     */
    private val animations: MutableList<Animator> = mutableListOf()

    private val viewModel: PinUnlockViewModel by viewModels()

    private val onForgotPinListener = View.OnClickListener { v -> onForgotPinClick(v) }
    private val onPasscodeListener = View.OnClickListener { v -> onPasscodeClick(v) }
    private val onBackListener = View.OnClickListener { v -> onBackClick(v) }

    /**
     * Only forwards input. The typed PIN lives in the view model, and the fragment learns of
     * changes through PinLengthChanged and similar events.
     */
    private val keyboardListener = object : KeyboardNumeric.KeyboardListener {
        override fun onDigitEntered(digit: String) {
            viewModel.appendPinDigit(digit)
        }

        override fun onBackspace() {
            viewModel.deleteLastPinDigit()
        }

        // Returning true consumes the long press, so a long press on backspace clears the whole
        // PIN instead of one digit.
        override fun onBackspaceLongPress(): Boolean {
            viewModel.clearPin()
            return true
        }

        // The extra key shows the biometric icon only when showContent saw hasBiometric. It fades
        // to the fingerprint container before asking the view model to check.
        override fun onExtraClicked() {
            showFingerprint(true)
            viewModel.checkLocalPin()
        }
    }

    private val onFilterSubItemListener = object : FilterSubItemListener {
        override fun onFilterSubItemSelected(filterSubItem: FilterSubItem) {
            viewModel.selectCryptoCurrency(filterSubItem)
        }
    }

    companion object {
        /**
         * Durations in milliseconds. PIN_ANIM_DURATION sets the indicator pulses and the wait
         * before resubmitting on PinUnlockReset. PIN_ALPHA_DURATION sets the container
         * cross-fades.
         */
        private const val PIN_ANIM_DURATION: Long = 150L
        private const val PIN_ALPHA_DURATION: Long = 250L
        private const val PIN_UNLOCK_PAYLOAD = "pin_unlock_payload"
        /**
         * Tuning for the wrong-PIN shake in showPinError: 70 ms per swing, repeated 2 times, with
         * tension 12.
         */
        private const val PIN_ERROR_DURATION: Long = 70L
        private const val PIN_ERROR_TENSION: Float = 12f
        private const val PIN_ERROR_REPEAT: Int = 2

        /**
         * Stores the payload under PIN_UNLOCK_PAYLOAD; onViewCreated reads it back to choose the
         * blurred background.
         */
        fun newInstance(pinUnlockPayload: PinUnlockPayload): PinUnlockFragment {
            return PinUnlockFragment().apply {
                putArgument(
                    PIN_UNLOCK_PAYLOAD,
                    pinUnlockPayload
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base call comes first because bindingBase is used right after it. This layout is
        // attached inside lBaseFragmentContainer, and the base root is returned as the view.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentPinUnlockBinding.inflate(
            layoutInflater, bindingBase.lBaseFragmentContainer, true
        )
        return bindingBase.root
    }

    /**
     * Cancels everything that could still call back into binding after the view is gone. The alpha
     * callbacks also check view for null for the same reason.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        usdValueAnimator?.cancel()
        eurValueAnimator?.cancel()
        animations.forEach { it.cancel() }
        biometricPrompt?.cancelAuthentication()
    }

    override fun onPause() {
        super.onPause()
        // The countdown runs only while resumed; onResume resets the entry and starts it again.
        onPauseViewModel()
    }

    override fun onResume() {
        super.onResume()
        onResumeViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()

        // Each state emission builds a new PinDataObserver, whose init renders it at once, so no
        // renderer outlives a single state.
        viewModel.state.observeEvents(viewLifecycleOwner) { lce -> PinDataObserver(lce) }
        // Every event is cast to PinUnlockEffect; any other type would throw ClassCastException
        // here.
        viewModel.events.observeEvents(viewLifecycleOwner) { handleEvent(it as PinUnlockEffect) }

        // Stays null when the argument is absent, and then bgBlur keeps the layout's own image.
        val pinUnlockPayload: PinUnlockPayload? =
            if (arguments?.containsKey(PIN_UNLOCK_PAYLOAD) == true) {
                arguments?.let { args ->
                    // Reads the payload according to the type it was stored with
                    val payloadClass: KClass<*> = PinUnlockPayload::class
                    // Picks a Bundle getter by comparing PinUnlockPayload's class with each plain
                    // type in turn, then tries Parcelable, then Serializable. If nothing matches,
                    // it throws UnsupportedOperationException.
                    when {
                        payloadClass == String::class ->
                            args.getString(PIN_UNLOCK_PAYLOAD) as PinUnlockPayload
                        payloadClass == CharSequence::class ->
                            args.getCharSequence(PIN_UNLOCK_PAYLOAD) as PinUnlockPayload
                        payloadClass == Int::class ->
                            args.getInt(PIN_UNLOCK_PAYLOAD) as PinUnlockPayload
                        payloadClass == Boolean::class ->
                            args.getBoolean(PIN_UNLOCK_PAYLOAD) as PinUnlockPayload
                        payloadClass == Float::class ->
                            args.getFloat(PIN_UNLOCK_PAYLOAD) as PinUnlockPayload
                        payloadClass == Long::class ->
                            args.getLong(PIN_UNLOCK_PAYLOAD) as PinUnlockPayload
                        payloadClass == Double::class ->
                            args.getDouble(PIN_UNLOCK_PAYLOAD) as PinUnlockPayload
                        PinUnlockPayload::class.isSubclassOf(Parcelable::class) -> {
                            // From API 33 the typed getter is used; older versions use the untyped
                            // getter followed by a safe cast.
                            val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
                                args.getParcelable(PIN_UNLOCK_PAYLOAD, Parcelable::class.java)
                            } else {
                                args.getParcelable<Parcelable>(PIN_UNLOCK_PAYLOAD) as? Parcelable
                            }
                            // A missing value makes this cast to the non-null type throw, as does
                            // a value of another type.
                            parcelable as PinUnlockPayload
                        }
                        PinUnlockPayload::class.isSubclassOf(Serializable::class) -> {
                            val serializable: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
                                args.getSerializable(PIN_UNLOCK_PAYLOAD, Serializable::class.java)
                            } else {
                                args.getSerializable(PIN_UNLOCK_PAYLOAD) as? Serializable
                            }
                            serializable as PinUnlockPayload
                        }
                        else -> throw UnsupportedOperationException("Not yet implemented")
                    }
                }
            } else {
                null
            }
        pinUnlockPayload?.let {
            // backgroundId is a drawable resource id that becomes the blurred backdrop.
            binding.bgBlur.setImageResource(it.backgroundId)
        }
    }

    private fun setupViews() {
        // These are fixed literal strings, not string resources, so they stay the same in every
        // locale.
        binding.tvPriceTitle.contentDescription = "lock_screen_asset_label"
        binding.tvCurrencyPrice.contentDescription = "lock_screen_price_value_label"
        binding.bPasscode.contentDescription = "lock_screen_use_pin_button"
        binding.ivClose.contentDescription = "close_button"
        binding.tvPinError.contentDescription = "wrong_pin_error_label"
        binding.lPin.binding.tvPinTitle.contentDescription = "enter_pin_title_label"
        binding.bForgotPin.contentDescription = "forgot_pin_button"
        binding.bUnlock.contentDescription = "unlock_bypass_button"

        // All input is wired here before the observers in onViewCreated start delivering state and
        // events.
        binding.lKeyboardNumeric.listener = keyboardListener
        binding.bPasscode.setOnClickListener(onPasscodeListener)
        binding.lPriceFilter.listener = onFilterSubItemListener
        binding.ivBiometric.setOnClickListener { onBiometricClick(it) }
        binding.ivClose.setOnClickListener(onBackListener)
        ViewVisibility.setInvisible(binding.bUnlock, false)
        binding.bUnlock.setOnClickListener { onUnlockClick(it) }
        binding.bForgotPin.setOnClickListener(onForgotPinListener)
    }

    /**
     * Runs the same check as the keyboard's extra key, but it does not switch to the fingerprint
     * container first.
     */
    private fun onBiometricClick(view: View) {
        viewModel.checkLocalPin()
    }

    private fun onUnlockClick(view: View) {
        viewModel.unlockWith(PinUnlockViewModel.UnlockType.PIN)
    }

    /**
     * The indicators are reset before the shake and cleared only in its end callback. For example,
     * after four wrong digits the layout shakes twice, 70 ms per swing, and only then do the dots
     * empty.
     */
    private fun showPinError() {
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

    private fun onBackClick(view: View) {
        viewModel.cancelUnlock()
    }

    /**
     * Confirms a forgotten PIN. The action button uses the destructive style and the logout text,
     * while the close button uses the cancel text and only dismisses.
     */
    private fun onForgotPinClick(view: View) {
        val title = getString(R.string.unlock_pin_forgot_pin_confirm_dialog_title)
        val negativeButtonTitle = getString(R.string.unlock_pin_forgot_pin_confirm_dialog_logout)
        val positiveButtonTitle = getString(R.string.unlock_pin_forgot_pin_confirm_dialog_cancel)

        val bsd = PayloadBottomSheetDialog.newInstance(
            BottomSheetDialogPayload(
                type = MessageType.GENERIC,
                title = title,
                actionButtonText = negativeButtonTitle,
                actionButtonStyle = R.style.Button_Destructive_Filled,
                actionButtonAccessId = "popup_sign_out_button",
                closeButtonText = positiveButtonTitle,
                isCancelable = true
            )
        )

        // Only the action path logs out, and it tracks LogoutEvent before calling logout.
        bsd.setOnActionListener {
            analytics.track(AnalyticsEvent.LogoutEvent.create())
            viewModel.logout()
        }
        bsd.show(parentFragmentManager, "bottom_sheet_dialog")
    }

    private fun onPasscodeClick(view: View) {
        // This asks the view model for showBiometricPrompt(true); any screen switch then arrives
        // as an effect in handleEvent.
        viewModel.showBiometricPrompt(true)
    }

    private fun handleEvent(event: PinUnlockEffect) {
        // The error label is hidden for every event. Only a PinVerifyError with a non-null message
        // shows it again.
        binding.tvPinError.visibility = View.GONE

        when (event) {
            is PinUnlockSubmit -> {
                // Cancels a prompt that may still be open once a PIN submit goes ahead.
                biometricPrompt?.cancelAuthentication()
            }
            is PinUnlockCancel -> {
                // no-op
            }
            is PinUnlockBack -> {
                binding.lPin.indicators.clear()
            }
            is PinUnlockDismiss -> {
                showFingerprint(true)
            }
            is PinShowBiometricScreen -> {
                showFingerprint(event.withAnimation)
            }
            is PinShowPasscodeScreen -> {
                biometricPrompt?.cancelAuthentication()
                showPasscode(event.withAnimation)
            }
            is PinVerifyError -> {
                // With a null message no text is shown, but the spinner still hides and the
                // indicators still shake.
                if (event.message != null) {
                    binding.tvPinError.visibility = View.VISIBLE
                    binding.tvPinError.text = event.message
                }
                binding.lPin.indicators.visibility = View.VISIBLE
                binding.pbPin.visibility = View.INVISIBLE
                showPinError()
            }
            is PinShowBiometricPrompt -> {
                // The callback reaches the view model only through a WeakReference, so the prompt
                // holds no strong reference to it. The executor comes from the event.
                biometricPrompt = BiometricPrompt(
                    this,
                    event.biometricExecutor,
                    PinBiometricCallback(WeakReference(viewModel))
                ).also {
                    val promptInfo = BiometricPrompt.PromptInfo.Builder()
                        .setTitle(getString(R.string.unlock_biometric_prompt_title))
                        .setSubtitle(getString(R.string.unlock_biometric_prompt_subtitle))
                        .setNegativeButtonText(getString(R.string.unlock_biometric_prompt_cancel))
                        .build()
                    it.authenticate(promptInfo)
                }
            }
            is UnlockOnLoading -> {
                binding.lPin.indicators.visibility = View.INVISIBLE
                binding.pbPin.visibility = View.VISIBLE
            }
            is PinUnlockReset -> {
                // Waits PIN_ANIM_DURATION before submitPin. If the view is already gone, view is
                // null and nothing is posted.
                view?.postDelayed({
                    viewModel.submitPin()
                }, PIN_ANIM_DURATION)
            }
            is PinUnlockRetry -> {
                binding.lPin.indicators.clear()
                binding.lPin.indicators.visibility = View.VISIBLE
                binding.pbPin.visibility = View.INVISIBLE
            }
            is PinUnlockForgot -> {
                binding.lPin.indicators.clear()
            }
            is PinErrorEvent -> {
                requireView().makeSnackbar(event.message, -1)
            }
            is PinBlockedEvent -> {
                // The dialog cannot be cancelled, so its only button is the way out, and that
                // button logs out.
                val alertDialog = AlertDialog.Builder(context).create()
                alertDialog.setMessage(event.message)
                alertDialog.setCancelable(false)
                alertDialog.setButton(
                    AlertDialog.BUTTON_POSITIVE,
                    getString(R.string.ok)
                ) { dialog, _ ->
                    viewModel.logout()
                    dialog.dismiss()
                }
                alertDialog.show()
            }
            is PinLengthChanged -> {
                // Animates the first event.count indicators with a pulse of PIN_ANIM_DURATION, for
                // example 3 when the third digit is entered.
                binding.lPin.indicators.pulse(event.count) {
                    AnimationHelper.animatePulse(
                        animations,
                        it,
                        duration = PIN_ANIM_DURATION
                    )
                }
            }
            is PinIndicatorsShake -> {
                // Uses fade on the indicators with the same pulse animation and duration as
                // PinLengthChanged.
                binding.lPin.indicators.fade(event.count) {
                    AnimationHelper.animatePulse(
                        animations,
                        it,
                        duration = PIN_ANIM_DURATION
                    )
                }
            }
            is PinUnlockLoading -> {
                // The loading layout follows isLoading directly, independent of the pbPin spinner
                // toggled by other events.
                ViewVisibility.setVisible(binding.lLoading, event.isLoading)
            }
        }
    }

    /**
     * Styles only the first character, at 0.8 size in the secondary text colour. For "$ 12.50",
     * only "$" is styled. Empty text is skipped because the 0..1 span range would not exist.
     */
    private fun applyPriceStyle(textView: TextView) {
        val spannable = SpannableString(textView.text)
        if (spannable.isNotEmpty()) {
            spannable.setSpan(RelativeSizeSpan(0.8f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.secondary_text
                    )
                ), 0, 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textView.text = spannable
        }
    }

    /**
     * Cross-fades from the passcode container to the fingerprint container. Visibility changes
     * happen in start and end callbacks only while the view exists. Without animation, the final
     * state is set directly and alpha is forced to 1 in case an earlier fade left it at 0.
     */
    private fun showFingerprint(withAnimation: Boolean) {
        if (withAnimation) {
            AnimationHelper.animateAlpha(
                animations,
                binding.lPinPasscodeContainer,
                1F,
                0F,
                0L,
                PIN_ALPHA_DURATION,
                doOnEnd = {
                    view?.let {
                        binding.ivClose.visibility = View.INVISIBLE
                        binding.lPinPasscodeContainer.visibility = View.INVISIBLE
                    }
                }
            )
            AnimationHelper.animateAlpha(
                animations,
                binding.lPinFingerprintContainer,
                0F,
                1F,
                PIN_ALPHA_DURATION,
                PIN_ALPHA_DURATION,
                doOnStart = {
                    view?.let {
                        binding.lPinFingerprintContainer.visibility = View.VISIBLE
                    }
                }
            )
        } else {
            binding.ivClose.visibility = View.INVISIBLE
            binding.lPinPasscodeContainer.visibility = View.INVISIBLE
            binding.lPinFingerprintContainer.visibility = View.VISIBLE
            binding.lPinFingerprintContainer.alpha = 1F
        }
    }

    /**
     * Mirrors showFingerprint in the other direction. The close button is visible only in passcode
     * mode, so it appears and disappears along with the passcode container.
     */
    private fun showPasscode(withAnimation: Boolean) {
        if (withAnimation) {
            AnimationHelper.animateAlpha(
                animations,
                binding.lPinFingerprintContainer,
                1F,
                0F,
                0L,
                PIN_ALPHA_DURATION,
                doOnEnd = {
                    view?.let {
                        binding.lPinFingerprintContainer.visibility = View.INVISIBLE
                    }
                }
            )
            AnimationHelper.animateAlpha(
                animations,
                binding.lPinPasscodeContainer,
                0F,
                1F,
                PIN_ALPHA_DURATION,
                PIN_ALPHA_DURATION,
                doOnStart = {
                    view?.let {
                        binding.lPinPasscodeContainer.visibility = View.VISIBLE
                        binding.ivClose.visibility = View.VISIBLE
                    }
                }
            )
        } else {
            binding.ivClose.visibility = View.VISIBLE
            binding.lPinPasscodeContainer.visibility = View.VISIBLE
            binding.lPinFingerprintContainer.visibility = View.INVISIBLE
            binding.lPinPasscodeContainer.alpha = 1F
        }
    }

    /**
     * Starts at once and runs for 200 ms. The caller must keep the returned animator to cancel it,
     * as showContent does with eurValueAnimator.
     */
    fun animatePrice(
        start: Float,
        end: Float,
        textView: TextView,
        code: String,
        decimals: Int,
        currencySymbol: String?
    ): ValueAnimator {
        return ValueAnimator.ofFloat(start, end).apply {
            duration = 200
            addUpdateListener { animation: ValueAnimator ->
                updateConvertedPrice(
                    code, decimals, currencySymbol, textView, animation
                )
            }
            this.start()
        }
    }

    private fun updateConvertedPrice(
        code: String,
        decimals: Int,
        currencySymbol: String?,
        textView: TextView,
        animation: ValueAnimator
    ) {
        // Builds the BigDecimal from the float's string form, for example 1234.5f gives
        // BigDecimal("1234.5"), which is then formatted with the given decimals.
        val formattedPrice = CurrencyFormatter.formatCurrency(
            BigDecimal(animation.animatedValue.toString()),
            code, decimals, false
        )
        // Falls back to the currency code when there is no symbol. The text is rewritten on every
        // frame, so applyPriceStyle starts from plain text each time and styles never stack.
        textView.text = "${currencySymbol ?: code} $formattedPrice"
        applyPriceStyle(textView)
    }

    fun onPauseViewModel() {
        viewModel.stopCountdown()
    }

    fun onResumeViewModel() {
        // The PIN entry is reset before the countdown restarts, so a returning user starts with an
        // empty PIN.
        viewModel.resetPinEntry()
        viewModel.startCountdown()
    }

    /**
     * An inner class so it can reach binding and getString. Rendering happens in init, so building
     * the object is what draws a state.
     */
    inner class PinDataObserver(
        lce: LceState<PinUnlockState>
    ) : LceRenderer<PinUnlockState>() {

        init {
            render(lce)
        }

        /**
         * Every error type gets the same generic snackbar; the error itself is not shown.
         */
        override fun showError(error: UseCaseError) {
            requireView().makeSnackbar(getString(R.string.oops_something_went_wrong), -1)
        }

        override fun showLoading(loading: Boolean) {
            // no implementation needed
        }

        override fun showContent(data: PinUnlockState) {
            // The price section updates only when result is non-null and items is non-empty;
            // otherwise the filter and price keep their previous content.
            data.result?.run {
                if (data.items.isNotEmpty()) {
                    binding.lPriceFilter.setFilters(data.items.map { it.filterSubItem }.toList())

                    data.selectedItem?.let {
                        binding.lPriceFilter.selectItem(it.filterSubItem, false)
                        binding.tvPriceTitle.text =
                            String.format(getString(R.string.pin_unlock_price), it.name)

                        // Animates from the previous price to the current one only when both
                        // exist. For example, 100 to 105 counts up over 200 ms.
                        if (it.currencyPrice != null && it.prevCurrencyPrice != null) {
                            eurValueAnimator?.cancel()
                            eurValueAnimator =
                                animatePrice(
                                    it.prevCurrencyPrice?.toFloat() ?: 0f,
                                    it.currencyPrice?.toFloat() ?: 0f,
                                    binding.tvCurrencyPrice,
                                    it.code,
                                    it.currencyDecimals,
                                    it.currencySymbol
                                )
                        }
                    }
                }
            }

            // With biometrics, the keyboard's extra key gets the biometric icon and the biometric
            // views are shown. Without them, the decimal and extra keys are hidden and the
            // biometric views take no space.
            if (data.hasBiometric) {
                binding.lKeyboardNumeric.setKeyExtra(R.drawable.ic_biometric)
                binding.ivBiometric.visibility = View.VISIBLE
                binding.tvBiometric.visibility = View.VISIBLE
            } else {
                binding.lKeyboardNumeric.hideDecimalAndExtraKeys()
                binding.ivBiometric.visibility = View.GONE
                binding.tvBiometric.visibility = View.GONE
            }

            ViewVisibility.setVisible(binding.ivDarkOverlay, data.showDarkOverlay)
        }
    }

    /**
     * Left empty, so this screen takes no action on this base-class hook.
     */
    override fun onLocked() {
        // no-op
    }
}
