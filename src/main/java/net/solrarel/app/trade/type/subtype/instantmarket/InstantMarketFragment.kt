/*
 * Drives the instant/market trade page from TradeInstantMarketViewModel. onCreate hands the
 * argument payload to the view model before any view exists. onViewCreated wires the state, the
 * one-off TradeEvent stream, the activity-wide refresh stream, the amount input and two buy
 * buttons that read the amount at click time. Each state render disables the order button, and the
 * renderer then asks for an amount preview whose AmountChanged event re-enables it. When the
 * balance is too low, a panel of deposit and quick-buy options takes over. Order results come back
 * as bottom sheets.
 */
package net.solrarel.app.trade.type.subtype.instantmarket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.common.lce.LceRenderer
import app.common.lce.LceState
import app.core.CrashLogger
import app.databinding.TradeInstantMarketBinding
import app.error.UseCaseError
import app.util.CookieHelper as UrlOpener
import app.util.ViewVisibility
import app.validation.ValidationError
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import javax.inject.Inject
import net.solrarel.app.NavigationController
import net.solrarel.app.R
import net.solrarel.app.deposit.depositmethod.DepositMethodPayload
import net.solrarel.app.trade.TradeScreenState
import net.solrarel.app.trade.type.TradeTypeFragment
import net.solrarel.app.trade.type.subtype.TradeSubtypePayload
import net.solrarel.app.viewmodels.AccountChange
import net.solrarel.app.viewmodels.RefreshCommonEventRefresh
import net.solrarel.app.viewmodels.RefreshCommonEventRefreshBalances
import net.solrarel.app.viewmodels.RefreshCommonEventRefreshVerificationChange
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.app.viewmodels.RefreshEvent
import net.solrarel.app.viewmodels.SelectedCurrencyChange
import net.solrarel.app.viewmodels.TradingPairChange
import net.solrarel.app.widgets.BottomSheetDialogPayload
import net.solrarel.app.widgets.MessageType
import net.solrarel.app.widgets.PayloadBottomSheetDialog
import net.solrarel.appdomain.model.TradeScreenType
import net.solrarel.common.extensions.observeNonNull
import net.solrarel.common.extensions.putArgument
import net.solrarel.data.model.remote.CurrencyType
import timber.log.Timber

/**
 * The INSTANT and MARKET page of the trade screen: one amount, the approximate result, and the
 * order button.
 */
@AndroidEntryPoint
class InstantMarketFragment : InstantMarketFragmentBase() {

    @Inject
    lateinit var crashLogger: CrashLogger

    @Inject
    lateinit var navigationController: NavigationController

    /**
     * Scoped to the activity, so its refresh stream is shared with the other fragments of that
     * activity.
     */
    private val refreshCommonViewModel: RefreshCommonViewModel by activityViewModels()
    private val viewModel: TradeInstantMarketViewModel by viewModels()
    private lateinit var binding: TradeInstantMarketBinding

