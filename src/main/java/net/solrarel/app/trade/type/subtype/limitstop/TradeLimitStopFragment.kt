/*
 * Runs a limit or stop order form for one trading pair. Each state the view model emits is drawn
 * by a new TradeLimitStopContent, which shows the low-balance overlay, sets up the amount, price,
 * total and if-executed inputs for buy or sell, and wires their listeners back to the view model.
 * Input changes go to the view model, which answers with AmountChanged events that write computed
 * values back and turn the action button on or off. The action button sends the inputs as they
 * stand. A live order book arrives over the market data socket, is filtered, passes through the
 * view model and fills a list whose rows set the price input. The socket and periodic tickers
 * follow resume, pause and network state, and shared refresh events reload the screen model.
 */
package net.solrarel.app.trade.type.subtype.limitstop

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentTradeLimitStopBinding
import app.error.UseCaseError
import app.common.lce.LceRenderer
import app.common.lce.LceState
import net.solrarel.app.NavigationController
import net.solrarel.app.R
import net.solrarel.app.trade.type.TradeTypeFragment
import net.solrarel.app.trade.type.subtype.TradeSubtypePayload
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.app.viewmodels.AccountChange
import net.solrarel.app.viewmodels.NetworkStateLiveData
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
import net.solrarel.appdomain.model.TradeScreenSubType
import net.solrarel.appdomain.model.TradeScreenType
import net.solrarel.common.LiveMarketDataManager
import net.solrarel.common.extensions.observeNonNull
import net.solrarel.common.extensions.putArgument
import net.solrarel.app.widgets.layout.PaymentMethodTag
import timber.log.Timber
import app.util.CurrencyFormatter
import app.util.KeyboardHelper
import app.util.CookieHelper as UrlOpener
import app.util.ViewVisibility
import app.validation.ValidationError
import java.io.Serializable
import java.math.BigDecimal
import javax.inject.Inject
import kotlin.reflect.full.isSubclassOf
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import app.ui.theme.CoreTokens
import app.ui.theme.GlobalColors
import net.solrarel.common.core.components.AutoStakingDisclaimerView
import net.solrarel.common.ui.theme.AppColors
import net.solrarel.common.ui.theme.localAppColors
import net.solrarel.data.di.interceptors.AppType
import theme.Comp as ComponentStyles

/**
 * Puts the form inside the base fragment's container and acts as the order book's price-click
 * callback, so tapping a row copies its price into the price input.
 */
