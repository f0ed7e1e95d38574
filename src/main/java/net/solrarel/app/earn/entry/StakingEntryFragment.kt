/*
 * Shows a staking entry screen where the user types an amount on an in-app numeric keypad, accepts
 * terms and confirms. Keypad presses go to KeyboardNumericViewModel, whose state LiveData is drawn
 * into the amount field and forwarded to EarnEntryViewModel as an EarnEntryKeyboardState.
 * EarnEntryViewModel answers with LCE states, drawn through ContentObserver, and with one-off
 * events. Those events can push an amount back into the keypad, open a link, flash an amount error
 * or show bottom-sheet dialogs. The payload stored by newInstance is read back in onCreate and
 * handed to EarnEntryViewModel.initialize before any view exists.
 */
package net.solrarel.app.earn.entry

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.databinding.FragmentEarnEntryBinding
import app.error.UseCaseError
import app.input.AmountFormatter
import java.io.Serializable
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf
import app.common.lce.LceRenderer
import app.common.lce.LceState
import net.solrarel.app.NavigationController
import net.solrarel.app.R
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.app.widgets.BottomSheetDialogPayload
import net.solrarel.app.widgets.MessageType
import net.solrarel.app.widgets.PayloadBottomSheetDialog
import net.solrarel.app.widgets.keyboard.KeyboardNumeric
import net.solrarel.common.earn.entry.EarnEntryDefaults
import net.solrarel.common.earn.entry.EarnEntryKeyboardState
import net.solrarel.common.earn.entry.EarnEntryPayload
import net.solrarel.common.earn.entry.EarnEntryState
import net.solrarel.common.earn.entry.EarnEntryViewModel
import net.solrarel.common.earn.entry.EventAmountError
import net.solrarel.common.earn.entry.EventChangeAmount
import net.solrarel.common.earn.entry.EventInitCurrency
import net.solrarel.common.earn.entry.EventOpenLink
import net.solrarel.common.earn.entry.EventShowErrorDialog
import net.solrarel.common.earn.entry.EventShowRiskDisclosure
import net.solrarel.common.earn.entry.EventShowSuccess
import net.solrarel.common.extensions.Edge
import net.solrarel.common.extensions.addAnimationListener
import net.solrarel.common.extensions.makeSnackbar
import net.solrarel.common.extensions.observeWith
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument
import net.solrarel.common.keyboard.KeyboardNumericState as AmountState
import net.solrarel.common.keyboard.KeyboardNumericViewModel
import timber.log.Timber
import util.CustomTabs
import app.util.ViewVisibility

class StakingEntryFragment : EntryFragmentBase() {

    lateinit var navigationController: NavigationController

    private lateinit var binding: FragmentEarnEntryBinding

    private val onBalanceClick = View.OnClickListener(::onBalanceClicked)
    private val onConfirmListener = View.OnClickListener(::onConfirmClicked)
    /**
     * keyboardNumericViewModel and viewModel are scoped to this fragment, while
     * refreshCommonViewModel is scoped to the activity, so a price refresh posted here reaches
     * other fragments of the same activity.
     */
    private val keyboardNumericViewModel: KeyboardNumericViewModel by viewModels()
    private val refreshCommonViewModel: RefreshCommonViewModel by activityViewModels()
    private val viewModel: EarnEntryViewModel by viewModels()

    override fun onRefresh() {
    }

