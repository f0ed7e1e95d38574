/*
 * Drives a crypto withdrawal screen. It loads withdrawal details and balance, requests amount
 * quotes as the user types, reloads chain data when a network is picked, and runs a travel-rule
 * check that ends in a navigation or error event. selectCurrency must run first: it sets the
 * lateinit currency that every other method reads, and it starts the debounced quote stream fed by
 * updateAmount. Mutable fields (lastAmount, lastIsPercentage, address, chainCurrencyCode) are
 * shared between the public calls and the inner observers, which publish their results through the
 * LiveData fields. chainCurrencyCode stays empty until the details or network load succeeds.
 */
package net.solrarel.app.withdrawal.crypto

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.solrarel.app.base.BaseViewModel
import app.analytics.AnalyticsEvent3
import app.common.SingleLiveEvent
import app.common.lce.LceState
import app.error.UseCaseError
import app.files.ScreenContext
import app.util.CurrencyFormatter
import app.util.DecimalMath
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.TimeUnit
import logging.Timber2
import net.solrarel.app.R
import net.solrarel.app.withdrawal.preview.PreviewPayload
import net.solrarel.appdomain.useCase.WithdrawalDetailsUseCase
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.common.extensions.isSameText
import net.solrarel.common.withdraw.beneficiary.BeneficiaryInformationPayload
import net.solrarel.common.withdraw.beneficiary.PreviewData
import net.solrarel.commondomain.model.TravelRuleState
import net.solrarel.commondomain.usecase.LoadWalletInfoUseCase
import net.solrarel.commondomain.usecase.TravelRulePreviewUseCase
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.extensions.roundDownToScale
import net.solrarel.data.model.local.WithdrawalAmountData
import net.solrarel.data.model.remote.AmountType
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.WalletNetwork
import net.solrarel.data.useCase.api.GetWithdrawalCryptoAmount

/**
 * Each inner observer writes to one LiveData. CryptoWithdrawObserver writes state, NetworkObserver
 * writes networkState, AmountObserver writes amountState, and TravelRuleObserver writes event,
 * with state only on error.
 */