@AndroidEntryPoint
class TradeLimitStopFragment :
    HiltLimitStopFragment(),
    OrderBookAdapter.PriceClickListener {

    @Inject
    lateinit var navigationController: NavigationController

    @Inject
    lateinit var webSocketsObserver: LiveMarketDataManager

    @Inject
    lateinit var connectionLiveData: NetworkStateLiveData

    /**
     * Scoped to the activity, so this screen and other screens of the same activity share its
     * refresh events and account refreshes.
     */
    private val refreshCommonViewModel: RefreshCommonViewModel by activityViewModels()
    private lateinit var binding: FragmentTradeLimitStopBinding
    /**
     * Scoped to this fragment. It gets the payload in onCreate and sends back state, order events
     * and order book rows.
     */
    private val viewModel: TradeLimitStopViewModel by viewModels()
    /**
     * Counter currency decimal places from the latest content render. The percentage buttons use
     * this as the scale when they turn the stored balance into an amount.
     */
    private var decimalsCounter = 0
    /**
     * Counter currency balance from the latest content render. It is zero until the first render,
     * and the percentage callback reads it when a button is clicked, not when the callback is set.
     */
    private var availableCounter: BigDecimal = BigDecimal.ZERO
    /**
     * Whether the extra if-executed price input is shown. The more-options row toggles it. It is
     * not written to the saved instance state, so a recreated fragment starts collapsed.
     */
    private var isExpanded = false

    /**
     * Read from the nested input on every access, so each caller gets the value on screen at that
     * moment.
     */
    private val orderAmount: BigDecimal
        get() = binding.lInputAmount.binding.lInput.amount

    private val priceAmount: BigDecimal
        get() = binding.lInputPrice.amount

    /**
     * The if-executed price counts only while the extra options are expanded. With the row
     * collapsed and 105.5 left in the hidden input, this returns null, so placeOrder and the
     * amount updates ignore it.
     */
    private val ifExecutedAmount: BigDecimal?
        get() {
            val amount = binding.lInputIfExecuted.amount
            return if (isExpanded) amount else null
        }

    /**
     * The order book adapter calls this when a row's price is tapped. The tapped value replaces
     * whatever the price input held.
     */
    override fun onPriceClick(price: BigDecimal) {
        binding.lInputPrice.amount = price
    }

    /**
     * Created with the fragment, not the view, so it outlives view recreation. onDestroyView
     * detaches it from the list of the destroyed view.
     */
    private val adapter = OrderBookAdapter(this)

    /**
     * Sends the order using the inputs as they stand at tap time. The limit price is null unless
     * more options are expanded, and trailing follows the switch state.
     */
    private val onActionListener = View.OnClickListener {
        viewModel.placeOrder(
            amount = orderAmount,
            price = priceAmount,
            limitPrice = ifExecutedAmount,
            trailing = binding.lTrailingStop.isSwitchChecked(),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the argument is missing this yields null, and applyPayload is skipped.
        val payload = arguments?.takeIf { it.containsKey(PAYLOAD) }?.let {
            // The payload is read as Parcelable or Serializable, depending on what its type implements
            val value: Any? = if (TradeSubtypePayload::class.isSubclassOf(Parcelable::class)) {
                // From API 33 the class-checked overload is used. Older releases fall back to the
                // deprecated untyped getter, which is why the warning is suppressed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(PAYLOAD, Parcelable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<Parcelable>(PAYLOAD)
                }
            } else if (TradeSubtypePayload::class.isSubclassOf(Serializable::class)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable(PAYLOAD, Serializable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getSerializable(PAYLOAD)
                }
            } else {
                throw UnsupportedOperationException("Not yet implemented")
            }
            // The branch above tests the declared TradeSubtypePayload type, not the stored value,
            // so a stored value of any other type fails this cast with a ClassCastException.
            value as TradeSubtypePayload
        }

        // Runs in onCreate, once per fragment instance and before any view exists. After a
        // configuration change, the retained view model receives the payload again.
        payload?.let {
            viewModel.applyPayload(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated straight into the base layout's container with attachToParent set to true, so
        // the method returns bindingBase.root rather than this binding's root.
        binding = FragmentTradeLimitStopBinding.inflate(
            layoutInflater,
            bindingBase.lBaseFragmentContainer,
            true,
        )

        // Stops this container's layout transition from also animating its ancestors when children
        // appear, disappear or resize.
        binding.lTradeContainer.layoutTransition.setAnimateParentHierarchy(false)

        return bindingBase.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter field lives as long as the fragment, but the view is gone. Clearing the
        // adapter makes the RecyclerView unregister from it, so the adapter does not keep the old
        // view reachable.
        binding.rvOrderBook.adapter = null
    }

    override fun onPause() {
        // While the screen is not in the foreground, the tickers and the socket stop, and focus is
        // cleared from all three editable fields. onResume starts both again.
        super.onPause()
        viewModel.stopPeriodicTickers()
        webSocketsObserver.disconnect()
        clearFocus()
    }

    override fun onResume() {
        super.onResume()
        // The tickers restart only if the view model's own unlocked check allows it. The socket
        // reconnects unconditionally.
        viewModel.restartTickersIfUnlocked()
        webSocketsObserver.connect()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the OrderLive entries from the socket's order book data are passed on. The view
        // model turns them into orderBookItems, which the observer below hands to the adapter.
        webSocketsObserver.orderBookData().observeNonNull(viewLifecycleOwner) {
            viewModel.setOrderBook(orderBook = it.filterIsInstance<net.solrarel.data.model.remote.OrderLive>())
        }

        // Each state emission builds a new TradeLimitStopContent, whose init renders it at once.
        // No renderer keeps state between emissions.
        viewModel.state.observeNonNull(viewLifecycleOwner) {
            TradeLimitStopContent(it)
        }

        viewModel.event.observeNonNull(viewLifecycleOwner) {
            handleOrderEvent(it)
        }

        viewModel.orderBookItems.observeNonNull(viewLifecycleOwner) {
            adapter.submitList(it)
        }
        // Refresh events shared across the activity may reload the screen model; handleViewEvent
        // decides which ones do.
        refreshCommonViewModel.eventStream.observeNonNull(viewLifecycleOwner) {
            handleViewEvent(it)
        }

        setupAccessibility()

        binding.rvOrderBook.layoutManager = LinearLayoutManager(requireContext())
        binding.rvOrderBook.adapter = adapter
        // With no item animator, live order book updates replace rows without change animations.
        binding.rvOrderBook.itemAnimator = null
        // Pull to refresh reloads the whole screen model. Its spinner stops when showLoading
        // reports false.
        binding.lSwipeRefresh.setOnRefreshListener {
            viewModel.loadTradeSubtypeModel()
        }

        // Network loss closes the socket and its return reopens it. The observer is tied to the
        // view lifecycle, so it ends when the view is destroyed.
        connectionLiveData.observeNonNull(viewLifecycleOwner) { connected ->
            if (connected) {
                webSocketsObserver.connect()
            } else {
                webSocketsObserver.disconnect()
            }
        }
    }

    override fun onUnlocked() {
        super.onUnlocked()
        viewModel.onPause()
    }

    override fun onLocked() {
        viewModel.onStart()
    }

    /**
     * Called last in each content render. It stores the counter balance and decimals for the
     * percentage callback, replaces all four input listeners, sets decimals and limits for the
     * side and subtype, then resets the amount and total inputs. The listeners read the other
     * fields through the getters, so every change works with whatever the other inputs show at
     * that moment.
     */
    private fun applyTradeScreenData(
        tradeScreenType: TradeScreenType,
        tradeScreenSubType: TradeScreenSubType,
        availableBase: BigDecimal,
        availableCounter: BigDecimal,
        currentPrice: BigDecimal,
        formattedFee: String,
        base: String,
        decimalsBase: Int,
        counter: String,
        decimalsCounter: Int,
        maxBaseAmount: BigDecimal,
    ) {
        this.availableCounter = availableCounter
        this.decimalsCounter = decimalsCounter
        // The listener's second flag is passed on as isPercent. The price and total listeners
        // always send false.
        binding.lInputAmount.onAmountChangeListener = { amount, isFromUser ->
            viewModel.updateAmounts(
                amount = amount,
                price = priceAmount,
                executedPrice = ifExecutedAmount,
                isPercent = isFromUser,
            )
        }
        binding.lInputPrice.onAmountChangeListener = { price ->
            viewModel.updateAmounts(
                amount = orderAmount,
                price = price,
                executedPrice = ifExecutedAmount,
                isPercent = false,
            )
        }
        // Edits to the total go to onAmountInput, the same entry point the percentage buttons use,
        // not to updateAmounts.
        binding.lInputTotal.onAmountChangeListener = { totalAmount ->
            viewModel.onAmountInput(
                amount = totalAmount,
                price = priceAmount,
                executedPrice = ifExecutedAmount,
                isPercent = false,
            )
        }
        // A change here only triggers a validity check, not a recalculation of the amounts, and it
        // uses the new value directly instead of the collapse-aware getter.
        binding.lInputIfExecuted.onAmountChangeListener = { ifExecuted ->
            viewModel.emitInputValidity(
                amount = orderAmount,
                price = priceAmount,
                executedPrice = ifExecuted,
            )
        }

        binding.tvFee.text = formattedFee
        // The price takes counter decimals and a ceiling of Int.MAX_VALUE, which is 2147483647. It
        // is then set to the current price on every render, replacing any price typed earlier.
        binding.lInputPrice.setMaxDecimalInput(decimalsCounter)
        binding.lInputPrice.configureLimits(BigDecimal(Int.MAX_VALUE), decimalsCounter, counter)
        binding.lInputPrice.amount = currentPrice
        // For limit orders the if-executed input gets the same limits and decimals as the price
        // input and is reset on each render. Stop orders leave it alone.
        when (tradeScreenSubType) {
            TradeScreenSubType.LIMIT -> {
                binding.lInputAmount.setMaxDecimalInput(decimalsBase)
                binding.lInputTotal.setMaxDecimalInput(decimalsCounter)
                binding.lInputIfExecuted.configureLimits(BigDecimal(Int.MAX_VALUE), decimalsCounter, counter)
                binding.lInputIfExecuted.setMaxDecimalInput(decimalsCounter)
                binding.lInputIfExecuted.reset()
            }

            else -> Unit
        }
        // A buy shows the counter balance. With decimalsBase 8 and decimalsCounter 2, a limit buy
        // lets the amount take 8 decimals up to maxBaseAmount in base and the total take 2. A stop
        // buy swaps them: the amount takes 2 decimals up to the counter balance, and the total
        // takes 8 decimals up to maxBaseAmount in base.
        when (tradeScreenType) {
            TradeScreenType.BUY -> {
                val availableAmount = CurrencyFormatter.formatCurrency(
                    amount = availableCounter,
                    currencyCode = counter,
                    explicitDecimalCount = decimalsCounter,
                    abbreviate = true,
                    enforceMinimumFractionDigits = true,
                    showSymbol = true,
                )
                binding.tvAvailable.text = availableAmount
                binding.lLowBalance.tvAvailableBalance.text = availableAmount

                when (tradeScreenSubType) {
                    TradeScreenSubType.LIMIT -> {
                        binding.lInputTotal.configureLimits(availableBase, decimalsCounter, counter)
                        binding.lInputAmount.setMaxAmountWithDecimals(
                            maxAmount = maxBaseAmount,
                            decimals = decimalsBase,
                            code = base,
                        )
                    }
                    TradeScreenSubType.STOP -> {
                        binding.lInputAmount.setMaxDecimalInput(decimalsCounter)
                        binding.lInputTotal.setMaxDecimalInput(decimalsBase)
                        binding.lInputTotal.configureLimits(maxBaseAmount, decimalsBase, base)
                        binding.lInputAmount.setMaxAmountWithDecimals(
                            maxAmount = availableCounter,
                            decimals = decimalsCounter,
                            code = counter,
                        )
                    }

                    else -> Unit
                }
            }

            // A sell shows the base balance. For both subtypes it caps the amount at that balance
            // with base decimals and gives the total counter decimals.
            TradeScreenType.SELL -> {
                val availableAmount = CurrencyFormatter.formatCurrency(
                    amount = availableBase,
                    currencyCode = base,
                    explicitDecimalCount = decimalsBase,
                    abbreviate = true,
                    enforceMinimumFractionDigits = true,
                    showSymbol = true,
                )
                binding.tvAvailable.text = availableAmount
                binding.lLowBalance.tvAvailableBalance.text = availableAmount
                binding.lInputTotal.configureLimits(availableBase, decimalsCounter, counter)
                binding.lInputAmount.setMaxAmountWithDecimals(
                    maxAmount = availableBase,
                    decimals = decimalsBase,
                    code = base,
                )

                binding.lInputAmount.setMaxDecimalInput(decimalsBase)
                binding.lInputTotal.setMaxDecimalInput(decimalsCounter)
            }

            else -> Unit
        }

        // Both inputs are reset after every render, once their new limits and decimals are in
        // place.
        binding.lInputAmount.resetInput()
        binding.lInputTotal.reset()
    }

    /**
     * Besides the accessibility ids, this hides the total's buttons, attaches the action listener,
     * and fills the fixed titles, tags and icons of the card, Google Pay and PayPal options. It
     * runs once per view. The bank transfer and deposit tags are set again on every render in
     * applyBalanceState.
     */
    private fun setupAccessibility() {
        binding.lInputAmount.setInputAccessibilityId("amount_input")
        binding.lInputAmount.setMinusAccessibilityId("minus_amount_button")
        binding.lInputAmount.setPlusAccessibilityId("plus_amount_button")

        binding.lInputPrice.setInputAccessibilityId("price_input")
        binding.lInputPrice.setMinusAccessibilityId("minus_price_button")
        binding.lInputPrice.setPlusAccessibilityId("plus_price_button")

        binding.lInputAmount.setPercentageAccessibilityIds(
            percent25AccessId = "predefined_value_button_1",
            percent50AccessId = "predefined_value_button_2",
            percent100AccessId = "predefined_value_button_3",
        )

        binding.lTrailingStop.binding.swSwitch.contentDescription = "trailing_stop_switch"
        binding.lTrailingStop.binding.tvSubtitle.contentDescription = "trailing_stop_switch_status_label"

        binding.lInputTotal.setInputAccessibilityId("total_input")

        binding.tvAvailable.contentDescription = "available_balance_label"
        binding.tvFee.contentDescription = "fee_label"
        binding.bFeeSchedule.contentDescription = "fee_schedule_button"

        binding.lLowBalance.tvAvailableBalance.contentDescription = "low_available_balance_label"
        binding.lLowBalance.tvLowBalance.contentDescription = "low_balance_description_label"

        binding.tvMoreOptions.contentDescription = "more_options_button"
        binding.lInputIfExecuted.setInputAccessibilityId("trade_if_executed_price_input")

        binding.lInputTotal.hideButtons()
        binding.bAction.setOnClickListener(onActionListener)

        binding.lLowBalance.lBankTransfer.contentDescription = "deposit_option_group"
        binding.lLowBalance.lBankTransfer.setTitleText(
            value = getString(R.string.trade_deposit_title),
            accessId = "payment_name_value_label",
        )
        binding.lLowBalance.lBankTransfer.setDescriptionText(
            value = getString(R.string.trade_deposit_description),
            accessId = "payment_description_value_label",
        )
        binding.lLowBalance.lCard.contentDescription = "credit_card_option_group"
        binding.lLowBalance.lCard.setTitleText(
            value = getString(R.string.trade_card_buy_title),
            accessId = "payment_name_value_label",
        )
        binding.lLowBalance.lCard.setTags(
            values = listOf(
                PaymentMethodTag(
                    label = getString(R.string.trade_card_buy_duration),
                    contentDescription = "payment_tag_value_label",
                ),
            ),
        )
        binding.lLowBalance.lCard.setDescriptionText(
            value = getString(R.string.trade_card_buy_description),
            accessId = "payment_description_value_label",
        )
        binding.lLowBalance.lCard.setIcon(
            value = R.drawable.ic_cards,
            accessId = "payment_icon_image",
        )
        binding.lLowBalance.lGooglePay.contentDescription = "google_pay_option_group"
        binding.lLowBalance.lGooglePay.setTitleText(
            value = getString(R.string.trade_google_pay_title),
            accessId = "payment_name_value_label",
        )
        binding.lLowBalance.lGooglePay.setTags(
            values = listOf(
                PaymentMethodTag(
                    label = getString(R.string.trade_card_buy_duration),
                    contentDescription = "payment_tag_value_label",
                ),
            ),
        )
        binding.lLowBalance.lGooglePay.setDescriptionText(
            value = getString(R.string.trade_google_pay_description),
            accessId = "payment_description_value_label",
        )
        binding.lLowBalance.lGooglePay.setIcon(
            value = R.drawable.ic_google_pay,
            accessId = "payment_icon_image",
        )
        binding.lLowBalance.lPayPal.contentDescription = "paypal_option_group"
        binding.lLowBalance.lPayPal.setTitleText(
            value = getString(R.string.trade_paypal_title),
            accessId = "payment_name_value_label",
        )
        binding.lLowBalance.lPayPal.setTags(
            values = listOf(
                PaymentMethodTag(
                    label = getString(R.string.trade_card_buy_duration),
                    contentDescription = "payment_tag_value_label",
                ),
            ),
        )
        binding.lLowBalance.lPayPal.setDescriptionText(
            value = getString(R.string.trade_paypal_description),
            accessId = "payment_description_value_label",
        )
        binding.lLowBalance.lPayPal.setIcon(
            value = R.drawable.ic_paypal,
            accessId = "payment_icon_image",
        )
        binding.lLowBalance.lDeposit.contentDescription = "deposit_option_group"
    }

    /**
     * Runs on each content render, before applyTradeScreenData. It turns off the action button,
     * which stays off until an AmountChanged event turns it on. It also clears the amount error
     * and shows or hides the low-balance overlay and the payment options the state allows.
     */
    private fun applyBalanceState(
        isBalanceTooLow: Boolean,
        lowBalanceLabel: String,
        showDeposit: Boolean,
        bankTransferTags: List<PaymentMethodTag>,
        depositTitle: String,
        depositDescription: String,
        depositTags: List<PaymentMethodTag>,
        showCardPaymentType: Boolean,
        showGooglePayPaymentType: Boolean,
        showPayPalPaymentType: Boolean,
        currencyCode: String,
        showNoRefundsText: Boolean,
    ) {
        binding.bAction.isEnabled = false
        binding.lInputAmount.binding.lInput.setErrorState(null)
        binding.lInputAmount.clearButtons()

        (parentFragment as? TradeTypeFragment)?.setFilterSectionVisible(!isBalanceTooLow)
        ViewVisibility.setVisible(binding.lLowBalance.root, isBalanceTooLow)
        ViewVisibility.setVisible(binding.bgLowBalance, isBalanceTooLow)
        ViewVisibility.setVisible(binding.tvNoRefundsLabel, showNoRefundsText)
        // The scroll reset and the overlay label apply only when the balance is too low. Otherwise
        // the hidden label keeps its last text.
        if (isBalanceTooLow) {
            // Scrolls the form back to its start.
            binding.lScrollView.scrollTo(0, 0)
            // Swallow clicks on the overlay
            binding.lLowBalance.root.setOnClickListener {}
            binding.lLowBalance.tvLowBalance.text = lowBalanceLabel
        }
        // The amount input and its percentage buttons follow the balance check, while the price
        // and if-executed inputs are always turned back on.
        binding.lInputAmount.binding.lInput.setInputEnabled(!isBalanceTooLow)
        binding.lInputAmount.binding.lButtons.setAllEnabled(!isBalanceTooLow)
        binding.lInputAmount.binding.lButtons.resetAllButtons()
        binding.lInputPrice.setInputEnabled(true)
        binding.lInputIfExecuted.setInputEnabled(true)
        // For both buy and sell, the percentage is taken of the stored counter balance with
        // counter decimals, and the result goes to onAmountInput with isPercent true. The fields
        // are read at click time, so they hold the values applyTradeScreenData stores later in the
        // same render.
        binding.lInputAmount.onPercentageClickWithPayload = { payload ->
            viewModel.onPercentageSelected(payload)
            binding.lInputAmount.binding.lInput.setErrorState(null)
            viewModel.onAmountInput(
                amount = payload.percentage.calculate(
                    amount = availableCounter,
                    scale = decimalsCounter,
                ),
                price = priceAmount,
                executedPrice = ifExecutedAmount,
                isPercent = true,
            )
        }
        // Bank transfer and deposit exclude each other: showDeposit shows one and hides the other.
        // Both open the currency details of the side's currency, which is counter for buy and base
        // for sell.
        ViewVisibility.setVisible(binding.lLowBalance.lBankTransfer, !showDeposit)
        binding.lLowBalance.lBankTransfer.setTags(bankTransferTags)
        binding.lLowBalance.lBankTransfer.setListener {
            navigationController.showCurrencyDetails(currencyCode, "Trade")
        }
        ViewVisibility.setVisible(binding.lLowBalance.lCard, showCardPaymentType)
        binding.lLowBalance.lCard.setListener {
            viewModel.payWithCreditCard()
        }
        ViewVisibility.setVisible(binding.lLowBalance.lGooglePay, showGooglePayPaymentType)
        binding.lLowBalance.lGooglePay.setListener {
            viewModel.payWithGooglePay()
        }
        ViewVisibility.setVisible(binding.lLowBalance.lPayPal, showPayPalPaymentType)
        binding.lLowBalance.lPayPal.setListener {
            viewModel.payWithPayPal()
        }
        ViewVisibility.setVisible(binding.lLowBalance.lDeposit, showDeposit)
        binding.lLowBalance.lDeposit.setTitleText(
            value = depositTitle,
            accessId = "payment_name_value_label",
        )
        binding.lLowBalance.lDeposit.setDescriptionText(
            value = depositDescription,
            accessId = "payment_description_value_label",
        )
        binding.lLowBalance.lDeposit.setTags(depositTags)
        binding.lLowBalance.lDeposit.setListener {
            navigationController.showCurrencyDetails(currencyCode, "Trade")
        }
    }

    /**
     * Each order event either shows a bottom sheet, writes computed values back into the inputs,
     * or passes on a navigation or refresh request.
     */
    private fun handleOrderEvent(event: TradeTypeEvent) {
        when (event) {
            is FundSelectionScreen -> {
                // A successful order clears the amount error and shows a success sheet with the
                // view model's message. It then asks for an account refresh right away and
                // schedules another through scheduleAccountRefresh(2).
                binding.lInputAmount.binding.lInput.setErrorState(null)
                val payload = BottomSheetDialogPayload(
                    type = MessageType.SUCCESS,
                    title = getString(R.string.trade_order_success_title),
                    subtitle = event.message,
                    icon = R.drawable.ic_success,
                    actionButtonText = getString(R.string.dialog_done_action),
                    isCancelable = true,
                )
                PayloadBottomSheetDialog.newInstance(payload).show(parentFragmentManager, "bottom_sheet_dialog")
                refreshCommonViewModel.postRefreshAccount()
                refreshCommonViewModel.scheduleAccountRefresh(2)
            }

            is OrderCreateFailed -> {
                // A failed order resets the percentage buttons and puts the amount input into an
                // error state before showing the error message.
                binding.lInputAmount.binding.lButtons.resetAllButtons()
                binding.lInputAmount.binding.lInput.setErrorState(ValidationError(""))
                val payload = BottomSheetDialogPayload(
                    type = MessageType.ERROR,
                    title = getString(R.string.trade_order_failed),
                    subtitle = event.errorMsg,
                    icon = R.drawable.ic_error,
                    actionButtonText = getString(R.string.dialog_done_action),
                    isCancelable = true,
                )
                PayloadBottomSheetDialog.newInstance(payload).show(parentFragmentManager, "bottom_sheet_dialog")
            }

            is ShowNotEnoughFunds -> {
                // Same input reset as a failed order. The sheet differs in that its action button
                // runs DepositClickAction with this event and fragment.
                binding.lInputAmount.binding.lButtons.resetAllButtons()
                binding.lInputAmount.binding.lInput.setErrorState(ValidationError(""))
                val title = getString(R.string.buysell_insufficientFunds_warning_title)
                val description = getString(R.string.buysell_insufficientFunds_warning_description)
                val closeAction = getString(R.string.cancel)
                val actionButton = getString(R.string.buysell_insufficientFunds_warning_confirm)
                val payload = BottomSheetDialogPayload(
                    type = MessageType.ERROR,
                    title = title,
                    subtitle = description,
                    icon = R.drawable.ic_error,
                    actionButtonText = actionButton,
                    actionButtonAccessId = "popup_deposit_button",
                    closeButtonText = closeAction,
                    isCancelable = true,
                )

                val bottomSheetDialog = PayloadBottomSheetDialog.newInstance(payload)
                bottomSheetDialog.setOnActionListener(DepositClickAction(event, this))
                bottomSheetDialog.show(parentFragmentManager, "bottom_sheet_dialog")
            }

            is TradeTypeRefreshOpenOrdersEvent -> {
                refreshCommonViewModel.postPriceAlertsReset()
            }

            is AmountChanged -> {
                // Each computed value is written only when present; if it is null, that input
                // stays as typed. The writes use setAmountWithoutNotifying, not the amount setter
                // whose change listeners call the view model.
                event.totalAmount?.let {
                    binding.lInputTotal.setAmountWithoutNotifying(it)
                }
                event.calculatedAmount?.let {
                    binding.lInputAmount.setAmountWithoutNotifying(it)
                }

                // This is the only place here that can turn the action button on after
                // applyBalanceState turns it off.
                binding.bAction.isEnabled = event.enableActionButton

                // A zero amount clears the error. Any other amount leaves the current error state
                // unchanged.
                if (event.isZeroAmount) {
                    binding.lInputAmount.binding.lInput.setErrorState(null)
                }
                // The amount cap is replaced only when the event carries a new maximum.
                event.maxBaseAmount?.let {
                    binding.lInputAmount.setMaxAmount(it)
                }
            }

            is OpenQuickBuy -> {
                navigationController.onQuickBuyStarted(event.payload)
            }
        }
    }

    /**
     * Six shared refresh event types reload the screen model. Every other event is ignored.
     */
    private fun handleViewEvent(event: RefreshEvent) {
        when (event) {
            is RefreshCommonEventRefreshVerificationChange,
            is RefreshCommonEventRefresh,
            is SelectedCurrencyChange,
            is RefreshCommonEventRefreshBalances,
            is TradingPairChange,
            is AccountChange,
            -> {
                viewModel.loadTradeSubtypeModel()
            }

            else -> Unit
        }
    }

    /**
     * Builds the keyboard action chain. A stop order goes from amount to price, where the keyboard
     * shows Done. A limit order goes from amount to price, then to if-executed with Done when
     * expanded, or stops at price with Done when collapsed. updateMoreOptions calls this on every
     * toggle and render because the chain depends on isExpanded.
     */
    private fun configureImeOptions(type: TradeScreenSubType) {
        val etAmount = binding.lInputAmount.binding.lInput.binding.etAmount
        val etPrice = binding.lInputPrice.binding.etAmount
        val etIfExecuted = binding.lInputIfExecuted.binding.etAmount

        when (type) {
            TradeScreenSubType.STOP -> {
                etAmount.imeOptions = EditorInfo.IME_ACTION_NEXT
                etAmount.nextFocusDownId = etPrice.id
                etAmount.setOnEditorActionListener(KeyboardHelper.createEditorActionListener(etPrice))

                etPrice.imeOptions = EditorInfo.IME_ACTION_DONE
            }

            TradeScreenSubType.LIMIT -> {
                etAmount.imeOptions = EditorInfo.IME_ACTION_NEXT
                etAmount.nextFocusDownId = etPrice.id
                etAmount.setOnEditorActionListener(KeyboardHelper.createEditorActionListener(etPrice))

                if (isExpanded) {
                    etPrice.imeOptions = EditorInfo.IME_ACTION_NEXT
                    etIfExecuted.imeOptions = EditorInfo.IME_ACTION_DONE
                    etPrice.nextFocusDownId = etIfExecuted.id
                    etPrice.setOnEditorActionListener(
                        KeyboardHelper.createEditorActionListener(etIfExecuted),
                    )
                } else {
                    etPrice.imeOptions = EditorInfo.IME_ACTION_DONE
                }
            }

            else -> Unit
        }
    }

    /**
     * Called from onPause, so none of the three inputs keeps focus while the screen is in the
     * background.
     */
    private fun clearFocus() {
        val etAmount = binding.lInputAmount.binding.lInput.binding.etAmount
        val etPrice = binding.lInputPrice.binding.etAmount
        val etIfExecuted = binding.lInputIfExecuted.binding.etAmount

        etAmount.clearFocus()
        etPrice.clearFocus()
        etIfExecuted.clearFocus()
    }

    /**
     * An inner class so it can reach the binding, view model and expansion flag. It renders in
     * init, so constructing one is the render call.
     */
    inner class TradeLimitStopContent(lce: LceState<TradeLimitStopState>) : LceRenderer<TradeLimitStopState>() {

        init {
            render(lce)
        }

        /**
         * Errors are only logged, and the views keep what the previous render showed.
         */
        override fun showError(error: UseCaseError) {
            Timber.e("[app] TradeLimitStopFragment onError error:${error.description}")
        }

        override fun showLoading(isLoading: Boolean) {
            binding.lSwipeRefresh.isRefreshing = isLoading
        }

        /**
         * Only the CONTENT screen state touches the views; any other value leaves them as they
         * were. The order matters: applyBalanceState turns off the button and installs the
         * percentage callback, then applyTradeScreenData stores the balance and decimals that
         * callback reads and resets the inputs.
         */
        override fun showContent(data: TradeLimitStopState) =
            when (data.screenState) {
                LoadState.CONTENT -> {
                    // The disabled order type overlay swallows clicks through an empty listener,
                    // and the code always gives it the stop order message.
                    ViewVisibility.setVisible(binding.lDisabledOrderType.rootView, data.isOrderTypeDisabled)
                    binding.lDisabledOrderType.rootView.setOnClickListener {}
                    binding.lDisabledOrderType.tvDisabledOrderType.text =
                        getString(R.string.trade_disabled_stop_order_message)
                    binding.bAction.setBackgroundResource(data.actionButtonBackground)
                    binding.bAction.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            data.actionButtonTextColor,
                        ),
                    )
                    binding.bAction.text = getString(data.actionButtonText)
                    ViewVisibility.setVisible(binding.lTrailingStop, data.showTrailingStopSwitch)
                    ViewVisibility.setVisible(binding.tvMoreOptions, data.showMoreOptions)
                    ViewVisibility.setVisible(binding.ivMoreOptions, data.showMoreOptions)
                    ViewVisibility.setVisible(binding.vMoreOptionsDivider, data.showMoreOptions)
                    binding.tvMoreOptions.text = getString(R.string.trade_limit_more_options)
                    // A buy works in the counter currency and a sell in the base currency, and the
                    // deposit and bank transfer options open that currency.
                    val currencyCode =
                        if (data.tradeScreenType == TradeScreenType.BUY) {
                            data.counterCurrency
                        } else {
                            data.baseCurrency
                        }
                    binding.bAction.contentDescription =
                        if (data.tradeScreenType == TradeScreenType.BUY) "buy_button" else "sell_button"
                    applyBalanceState(
                        isBalanceTooLow = data.isBalanceTooLow,
                        lowBalanceLabel = data.lowBalanceLabel,
                        showDeposit = data.showDeposit,
                        bankTransferTags = data.bankTransferTags,
                        depositTitle = data.depositTitle,
                        depositDescription = data.depositDescription,
                        depositTags = data.depositTags,
                        showCardPaymentType = data.showCardPaymentType,
                        showGooglePayPaymentType = data.showGooglePayPaymentType,
                        showPayPalPaymentType = data.showPayPalPaymentType,
                        currencyCode = currencyCode,
                        showNoRefundsText = data.showNoRefundsText,
                    )
                    binding.lInputIfExecuted.setTitle(data.executedHint)
                    // Applies the current expansion again on each render, so a new state keeps the
                    // user's choice.
                    updateMoreOptions(
                        show = isExpanded,
                        type = data.tradeScreenSubType,
                    )
                    // A toggle flips the flag, updates the layout and keyboard chain, then
                    // validates again, because ifExecutedAmount switches between the typed price
                    // and null with the flag.
                    binding.bgMoreOptions.setOnClickListener {
                        isExpanded = !isExpanded
                        updateMoreOptions(
                            show = isExpanded,
                            type = data.tradeScreenSubType,
                        )
                        viewModel.emitInputValidity(
                            amount = orderAmount,
                            price = priceAmount,
                            executedPrice = ifExecutedAmount,
                        )
                    }

                    // The socket's pair key is the base code followed by the counter code, in
                    // lowercase: BTC and EUR give btceur.
                    webSocketsObserver.refreshWithPair("${data.baseCurrency}${data.counterCurrency}".lowercase())

                    binding.bFeeSchedule.setOnClickListener {
                        UrlOpener.openCustomTab(requireContext(), data.feeScheduleUrl)
                    }
                    with(binding.autoStakingComposeView) {
                        ViewVisibility.setVisible(this, data.isAutoStakingVisible)
                        // The card's content is set again on every render. Its composition is
                        // disposed when the view tree's lifecycle is destroyed.
                        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                        setContent {
                            // The card is always drawn dark, because true is passed as
                            // isDarkTheme.
                            AppTheme(true) {
                                TradeCryptoCard(data)
                            }
                        }
                    }
                    applyTradeScreenData(
                        tradeScreenType = data.tradeScreenType,
                        tradeScreenSubType = data.tradeScreenSubType,
                        availableBase = data.availableBase,
                        availableCounter = data.availableCounter,
                        currentPrice = data.currentPrice,
                        formattedFee = data.formattedFee,
                        base = data.baseCurrency,
                        decimalsBase = data.decimalsBase,
                        counter = data.counterCurrency,
                        decimalsCounter = data.decimalsCounter,
                        maxBaseAmount = data.maxBaseAmount,
                    )
                }

                else -> Unit
            }

        /**
         * Shows or hides the if-executed input, rotates the arrow 180 degrees when open, and sets
         * the matching text and accessibility label. It then rebuilds the keyboard chain for the
         * new layout.
         */
        private fun updateMoreOptions(
            show: Boolean,
            type: TradeScreenSubType,
        ) {
            ViewVisibility.setVisible(binding.lInputIfExecuted, show)
            binding.tvMoreOptions.text = if (show) {
                binding.tvMoreOptions.contentDescription = "less_options_button"
                binding.ivMoreOptions.rotation = 180f
                getString(R.string.trade_limit_less_options)
            } else {
                binding.tvMoreOptions.contentDescription = "more_options_button"
                binding.ivMoreOptions.rotation = 0f
                getString(R.string.trade_limit_more_options)
            }
            configureImeOptions(type)
        }
    }

    companion object {

        /**
         * Argument key shared by newInstance, which stores the payload, and onCreate, which reads
         * it back.
         */
        private const val PAYLOAD = "payload"

        /**
         * The payload goes into the fragment arguments, so it is there again when the system
         * recreates the fragment. onCreate reads it with the Parcelable or Serializable getter.
         */
        fun newInstance(payload: TradeSubtypePayload): TradeLimitStopFragment {
            val fragment = TradeLimitStopFragment()
            fragment.putArgument(PAYLOAD, payload)
            return fragment
        }
    }
}