    /**
     * The payload is read only when the arguments hold the PAYLOAD key; with no arguments or no
     * key, payload stays null and initialize is never called.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var payload: EarnEntryPayload? = null
        if (arguments?.containsKey(PAYLOAD) == true) {
            val args = arguments
            if (args != null) {
                // the payload is read according to its declared type
                val type: KClass<*> = EarnEntryPayload::class
                // type is fixed to EarnEntryPayload, so the branch taken depends on whether that
                // class implements Parcelable or Serializable; branches are tried top to bottom,
                // so Parcelable wins if both hold.
                payload = when {
                    type == String::class -> args.getString(PAYLOAD) as EarnEntryPayload
                    type == CharSequence::class -> args.getCharSequence(PAYLOAD) as EarnEntryPayload
                    type == Int::class -> args.getInt(PAYLOAD) as EarnEntryPayload
                    type == Boolean::class -> args.getBoolean(PAYLOAD) as EarnEntryPayload
                    type == Float::class -> args.getFloat(PAYLOAD) as EarnEntryPayload
                    type == Long::class -> args.getLong(PAYLOAD) as EarnEntryPayload
                    type == Double::class -> args.getDouble(PAYLOAD) as EarnEntryPayload
                    type.isSubclassOf(Parcelable::class) -> {
                        // From API 33 (TIRAMISU) the class-typed getParcelable overload is used;
                        // older releases only offer the untyped call, hence the deprecation
                        // suppression.
                        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            args.getParcelable(PAYLOAD, Parcelable::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            args.getParcelable(PAYLOAD)
                        }
                        parcelable as EarnEntryPayload
                    }
                    type.isSubclassOf(Serializable::class) -> {
                        // Same API split as the Parcelable branch, using the typed getSerializable
                        // from API 33 on.
                        val serializable: Serializable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            args.getSerializable(PAYLOAD, Serializable::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            args.getSerializable(PAYLOAD)
                        }
                        serializable as EarnEntryPayload
                    }
                    else -> throw UnsupportedOperationException("Not yet implemented")
                }
            }
        }
        if (payload != null) {
            // This runs before onViewCreated subscribes the observers; LiveData hands its latest
            // value to a new observer, so any state set here is still drawn once the view exists.
            viewModel.initialize(payload)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The content layout is attached inside the base layout's container, so the view returned
        // is the base root rather than binding.root.
        binding = FragmentEarnEntryBinding.inflate(layoutInflater, getBindingBaseRepo().lBaseToolbarRepoFragmentContainer, true)
        return getBindingBase().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRefresh()
        // All three observers use viewLifecycleOwner, so they stop when the view is destroyed and
        // are added again if it is recreated; each LCE state builds a new ContentObserver whose
        // init passes that state to render.
        viewModel.stateLiveData.observeWith(viewLifecycleOwner) { lce -> ContentObserver(lce) }
        viewModel.eventLiveData.observeWith(viewLifecycleOwner) { renderEvent(it as EarnEntryDefaults) }
        keyboardNumericViewModel.state.observe(viewLifecycleOwner, keyboardNumericStateObserver)
    }
    /**
     * Bridges LceRenderer callbacks to this fragment's views; it reads binding and the keyboard
     * view model from the outer fragment, so it must only be created while the view exists.
     */
    inner class ContentObserver(lce: LceState<EarnEntryState>) : LceRenderer<EarnEntryState>(){
        init { render(lce) }
        override fun showContent(data: EarnEntryState) {
            renderContent(data)
        }
        override fun showEmpty(hasData: Boolean) {
            Timber.e("[app] stakingEntry onEmpty:$hasData")
        }
        override fun showError(error: UseCaseError) {
            Timber.e("[app] stakingEntry onError:$error")
            requireView().makeSnackbar(getString(R.string.oops_something_went_wrong), -1)
        }
        /**
         * Loading state drives the base screen's refresh indicator; the empty state is only
         * logged.
         */
        override fun showLoading(show: Boolean) {
            Timber.e("[app] stakingEntry onLoading:$show")
            setRefreshing(show)
        }
        fun renderContent(data: EarnEntryState){
        Timber.e("[app] stakingEntry onContent:$data")
            setToolbarTitle(data.title)
            applySubtitle(data.title)

            ViewVisibility.setInvisible(binding.tvErrorLabel, data.isErrorInvisible)
            ViewVisibility.setVisible(binding.bgSummary, data.showSummary)
            ViewVisibility.setVisible(binding.tvSummary, data.showSummary)
            // The activation rows need both showSummary and a non-null activationPeriod; the other
            // summary rows follow showSummary alone.
            ViewVisibility.setVisible(binding.tvActivationPeriodLabel, data.showSummary && data.activationPeriod != null)
            ViewVisibility.setVisible(binding.tvActivationPeriod, data.showSummary && data.activationPeriod != null)
            ViewVisibility.setVisible(binding.tvDistributionLabel, data.showSummary)
            ViewVisibility.setVisible(binding.tvDistribution, data.showSummary)
            ViewVisibility.setVisible(binding.tvEstimatedApyLabel, data.showSummary)
            ViewVisibility.setVisible(binding.tvEstimatedApy, data.showSummary)
            ViewVisibility.setVisible(binding.tvEstimatedInterestLabel, data.showSummary)
            ViewVisibility.setVisible(binding.tvEstimatedInterest, data.showSummary)
            ViewVisibility.setVisible(binding.tvAvailableBalanceLabel, true)
            ViewVisibility.setVisible(binding.cbBsTerms, true)
            ViewVisibility.setVisible(binding.cbPartnerTerms, true)
            // These calls set the final visibility of the two terms checkboxes, replacing the true
            // values set just above.
            ViewVisibility.setVisible(binding.cbPartnerTerms, data.showPartnerTerms)
            ViewVisibility.setVisible(binding.cbBsTerms, data.showTerms)
            binding.tvCurrency.text = data.currencyCode
            binding.tvAvailableBalance.text = data.availableBalance
            binding.tvErrorLabel.text = data.errorMessage
            binding.bConfirm.text = data.confirmTitle
            // This replaces the "confirm_button" description set in setupAccessibilityLabels once
            // content is drawn.
            binding.bConfirm.contentDescription = data.confirmAccessibilityLabel
            // Confirm is enabled only when the amount is valid and both terms checkboxes are
            // checked; a hidden checkbox still counts, which is why hidden ones are checked below.
            binding.bConfirm.isEnabled = data.isAmountValid && binding.cbBsTerms.isChecked && binding.cbPartnerTerms.isChecked
            binding.tvActivationPeriod.text = data.activationPeriod
            binding.tvDistribution.text = data.distribution
            binding.tvEstimatedApy.text = data.estimatedApy
            binding.tvEstimatedInterestLabel.text = data.estimatedInterestLabel
            binding.tvEstimatedInterest.text = data.estimatedInterest
            binding.cbBsTerms.text = data.termsText
            binding.cbBsTerms.movementMethod = LinkMovementMethod.getInstance()
            binding.cbPartnerTerms.text = data.partnerTermsText
            binding.cbPartnerTerms.movementMethod = LinkMovementMethod.getInstance()

            // A hidden terms checkbox is forced to checked so it never blocks the confirm button
            // in the enablement rule.
            if (!data.showPartnerTerms) {
                binding.cbPartnerTerms.isChecked = true
            }
            if (!data.showTerms) {
                binding.cbBsTerms.isChecked = true
            }
            // Listeners are set again on every render and capture this render's data, so
            // isAmountValid in them is always the value from the latest state.
            binding.cbBsTerms.setOnCheckedChangeListener { button, isChecked ->
                binding.bConfirm.isEnabled = isChecked && binding.cbPartnerTerms.isChecked && data.isAmountValid
            }
            binding.cbPartnerTerms.setOnCheckedChangeListener { button, isChecked ->
                binding.bConfirm.isEnabled = isChecked && binding.cbBsTerms.isChecked && data.isAmountValid
            }
            // Clamps the typed amount down to maxAmount; the resulting keyboard state flows back
            // through onKeyboardStateChanged, and on the next render the amount equals maxAmount,
            // so the clamp does not fire again.
            if (keyboardNumericViewModel.getAmountResult().amount > data.maxAmount) {
                keyboardNumericViewModel.changeAmount(data.maxAmount)
            }
        }
    }