class WithdrawCryptoViewModel(
    private val getCryptoWithdrawModel: WithdrawalDetailsUseCase,
    private val getWithdrawalCryptoAmount: GetWithdrawalCryptoAmount,
    private val getTravelRuleModel: TravelRulePreviewUseCase,
    private val getWithdrawCryptoNetworkUseCase: LoadWalletInfoUseCase,
    private val resourceProvider: ScreenContext,
    private val analytics: AnalyticsTracker,
) : BaseViewModel() {

    /**
     * Assigned only in selectCurrency; reading it in any other method before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currency: Currency

    /**
     * Holds the debounced quote subscription so it can be replaced on a new currency and disposed
     * in onCleared.
     */
    private var withdrawalAmountDisposable: Disposable? = null
    private val _state = MutableLiveData<LceState<WithdrawCryptoState>>()
    private val _amountState = MutableLiveData<LceState<WithdrawAmountState>>()
    private val _networkState = MutableLiveData<LceState<WithdrawNetworkState>>()
    private val _event = SingleLiveEvent<WithdrawCryptoEvent>()
    /**
     * Keeps the latest pushed amount; TravelRuleObserver reads its isPercentage flag when building
     * payloads.
     */
    private val amountSubject = BehaviorSubject.create<WithdrawalAmountData>()

    /**
     * Last amount passed to updateAmount; reused for re-quotes, reloads, the enable check and the
     * travel-rule payloads.
     */
    private var lastAmount: BigDecimal = BigDecimal.ZERO
    private var lastIsPercentage: Boolean = false
    private var address = ""
    /**
     * Empty until CryptoWithdrawObserver or NetworkObserver stores a value; it is sent as-is in
     * quote, details and travel-rule params.
     */
    private var chainCurrencyCode = ""

    val amountState: LiveData<LceState<WithdrawAmountState>> get() = _amountState
    val event: LiveData<WithdrawCryptoEvent> get() = _event
    val networkState: LiveData<LceState<WithdrawNetworkState>> get() = _networkState
    val state: LiveData<LceState<WithdrawCryptoState>> get() = _state

    fun selectCurrency(payload: WithdrawCryptoPayload) {
        analytics.identifyUser(
            AnalyticsEvent3.StartCryptoWithdrawalEvent.create(
                screenSource = payload.screenSource,
                currencyCode = payload.currency.code,
            ),
        )

        currency = payload.currency

        // The old subscription is disposed before it is replaced, so calling selectCurrency again
        // leaves only one quote stream running.
        withdrawalAmountDisposable?.dispose()
        // A BehaviorSubject replays its latest amount to the new subscriber. Debounce then quotes
        // only an amount left unchanged for 500 ms. Typing 1, 1.5 and 1.52 with 300 ms gaps sends
        // a single request, for 1.52.
        withdrawalAmountDisposable = amountSubject
            .debounce(AMOUNT_THROTTLE_MS, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { data: WithdrawalAmountData ->
                    val amountType = if (data.isPercentage) AmountType.GROSS else AmountType.NET
                    // The use case is disposed before each new subscription, just as updateAmount
                    // does the moment the amount changes.
                    getWithdrawalCryptoAmount.dispose()
                    getWithdrawalCryptoAmount.subscribeSingle(
                        AmountObserver(),
                        GetWithdrawalCryptoAmount.WithdrawalCryptoAmountParams(
                            data.amount,
                            amountType,
                            data.baseCurrencyCode,
                            chainCurrencyCode,
                        ),
                        SchedulerTransformers.singleTransformer(),
                    )
                },
                ErrorLogger,
            )
    }

    /**
     * Recomputes only enableWithdrawal from the new address. It is off while a quote loads, when
     * the quote has a warning, or when the amount rounds down to zero at withdrawalDecimals. For
     * example, 0.004 with 2 decimals becomes 0.00 and stays disabled.
     */
    fun onAddressChanged(address: String?) {
        val state = amountState.value
        val isLoading = state?.isLoading ?: false
        val hasAmountError = state?.data?.errorType != null
        val hasAmount = !address.isNullOrEmpty() && !isLoading && !hasAmountError &&
            lastAmount.roundDownToScale(currency.withdrawalDecimals) > BigDecimal.ZERO

        // An unchanged address skips the update. With no amount data yet, both copies resolve to
        // null and amountState remains null.
        if (address != this.address) {
            _amountState.value = _amountState.value?.copy(
                data = _amountState.value?.data?.copy(
                    enableWithdrawal = hasAmount,
                ),
            )
        }
        // Null is stored as empty, so AmountObserver's isNotEmpty check treats it as no address.
        this.address = address ?: ""
    }

    fun updateAmount(amount: BigDecimal, isPercentage: Boolean, force: Boolean = false) {
        // BigDecimal equality also compares scale, so 1.0 and 1.00 count as different amounts and
        // both pass. force lets NetworkObserver re-quote an unchanged amount.
        if (amount == lastAmount && !force) return
        // The quote use case is disposed at once, ahead of the 500 ms debounce window.
        getWithdrawalCryptoAmount.dispose()
        lastAmount = amount
        lastIsPercentage = isPercentage
        amountSubject.onNext(WithdrawalAmountData(amount, currency.code, isPercentage))
    }

    /**
     * NetworkObserver then switches chainCurrencyCode and forces a re-quote of the same amount.
     */
    fun onNetworkSelected(network: CryptoNetwork) {
        loadNetworkDetails(network.currency, network.network)
    }

    fun checkTravelRule(
        amount: BigDecimal,
        address: String,
        addressLabel: String,
        tags: Map<String, String?>,
    ) {
        // The lambda always returns a Pair, never null, so this takes the map's first entry in
        // iteration order, or null for an empty map.
        val tagEntry = tags.firstNotNullOfOrNull { (key, value) -> key to value }
        val tagValue = tagEntry?.second?.takeIf { it.isNotEmpty() }
        // The tag name is kept only when its value is non-empty, so {"memo" to ""} sends neither
        // name nor value.
        val tagName = tagEntry?.first.takeIf { tagValue != null }

        // Multi-network currencies take their tag definitions from the selected network; others
        // take them from the currency itself.
        val currencyTags = if (_state.value?.data?.isMultiNetworkSupport == true) {
            _networkState.value?.data?.currencyTags
        } else {
            currency.tags
        }
        // Resolves the tag's display name by matching its query key; this is null when no
        // definition matches or there is no tag.
        val chainName = currencyTags?.find { it.query == tagName }?.name

        getTravelRuleModel.subscribeSingle(
            TravelRuleObserver(),
            TravelRulePreviewUseCase.TravelRuleParams(
                amount,
                address,
                addressLabel.ifEmpty { null },
                currency.code,
                chainName,
                tagValue,
                chainCurrencyCode,
            ),
            SchedulerTransformers.singleTransformer(),
        )
    }

    /**
     * Passes lastAmount so the reloaded state carries the typed amount back as lastAmountValue.
     */
    fun reloadAmount() = loadWithdrawalAmount(lastAmount)

    /**
     * Uses the current chainCurrencyCode, which is empty on the first load; CryptoWithdrawObserver
     * then stores the server's value.
     */
    fun loadWithdrawalAmount(lastAmountValue: BigDecimal = BigDecimal.ZERO) {
        getCryptoWithdrawModel.subscribeSingle(
            CryptoWithdrawObserver(lastAmountValue),
            WithdrawalDetailsUseCase.WithdrawalParams(currency.code, chainCurrencyCode),
            SchedulerTransformers.singleTransformer(),
        )
    }

    /**
     * Starts the screen for the payload's currency.
     */
    fun initialize(payload: WithdrawCryptoPayload) = selectCurrency(payload)

    /**
     * Reloads the withdrawal details and keeps the amount already entered.
     */
    fun loadData() = reloadAmount()

    /**
     * updateCurrencyAmounts is true when the amount comes from a percentage button, so the quote
     * is asked for as a gross amount.
     */
    fun updateAmount(amount: BigDecimal, updateCurrencyAmounts: Boolean) =
        updateAmount(amount, isPercentage = updateCurrencyAmounts)

    /**
     * Disposes all four use cases and the debounced amount subscription.
     */
    override fun onCleared() {
        super.onCleared()
        getCryptoWithdrawModel.dispose()
        getWithdrawalCryptoAmount.dispose()
        getWithdrawCryptoNetworkUseCase.dispose()
        getTravelRuleModel.dispose()
        withdrawalAmountDisposable?.dispose()
    }

    /**
     * Returns at most one warning, chosen in priority order: insufficient balance, then above
     * available, then below minimum.
     */
    private fun buildAmountWarning(
        currency: Currency,
        minimumWithdrawalAmount: BigDecimal,
        available: BigDecimal,
        fee: BigDecimal,
        amount: BigDecimal,
        scale: Int,
    ): AmountWarning? {
        // Example: available 10 and fee 1 give 9. A minimum of 5 is not low. An amount of 12
        // exceeds 10, so the result is ExceedsMaximum, whose message shows 9.
        val availableAfterFees = available - fee
        val balanceIsLow = DecimalMath.isLessThan(availableAfterFees, minimumWithdrawalAmount)
        // The positive check leaves out amounts whose net is zero or less. Amount 3 with fee 1 and
        // minimum 5 gives 2, which is below minimum. Amount 1 gives 0, so no warning.
        val belowMinimumAmount = DecimalMath.isLessThan(amount - fee, minimumWithdrawalAmount) &&
            DecimalMath.isGreaterThan(amount - fee, BigDecimal.ZERO)
        // The gross amount, fee included, is compared against the full available balance.
        val isAboveAvailable = DecimalMath.isGreaterThan(amount, available)

        val availableCurrency = CurrencyFormatter.formatCurrency(available, currency.code, scale, true)
        val minAmount = CurrencyFormatter.formatCurrency(minimumWithdrawalAmount, currency.code, scale, true)
        val availableWithoutFee = CurrencyFormatter.formatCurrency(availableAfterFees, currency.code, scale, true)

        // All three messages are formatted on every call, but only the chosen one is returned.
        val balanceLowMessage = resourceProvider.getString(R.string.trade_account_balance_low_warning)
            .format(availableCurrency)
        val minimumAmountMessage = resourceProvider.getString(R.string.wallet_withdraw_min_amount_warning)
            .format(minAmount)
        val maxAmountMessage = resourceProvider.getString(R.string.wallet_withdraw_max_amount_warning)
            .format(availableWithoutFee)

        return when {
            balanceIsLow -> AmountWarning.InsufficientBalance(balanceLowMessage)
            isAboveAvailable -> AmountWarning.ExceedsMaximum(maxAmountMessage)
            belowMinimumAmount -> AmountWarning.BelowMinimum(minimumAmountMessage)
            else -> null
        }
    }

    private fun loadNetworkDetails(currencyCode: String, network: String) {
        getWithdrawCryptoNetworkUseCase.subscribeSingle(
            NetworkObserver(),
            LoadWalletInfoUseCase.WalletInfoParams(currencyCode, network),
            SchedulerTransformers.singleTransformer(),
        )
    }

    /**
     * Order is kept, so the index found in CryptoWithdrawObserver matches a position in
     * networkItems.
     */
    private fun mapNetworks(networkItems: List<WalletNetwork>): List<CryptoNetwork> =
        networkItems
            .map { CryptoNetwork.create(it.name, it.currency) }

    inner class CryptoWithdrawObserver(
        private val lastAmountValue: BigDecimal,
    ) : DisposableSingleObserver<WithdrawalDetailsUseCase.WithdrawalDetails>() {
        override fun onStart() {
            super.onStart()
            // Loading replaces the whole state, so the previous details data is absent until
            // onSuccess.
            _state.value = LceState(isLoading = true)
        }

        override fun onSuccess(result: WithdrawalDetailsUseCase.WithdrawalDetails) {
            // Stored before anything else, so later quotes and travel-rule checks use this chain
            // code.
            chainCurrencyCode = result.chainCurrencyCode

            // Withdrawable balance for this currency code; zero when the account or a matching
            // balance is missing.
            val available = result.balanceAccount?.balances?.find {
                it.code == currency.code
            }?.withdrawable ?: BigDecimal.ZERO
            val tradeAccountScale = currency.withdrawalDecimals
            val title = String.format(
                resourceProvider.getString(R.string.wallet_withdrawal_address),
                currency.code,
            )
            val formattedAvailable = CurrencyFormatter.formatCurrency(
                available,
                currency.code,
                tradeAccountScale,
                true,
                true,
            )

            val tags = mapNetworks(result.walletNetworks)

            // Missing default network becomes an empty name to match against.
            val selectedDefaultNetworkName = result.defaultNetwork?.name ?: ""
            // indexOfFirst yields -1 when no network name matches.
            val networkPosition = tags.indexOfFirst {
                isSameText(it.network, selectedDefaultNetworkName)
            }

            // currencyTags here come from the currency, not from any network; checkTravelRule
            // reads networkState for multi-network currencies instead.
            _state.value = LceState(
                isLoading = false,
                data = WithdrawCryptoState(
                    withdrawAddressHint = title,
                    currencyTags = currency.tags ?: emptyList(),
                    lastAmountValue = lastAmountValue,
                    formattedAvailable = formattedAvailable,
                    available = available,
                    code = currency.code,
                    decimals = tradeAccountScale,
                    disclaimer = result.withdrawalDisclaimer,
                    isMultiNetworkSupport = result.isMultiNetworkSupport,
                    networkItems = tags,
                    selectedNetworkPosition = networkPosition,
                ),
            )
        }

        override fun onError(error: Throwable) {
            // Error replaces the state, dropping any loaded data.
            _state.value = LceState(isLoading = false, error = UseCaseError("", error, Any()))
            Timber2.e(error)
        }
    }

    inner class NetworkObserver : DisposableSingleObserver<LoadWalletInfoUseCase.WalletInfo>() {
        override fun onStart() {
            super.onStart()
            _networkState.value = LceState(isLoading = true)
        }

        override fun onSuccess(result: LoadWalletInfoUseCase.WalletInfo) {
            // A new network changes the chain code used by the following quote and travel-rule
            // requests.
            chainCurrencyCode = result.chainCurrencyCode
            _networkState.value = LceState(
                isLoading = false,
                data = WithdrawNetworkState(
                    currencyTags = result.currencyTags,
                    disclaimer = result.withdrawalDisclaimer,
                ),
            )

            // force is required because the amount is unchanged, and the equality check in
            // updateAmount would otherwise skip the re-quote.
            updateAmount(lastAmount, lastIsPercentage, true)
        }

        override fun onError(error: Throwable) {
            _networkState.value = LceState(isLoading = false, error = UseCaseError("", error, Any()))
            Timber2.e(error)
        }
    }

    inner class TravelRuleObserver : DisposableSingleObserver<TravelRulePreviewUseCase.TravelRuleResult>() {

        override fun onStart() {
            super.onStart()
            // Shows the loading indicator as the check starts; only onError hides it here.
            _event.value = ShowLoadingEvent(true)
        }

        override fun onSuccess(t: TravelRulePreviewUseCase.TravelRuleResult) {
            when (val state = t.state) {
                is TravelRuleState.NeedsMoreInfo -> {
                    // Inside apply, names resolve against the state first and fall back to the
                    // ViewModel, so uuid and data come from the state.
                    state.apply {
                        val payload = BeneficiaryInformationPayload(
                            uuid = uuid,
                            data = data,
                            previewData = PreviewData(
                                baseCurrency = currency.code,
                                baseAmount = lastAmount,
                                isPredefinedAmount = amountSubject.value?.isPercentage ?: false,
                                address = address,
                                addressLabel = addressLabel,
                                destinationTagName = tagName,
                                destinationTagValue = tagValue,
                                chainCurrency = chainCurrencyCode,
                            ),
                        )
                        // Posts the beneficiary form event with the uuid, data and the amount
                        // preview built above.
                        _event.postValue(
                            ShowBeneficiaryInformation(payload = payload),
                        )
                    }
                }

                is TravelRuleState.ShowPreview -> {
                    // A passed check goes straight to the preview screen with the address and tag
                    // returned in the state.
                    _event.postValue(
                        ShowWithdrawCryptoPreview(
                            PreviewPayload(
                                currency.code,
                                lastAmount,
                                amountSubject.value?.isPercentage ?: false,
                                state.address,
                                state.addressLabel,
                                state.tagName,
                                state.tagValue,
                                null,
                                chainCurrency = chainCurrencyCode,
                            ),
                        ),
                    )
                }

                // Timeout shows a generic error message; any other state emits nothing.
                TravelRuleState.Timeout -> {
                    _event.postValue(
                        ErrorEvent(
                            message = resourceProvider
                                .getString(R.string.oops_something_went_wrong),
                        ),
                    )
                }

                else -> Unit
            }
        }

        /**
         * Hides the loading indicator before recording the error.
         */
        override fun onError(error: Throwable) {
            _event.value = ShowLoadingEvent(false)
            // Travel-rule failures add an error to the details state but keep its data, so later
            // reads of withdrawable and isMultiNetworkSupport still see the loaded values.
            _state.value = LceState(isLoading = false, data = _state.value?.data, error = UseCaseError("", error, Unit))
        }
    }

    inner class AmountObserver : DisposableSingleObserver<GetWithdrawalCryptoAmount.WithdrawalCryptoAmountResult>() {
        override fun onStart() {
            super.onStart()
            // While loading, amountState has no data, and onAddressChanged treats the loading flag
            // as withdrawal disabled.
            _amountState.value = LceState(isLoading = true)
        }

        override fun onSuccess(result: GetWithdrawalCryptoAmount.WithdrawalCryptoAmountResult) {
            // A missing minimum defaults to zero. Then belowMinimum can never hold, since a value
            // cannot be both below and above zero.
            val withdrawalMin = currency.minWithdrawalAmount ?: BigDecimal.ZERO
            // Available comes from the details state; before that load it is zero, so warnings are
            // judged against a zero balance.
            val available = _state.value?.data?.available ?: BigDecimal.ZERO
            val scale = currency.withdrawalDecimals
            val errorType = buildAmountWarning(
                currency = currency,
                minimumWithdrawalAmount = withdrawalMin,
                available = available,
                fee = result.amount.feeAmount,
                amount = result.amount.grossAmount,
                scale = scale,
            )

            // Withdrawal is enabled only with a stored address, no warning, and an amount that
            // stays positive at withdrawalDecimals.
            val hasWithdrawAmount = address.isNotEmpty() &&
                errorType == null &&
                lastAmount.roundDownToScale(scale) > BigDecimal.ZERO

            // The fee currency is matched case-insensitively; without a match, the code is null
            // and the scale falls back to currency.decimals.
            val feeCurrencyDetails = result.currencies.firstOrNull {
                it.code.equals(result.amount.feeCurrency, ignoreCase = true)
            }
            val feeCurrency = feeCurrencyDetails?.code
            val feeScale = feeCurrencyDetails?.decimals ?: currency.decimals

            // Used only as a sign test. A net of 0.004 at 2 decimals rounds to 0.00, so the total
            // shows zero.
            val withdrawalAsString = result.amount.netAmount
                .setScale(currency.withdrawalDecimals, RoundingMode.HALF_EVEN)

            // totalAmount shows the gross amount only when the rounded net is positive.
            val minimumReceivedFormatted = if (withdrawalAsString > BigDecimal.ZERO) {
                CurrencyFormatter.formatCurrency(
                    result.amount.grossAmount,
                    currency.code,
                    currency.decimals,
                    true,
                    true,
                )
            } else {
                CurrencyFormatter.formatCurrency(
                    BigDecimal.ZERO,
                    currency.code,
                    currency.decimals,
                    true,
                    true,
                )
            }

            // The fee is formatted in the fee currency at its own decimals.
            val feeAmountFormatted = if (withdrawalAsString > BigDecimal.ZERO) {
                CurrencyFormatter.formatCurrency(
                    result.amount.feeAmount,
                    feeCurrency,
                    feeScale,
                    true,
                    true,
                )
            } else {
                CurrencyFormatter.formatCurrency(
                    result.amount.feeAmount,
                    feeCurrency,
                    feeScale,
                    true,
                    true,
                )
            }

            // clearInput is true when lastAmount rounds to zero or below at the scale, for example
            // 0.001 at 2 decimals.
            _amountState.value = LceState(
                isLoading = false,
                data = WithdrawAmountState(
                    errorType = errorType,
                    enableWithdrawal = hasWithdrawAmount,
                    netAmount = result.amount.netAmount,
                    grossAmount = result.amount.grossAmount,
                    totalAmount = minimumReceivedFormatted,
                    fee = feeAmountFormatted,
                    feeAmount = result.amount.feeAmount,
                    clearInput = lastAmount.roundDownToScale(scale) <= BigDecimal.ZERO,
                ),
            )
        }

        override fun onError(error: Throwable) {
            // Error replaces the amount state, so enableWithdrawal and warnings disappear with the
            // data.
            _amountState.value = LceState(isLoading = false, error = UseCaseError("", error, Any()))
            Timber2.e(error)
        }
    }

    /**
     * Error handler for the debounce stream; without one, RxJava would pass stream errors to its
     * global error handler.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            Timber2.e(it)
        }
    }

    companion object {
        /**
         * Quiet period, in milliseconds, that an amount must hold before it is quoted.
         */
        private const val AMOUNT_THROTTLE_MS: Long = 500
    }
}