    /**
     * Read from the input at call time; only valid while the view binding exists.
     */
    private val orderAmount: BigDecimal
        get() = binding.lInputAmount.binding.lInput.amount

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied once per fragment instance; without a PAYLOAD argument, applyPayload is never
        // called on the view model.
        @Suppress("DEPRECATION")
        arguments?.getParcelable<TradeSubtypePayload>(PAYLOAD)?.let { viewModel.applyPayload(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflates into the base container with attach set to true and returns the base root, not
        // this binding's root.
        binding = TradeInstantMarketBinding.inflate(layoutInflater, bindingBase.lBaseFragmentContainer, true)
        return bindingBase.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each non-null state builds a new InstantMarketContent, which renders from its init
        // block.
        viewModel.state.observeNonNull(viewLifecycleOwner) { InstantMarketContent(it) }
        viewModel.event.observeNonNull(viewLifecycleOwner) { handleEvent(it) }
        refreshCommonViewModel.eventStream.observeNonNull(viewLifecycleOwner) { handleRefreshEvent(it) }
        // A manual pull passes true to refresh, while unlocks and shared refresh events go through
        // refreshAutomatically instead.
        binding.lSwipeRefresh.setOnRefreshListener { viewModel.refresh(true) }
        // The same amount is passed as both preview arguments; the listener's second value is
        // ignored.
        binding.lInputAmount.onAmountChangeListener = { amount, _ ->
            viewModel.updateAmountPreview(amount, amount)
        }
        binding.lInputAmount.onPercentageClickWithPayload = { payload -> viewModel.onPercentageSelected(payload) }
        // Both buttons read orderAmount when tapped, not when wired.
        binding.bAction.setOnClickListener { viewModel.submitOrder(orderAmount) }
        binding.bCard.setOnClickListener { viewModel.quickBuyCreditCard(orderAmount) }
    }

    override fun onLocked() {
        viewModel.refreshAutomatically()
    }

    private fun renderContent(data: TradeInstantMarketState) {
        val state = data.state
        val isBuy = state.tradeScreenType == TradeScreenType.BUY
        ViewVisibility.setVisible(binding.lDisabledOrderType.rootView, state.isOrderTypeDisabledForPair)
        // An empty click listener makes the overlay consume taps, so views beneath it get none.
        binding.lDisabledOrderType.rootView.setOnClickListener {}
        binding.bAction.setBackgroundResource(state.ctaBgResId)
        binding.bAction.setTextColor(ContextCompat.getColor(requireContext(), state.ctaTitleColorResId))
        binding.bAction.text = getString(state.ctaTitle)
        // Disabled on every render; only an AmountChanged event turns it back on.
        binding.bAction.isEnabled = false
        binding.tvFee.text = state.formattedFee
        binding.bFeeSchedule.setOnClickListener { UrlOpener.openCustomTab(requireContext(), state.feeScheduleUrl) }
        ViewVisibility.setVisible(binding.bCard, state.showBuyWithCard)
        ViewVisibility.setVisible(binding.tvOrCard, state.showBuyWithCard)
        ViewVisibility.setVisible(binding.tvNoRefundsLabel, state.showNoRefundsText)
        ViewVisibility.setVisible(binding.lNoRefundsContainer, state.showNoRefundsText)

        // Buys are entered in the counter currency, sells in the base.
        val (code, decimals, available) = if (isBuy) {
            Triple(state.counter, state.decimalsCounter, state.availableCounter)
        } else {
            Triple(state.base, state.decimalsBase, state.availableBase)
        }
        binding.lInputAmount.setMaxAmountWithDecimals(available, decimals, code)
        // A too-low balance locks the input as well as showing the panel.
        binding.lInputAmount.binding.lInput.setInputEnabled(!state.isBalanceTooLow)
        renderBalance(state, code)
    }

    private fun renderBalance(state: TradeScreenState, currencyCode: String) {
        (parentFragment as? TradeTypeFragment)?.setFilterSectionVisible(!state.isBalanceTooLow)
        ViewVisibility.setVisible(binding.lLowBalance.root, state.isBalanceTooLow)
        ViewVisibility.setVisible(binding.bgLowBalance, state.isBalanceTooLow)
        // The rest only fills in the low-balance panel, so it is skipped when the balance is
        // enough.
        if (!state.isBalanceTooLow) return
        // Resets the scroll to the top each time the panel shows.
        binding.lScrollView.scrollTo(0, 0)
        binding.lLowBalance.root.setOnClickListener {}
        binding.lLowBalance.tvLowBalance.text = state.lowBalanceLabel
        // The opposite of showDeposit, so exactly one of bank transfer and deposit shows. Bank
        // transfer opens the fiat route and deposit the crypto route.
        ViewVisibility.setVisible(binding.lLowBalance.lBankTransfer, !state.showDeposit)
        binding.lLowBalance.lBankTransfer.setTags(state.bankTransferTags)
        binding.lLowBalance.lBankTransfer.setListener { openDeposit(currencyCode, false) }
        ViewVisibility.setVisible(binding.lLowBalance.lCard, state.showCardPaymentType)
        // Called with no amount, unlike bCard, which passes the typed amount.
        binding.lLowBalance.lCard.setListener { viewModel.quickBuyCreditCard() }
        ViewVisibility.setVisible(binding.lLowBalance.lGooglePay, state.showGooglePayPaymentType)
        binding.lLowBalance.lGooglePay.setListener { viewModel.quickBuyGooglePay() }
        ViewVisibility.setVisible(binding.lLowBalance.lPayPal, state.showPayPalPaymentType)
        binding.lLowBalance.lPayPal.setListener { viewModel.quickBuyPayPal() }
        ViewVisibility.setVisible(binding.lLowBalance.lDeposit, state.showDeposit)
        binding.lLowBalance.lDeposit.setTitleText(value = state.depositTitle, accessId = "payment_name_value_label")
        binding.lLowBalance.lDeposit.setDescriptionText(
            value = state.depositDescription,
            accessId = "payment_description_value_label",
        )
        binding.lLowBalance.lDeposit.setTags(state.depositTags)
        binding.lLowBalance.lDeposit.setListener { openDeposit(currencyCode, true) }
    }

    /** Crypto is deposited from the currency's details, fiat through the deposit methods. */
    private fun openDeposit(currencyCode: String, isCrypto: Boolean) {
        if (isCrypto) {
            navigationController.showCurrencyDetails(currencyCode, SOURCE)
        } else {
            navigationController.onDepositMethodSelected(DepositMethodPayload(currencyCode, SOURCE))
        }
    }

    /**
     * onAction may be null; the sheet then has no action callback.
     */
    private fun showSheet(payload: BottomSheetDialogPayload, onAction: (() -> Unit)? = null) {
        val dialog = PayloadBottomSheetDialog.newInstance(payload)
        dialog.setOnActionListener(onAction)
        dialog.show(parentFragmentManager, "bottom_sheet_dialog")
    }

    private fun handleEvent(event: TradeEvent) {
        val input = binding.lInputAmount.binding.lInput
        when (event) {
            // Sent by showOrderMessage: the order was placed.
            is ShowErrorEvent -> {
                // Clears the error and resets the input, shows the success sheet, then asks for an
                // immediate account refresh and a scheduled one with argument 2.
                input.setErrorState(null)
                binding.lInputAmount.resetInput()
                showSheet(
                    BottomSheetDialogPayload(
                        type = MessageType.SUCCESS,
                        title = getString(R.string.trade_order_success_title),
                        subtitle = event.message,
                        icon = R.drawable.ic_success,
                        actionButtonText = getString(R.string.dialog_done_action),
                        isCancelable = true,
                    ),
                )
                refreshCommonViewModel.postRefreshAccount()
                refreshCommonViewModel.scheduleAccountRefresh(2)
            }
            is OrderCreateFailed -> {
                // Marks the input as errored while the sheet carries the server's message.
                input.setErrorState(ValidationError(""))
                showSheet(
                    BottomSheetDialogPayload(
                        type = MessageType.ERROR,
                        title = getString(R.string.trade_order_failed),
                        subtitle = event.errorMsg,
                        icon = R.drawable.ic_error,
                        actionButtonText = getString(R.string.dialog_done_action),
                        isCancelable = true,
                    ),
                )
            }
            is ShowNotEnoughFunds -> {
                // The sheet's action opens a deposit, taking the crypto route for a CRYPTO
                // currency and the fiat route otherwise.
                input.setErrorState(ValidationError(""))
                showSheet(
                    BottomSheetDialogPayload(
                        type = MessageType.ERROR,
                        title = getString(R.string.buysell_insufficientFunds_warning_title),
                        subtitle = getString(R.string.buysell_insufficientFunds_warning_description),
                        icon = R.drawable.ic_error,
                        actionButtonText = getString(R.string.buysell_insufficientFunds_warning_confirm),
                        actionButtonAccessId = "popup_deposit_button",
                        closeButtonText = getString(R.string.cancel),
                        isCancelable = true,
                    ),
                ) { openDeposit(event.currency.code, event.currency.type == CurrencyType.CRYPTO) }
            }
            is AmountChanged -> {
                // The error is cleared only for a zero amount; other amounts keep any error
                // already shown.
                binding.tvApproxAmount.text = event.amount
                binding.bAction.isEnabled = event.enableActionButton
                if (event.isZeroAmount) input.setErrorState(null)
            }
            is OpenQuickBuy -> navigationController.onQuickBuyStarted(event.payload)
            is InstantMarketIdle -> refreshCommonViewModel.postRefreshOrders()
            else -> Unit
        }
    }

    private fun handleRefreshEvent(event: RefreshEvent) {
        // Six refresh kinds all lead to refreshAutomatically; any other kind is ignored.
        when (event) {
            is RefreshCommonEventRefreshVerificationChange,
            is RefreshCommonEventRefresh,
            is SelectedCurrencyChange,
            is RefreshCommonEventRefreshBalances,
            is TradingPairChange,
            is AccountChange,
            -> viewModel.refreshAutomatically()
            else -> Unit
        }
    }

    /**
     * render runs in init, so building an instance applies the state at once.
     */
    inner class InstantMarketContent(lce: LceState<TradeInstantMarketState>) : LceRenderer<TradeInstantMarketState>() {

        init {
            render(lce)
            // Re-enables the button for the amount kept in the input, but not while a load or an order runs.
            if (!lce.isLoading) viewModel.updateAmountPreview(orderAmount, orderAmount)
        }

        override fun showLoading(loading: Boolean) {
            binding.lSwipeRefresh.isRefreshing = loading
        }

        override fun showContent(data: TradeInstantMarketState) {
            renderContent(data)
        }

        override fun showError(error: UseCaseError) {
            // Errors are only logged; the page shows nothing for them.
            Timber.e("[app] InstantMarketFragment onError error:${error.description}")
        }
    }

    companion object {
        /**
         * Argument key written by newInstance and read back in onCreate.
         */
        private const val PAYLOAD = "payload"
        /**
         * Passed to both deposit routes in openDeposit.
         */
        private const val SOURCE = "Trade"

        /**
         * The payload reaches the view model only through this argument, when onCreate runs.
         */
        fun newInstance(payload: TradeSubtypePayload): InstantMarketFragment {
            val fragment = InstantMarketFragment()
            fragment.putArgument(PAYLOAD, payload)
            return fragment
        }
    }
}