    private fun renderEvent(event: EarnEntryDefaults) {
        Timber.e("[app] stakingEntry renderEvent:$event")
        when (event) {
            is EventInitCurrency -> {
                // Sets the keypad's currency, precision and starting amount; the keypad's new
                // state then returns through keyboardNumericStateObserver.
                keyboardNumericViewModel.initialize(event.currency, event.precision, amount = event.amount)
            }
            is EventShowErrorDialog -> {
                val payload = BottomSheetDialogPayload(
                    type = MessageType.ERROR,
                    title = getString(R.string.error),
                    subtitle = event.message,
                    icon = R.drawable.ic_error,
                    actionButtonText = getString(R.string.dialog_done_action),
                    isCancelable = false,
                )
                // The dialog is not cancelable, so its action button is the only way out, and it
                // pops this fragment off the back stack.
                PayloadBottomSheetDialog.newInstance(payload).apply {
                    setOnActionListener {
                        this@StakingEntryFragment.popBackStack()
                    }
                }.show(parentFragmentManager, "bottom_sheet_dialog")
                return
            }
            is EventChangeAmount -> {
                keyboardNumericViewModel.changeAmount(event.amount)
            }
            is EventOpenLink -> {
                CustomTabs.openCustomTab(requireContext(), event.url)
            }
            is EventAmountError -> {
                // Shakes the amount, shows the message, and hides the label after
                // AMOUNT_ERROR_TOAST_LENGTH (800 ms) through the label's own message queue.
                shakeView(binding.tvAmount) {
                }
                binding.tvErrorLabel.text = event.message
                binding.tvErrorLabel.visibility = View.VISIBLE
                binding.tvErrorLabel.postDelayed({ hideErrorLabel() }, AMOUNT_ERROR_TOAST_LENGTH)
            }
            is EventShowSuccess -> {
                // After a successful submit the shared view model is asked to refresh prices
                // before the success dialog appears; its button leaves the screen.
                refreshCommonViewModel.postRefreshPrices()
                val payload = BottomSheetDialogPayload(
                    type = MessageType.SUCCESS,
                    title = event.title,
                    icon = R.drawable.ic_success,
                    actionButtonText = getString(R.string.dialog_done_action),
                    isCancelable = false,
                )
                PayloadBottomSheetDialog.newInstance(payload).apply {
                    setOnActionListener {
                        this@StakingEntryFragment.popBackStack()
                    }
                }.show(parentFragmentManager, "bottom_sheet_dialog")
                return
            }
            is EventShowRiskDisclosure -> {
                // The risk dialog's action button calls submit on the view model; a close button
                // label is set, but no listener for it is registered here.
                refreshCommonViewModel.postRefreshPrices()
                val payload = BottomSheetDialogPayload(
                    type = MessageType.GENERIC,
                    title = event.title,
                    subtitle = event.description,
                    subtitleWithLink = event.textWithLink,
                    actionButtonText = getString(R.string.earn_risk_disclaimer_dialog_confirm_button),
                    actionButtonAccessId = "popup_confirm_button",
                    closeButtonText = getString(R.string.earn_risk_disclaimer_dialog_cancel_button),
                    isCancelable = false,
                )
                PayloadBottomSheetDialog.newInstance(payload).apply {
                    setOnActionListener {
                        this@StakingEntryFragment.viewModel.submit()
                    }
                }.show(parentFragmentManager, "bottom_sheet_dialog")
                return
            }
        }
    }