/**
 * The app theme for the card embedded in this view-based screen: the colours, typography and
 * shapes of the trade (advanced) app, built the way the full-screen theme builds them, without
 * touching the system bars that belong to the hosting activity.
 */
@Composable
private operator fun AppTheme.invoke(isDarkTheme: Boolean, content: @Composable () -> Unit) {
    // The colours are built once for each isDarkTheme value and reused across recompositions.
    // CoreTokens and ComponentStyles get the inverted flag.
    val colors = remember(isDarkTheme) {
        val global = GlobalColors()
        val core = CoreTokens.create(global, !isDarkTheme)
        AppColors(
            global = global,
            core = core,
            comp = ComponentStyles.create(global, core, !isDarkTheme, AppType.ADVANCED),
        )
    }
    // Content below reads colours through localAppColors, while MaterialTheme supplies the
    // typography and shapes.
    CompositionLocalProvider(localAppColors provides colors) {
        MaterialTheme(typography = typography, shapes = shapes, content = content)
    }
}

/**
 * The auto-staking disclaimer for the pair's base currency. The compose view holding it is only
 * visible while auto staking applies to that currency.
 */
@Composable
private fun TradeCryptoCard(data: TradeLimitStopState) {
    // isVisible repeats the flag that showContent already uses for the compose view's own
    // visibility.
    AutoStakingDisclaimerView(isVisible = data.isAutoStakingVisible, currencyCode = data.baseCurrency)
}