    /**
     * INVISIBLE keeps the label's layout space, so hiding it does not shift the views around it.
     */
    private fun hideErrorLabel() {
        binding.tvErrorLabel.visibility = View.INVISIBLE
    }

    /**
     * Assigns fixed content descriptions used as view identifiers (the summary rows share two
     * values), then wires the keypad, balance tap and confirm button.
     */
    private fun setupRefresh() {
        binding.tvCurrency.contentDescription = "asset_label"
        binding.tvAmount.contentDescription = "amount_value_label"
        binding.tvErrorLabel.contentDescription = "error_message_label"
        binding.tvAvailableBalanceLabel.contentDescription = "available_label"
        binding.tvAvailableBalance.contentDescription = "available_balance_value_label"
        binding.cbBsTerms.contentDescription = "terms_checkbox"
        binding.cbPartnerTerms.contentDescription = "partner_terms_checkbox"
        binding.tvActivationPeriodLabel.contentDescription = "summary_earn_info_label"
        binding.tvActivationPeriod.contentDescription = "summary_earn_value_label"
        binding.tvDistributionLabel.contentDescription = "summary_earn_info_label"
        binding.tvDistribution.contentDescription = "summary_earn_value_label"
        binding.tvEstimatedApyLabel.contentDescription = "summary_earn_info_label"
        binding.tvEstimatedApy.contentDescription = "summary_earn_value_label"
        binding.tvEstimatedInterestLabel.contentDescription = "summary_earn_info_label"
        binding.tvEstimatedInterest.contentDescription = "summary_earn_value_label"
        setupAccessibilityLabels()
        binding.lKeyboardNumeric.setListener(keyboardListener)
        binding.tvAvailableBalance.setOnClickListener(onBalanceClick)
        binding.bConfirm.setOnClickListener(onConfirmListener)
    }

    /**
     * Maps keypad input to KeyboardNumericViewModel calls; the long-press handler returns true to
     * mark the press as consumed after clearing the amount.
     */
    private val keyboardListener = object : KeyboardNumeric.KeyboardListener {
        override fun onDigitEntered(value: String) {
            keyboardNumericViewModel.addAmount(value)
        }
        override fun onBackspace() {
            keyboardNumericViewModel.removeAmount()
        }
        override fun onBackspaceLongPress(): Boolean {
            keyboardNumericViewModel.clearAmount()
            return true
        }
        // The typed separator value is ignored; applyPrecision lets the view model decide how the
        // decimal point is entered.
        override fun onDecimalEntered(value: String) {
            keyboardNumericViewModel.applyPrecision()
        }
    }

    private val keyboardNumericStateObserver = Observer<AmountState> {
        onKeyboardStateChanged(it)
    }

    /**
     * The keypad state is first reported to EarnEntryViewModel, then the text is set before
     * colorizing, because colorizeAmount reads the text back from the view.
     */
    private fun onKeyboardStateChanged(amountState: AmountState) {
        Timber.e("[app] staking keyboard state:$amountState")
        viewModel.onKeyboardState(EarnEntryKeyboardState(
            amountState.amount,
            amountState.maxAmountExceeded,
            amountState.maxDecimalsExceeded
        ))
        binding.tvAmount.text = amountState.amount
        colorizeAmount(binding.tvAmount, amountState.amountColorizeResult)
    }

    /**
     * Greys the decimal places not typed yet: with "12.50" and only "5" typed, the "0" is grey.
     */
    private fun colorizeAmount(view: TextView, result: KeyboardNumericViewModel.AmountColorizeResult?) {
        val text = view.text?.toString() ?: return
        // Skips styling when there is no result, when the range is empty or reversed, or when it
        // runs past the text; for "12.50" with secondToIdx 4 and firstToIdx 5, index 4 (the final
        // "0") turns grey.
        if (result == null || result.secondToIdx >= result.firstToIdx || result.firstToIdx > text.length) return
        val spannable = SpannableString(text)
        // The end index is exclusive, so firstToIdx itself is not coloured; the span sits on a
        // fresh SpannableString each time, so earlier styling does not carry over.
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.secondary_text)),
            result.secondToIdx,
            result.firstToIdx,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        view.text = spannable
    }

    private fun applySubtitle(subtitle: String) = setToolbarTitleDescription(subtitle)

    private fun setToolbarTitleDescription(context: Context) = setToolbarStyle(context)

    private fun setupAccessibilityLabels() {
        setNavigationDescription("back_button")
        binding.tvAmount.contentDescription = "amount_value_label"
        binding.bConfirm.contentDescription = "confirm_button"
    }

    /**
     * Back navigation on the toolbar pops this fragment, as the dialog buttons do.
     */
    private fun setupToolbar() {
        setToolbarTitleDescription(requireContext())
        setNavigationAction { popBackStack() }
    }

    /**
     * Slides the view between +px and -px; with AMOUNT_ERROR_REPEAT 2 the 70 ms pass plays three
     * times, about 210 ms in all.
     */
    private fun shakeView(view: View, onAnimEnd: () -> Unit) {
        // When the fragment has no context, px is 0f and the animation runs without visible
        // movement.
        val px = context?.resources?.getDimension(R.dimen.padding_mini4) ?: 0f
        val animator = ObjectAnimator.ofFloat(view, "translationX", px, -px).apply {
            duration = AMOUNT_ERROR_DURATION
            repeatCount = AMOUNT_ERROR_REPEAT
            interpolator = OvershootInterpolator(AMOUNT_ERROR_TENSION)
        }
        // The last frame leaves the view at -px, so translationX is reset to 0 at the end before
        // the callback runs.
        animator.addAnimationListener{
            when (it) {
                Edge.END -> {
                    view.translationX = 0f
                    onAnimEnd()
                }
                else -> {}
            }
        }
        animator.start()
    }

    private fun onBalanceClicked(view: View) {
        viewModel.onShowDetails()
    }

    private fun onConfirmClicked(view: View) {
        viewModel.onActionClicked()
    }

    /**
     * When the base class calls onLocked, the entry model is loaded again through the view model.
     */
    override fun onLocked() {
        viewModel.loadEntryModel()
    }

    companion object {
        private const val PAYLOAD = "staking_entry_payload"
        /**
         * Milliseconds the amount error label stays visible before hideErrorLabel runs.
         */
        private const val AMOUNT_ERROR_TOAST_LENGTH = 800L
        /**
         * Duration in milliseconds of one shake pass; AMOUNT_ERROR_REPEAT adds that many extra
         * passes, and the tension sets how far OvershootInterpolator overshoots.
         */
        private const val AMOUNT_ERROR_DURATION = 70L
        private const val AMOUNT_ERROR_REPEAT = 2
        private const val AMOUNT_ERROR_TENSION = 6.0f

        /**
         * Stores the payload under PAYLOAD, the key onCreate checks before reading it back.
         */
        fun newInstance(payload: EarnEntryPayload) = StakingEntryFragment().apply {
            putArgument(
                PAYLOAD,
                payload
            )
        }
    }
}
