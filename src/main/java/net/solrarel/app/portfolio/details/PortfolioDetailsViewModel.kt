/*
 * Drives the portfolio asset details screen by extending a transactions view model, so one
 * LiveData of LceState carries both the asset header data and the transaction list. The call to
 * loadDetails must come first: it fills the lateinit fields and seeds state with data. Then reload
 * or refresh fetches funds details, and the observer copies those details into the seeded data.
 * The click handlers read fields that onSuccess fills (baseCurrency, tradingPairs,
 * hasEnabledTwoFa) and emit one-shot navigation events through _event.
 */
package net.solrarel.app.portfolio.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util.CurrencyFormatter
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.common.lce.LceState
import app.common.SingleLiveEvent
import logging.Timber2
import net.solrarel.app.R
import net.solrarel.appdomain.useCase.FundsDetailsUseCase
import net.solrarel.appdomain.useCase.TransferDataUseCase
import net.solrarel.common.extensions.isSameString
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.extensions.roundDownToScale
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.TradingPair
import app.prefs.PreferenceStore
import app.files.ScreenContext
import app.error.UseCaseError
import java.math.BigDecimal
import java.util.Locale

class PortfolioDetailsViewModel(
    getUserTransactionsModel: TransferDataUseCase,
    private val resourceProvider: ScreenContext,
    private val getPortfolioDetailsModel: FundsDetailsUseCase,
    private val settingsHelper: PreferenceStore,
) : TransactionsViewModel2(
    getUserTransactionsModel,
    settingsHelper,
    resourceProvider,
) {

    private val _state = MutableLiveData<LceState<PortfolioDetailsState>>()
    val state: LiveData<LceState<PortfolioDetailsState>>
        get() = _state
    override fun onFetchStarted(resetData: Boolean) {
        // Loading shows only for a reset fetch, and existing data is kept so the header does not
        // blank while more transactions load.
        _state.value = LceState(isLoading = resetData, data = _state.value?.data)
    }

    override fun showError(error: UseCaseError) {
        _state.value = LceState(isLoading = false, data = _state.value?.data, error = error)
    }

    /**
     * Merges the transaction list into existing header data; if loadDetails has not run, data is
     * null and the list is dropped.
     */
    override fun publishState(state: TransactionsState) {
        _state.value = LceState(
            isLoading = false,
            data = _state.value?.data?.copy(
                transactionsState = state,
                showEmptyTransactions = state.items.isEmpty(),
            )
        )
    }

    /**
     * Emits one-shot navigation events of mixed types, so its payload is Any.
     */
    private val _event = SingleLiveEvent<Any>()
    val event: LiveData<Any>
        get() = _event

    /**
     * Stays null until the first successful fetch, and until then the handlers that need it do
     * nothing.
     */
    private var baseCurrency: Currency? = null
    private lateinit var accountId: String
    /**
     * Assigned only in onSuccess, so calling openTradingPair before a successful fetch throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var counterCurrencyCode: String
    private lateinit var baseCurrencyCode: String
    private var formattedBalance: String? = null
    private var tradingPairs: List<TradingPair> = listOf()
    private var hasEnabledTwoFa: Boolean = false
    private var showTransfer: Boolean = false

    /**
     * Does not fetch anything itself; the caller must follow it with reload or refresh, which need
     * accountId and baseCurrencyCode set here.
     */
    fun loadDetails(payload: PortfolioDetailsPayload) {
        setCurrencyCode(payload.currencyCode)
        baseCurrencyCode = payload.currencyCode
        formattedBalance = payload.balance
        accountId = payload.accountId
        showTransfer = payload.isShowTransfer

        // When balances are hidden, a long placeholder replaces the main balance and a short one
        // replaces the counter balance.
        val isShowBalance = settingsHelper.isBalanceVisible
        val balanceCode = if (isShowBalance) {
            payload.balance
        } else {
            resourceProvider.getString(R.string.hidden_content)
        }
        val counterBalanceCode = if (isShowBalance) {
            payload.counterBalance
        } else {
            resourceProvider.getString(R.string.hidden_content_short)
        }

        // All action flags start false and nullable fields start null until onSuccess fills them;
        // isLoading is true because a fetch is expected to follow.
        _state.value = LceState(
            data = PortfolioDetailsState(
                transactionsState = transactionsState,
                title = payload.title,
                baseCurrencyCode = payload.currencyCode,
                balance = balanceCode,
                counterBalance = counterBalanceCode,
                showCounterBalance = false,
                showTrade = false,
                showTransfer = false,
                showDeposit = false,
                showWithdraw = false,
                showEarn = false,
                showEarnBanner = false,
                defaultCurrency = null,
                iconUrl = null,
                stakeTitle = null,
                stakeSubtitle = null,
                earningBalance = null,
            ),
            isLoading = true
        )
    }

    fun openCurrencyDetails() {
        baseCurrency?.let {
            _event.value = ShowDeposit(it.code, "Portfolio asset")
        }
    }

    fun onTransactionsClicked() {
        _event.postValue(PortfolioDetailsStateLoading.INSTANCE)
    }

    fun openTradingPair() {
        // Looks for the exact pair first, so base "BTC" with counter "EUR" is compared against
        // "btceur".
        val selectedPair = tradingPairs.find { it.pair.isSameString((baseCurrencyCode + counterCurrencyCode).lowercase(Locale.ROOT)) }
        // Fall back to any pair with the same base currency
        val baseTradingPair = selectedPair?.let { selectedPair }
            ?: tradingPairs.find { it.base.isSameString(baseCurrencyCode) }
        // If no pair matches, no event is emitted.
        baseTradingPair?.let {
            _event.value = ShowTradeView(it.pair)
        }
    }

    fun onTransferClicked() {
        // Without 2FA the user gets the PortfolioDetailsStateLoaded event instead of a transfer;
        // with 2FA but no currency loaded yet, nothing is emitted.
        if (hasEnabledTwoFa) {
            baseCurrency?.let {
                _event.postValue(ShowTransfer(it))
            }
        } else {
            _event.postValue(PortfolioDetailsStateLoaded.INSTANCE)
        }
    }

    fun refresh() {
        reload()
    }

    fun openAssetDetails() {
        baseCurrency?.let {
            _event.value = ShowWithdrawal(it.code, "Portfolio asset")
        }
    }

    /**
     * Disposes the funds details subscription along with the parent's cleanup.
     */
    override fun onCleared() {
        super.onCleared()
        getPortfolioDetailsModel.dispose()
    }

    /**
     * The parent reload restarts the transaction fetch, then a fresh observer fetches funds
     * details for the stored account and base code.
     */
    override fun reload() {
        super.reload()
        getPortfolioDetailsModel.subscribeSingle(
            PortfolioDetailsObserver(),
            FundsDetailsUseCase.Params(
                account = accountId,
                base = baseCurrencyCode,
            ),
            SchedulerTransformers.asSchedulerSingleTransformer()
        )
    }

    /**
     * Is an inner class so it can write the outer state and the fields the click handlers read.
     */
    inner class PortfolioDetailsObserver : DisposableSingleObserver<FundsDetailsUseCase.Result>() {

        override fun onStart() {
            super.onStart()
            // Only flags loading and keeps the current data; it does nothing if state was never
            // seeded.
            _state.value = _state.value?.copy(isLoading = true)
        }

        override fun onSuccess(response: FundsDetailsUseCase.Result) {
            // These fields feed onTransferClicked, openTradingPair and the currency handlers.
            hasEnabledTwoFa = response.userInfo.has2Fa
            tradingPairs = response.tradingPairs
            val defaultCurrency: Currency = response.baseCurrency
            baseCurrency = defaultCurrency
            val defaultCurrencySymbol = defaultCurrency.currencySymbol
            val isShowBalance = settingsHelper.isBalanceVisible
            val balanceCode: String
            val counterBalanceCode: String
            val balance = response.balance
            if (isShowBalance) {
                balanceCode = CurrencyFormatter.formatCurrency(
                    amount = balance?.balance,
                    currencyCode = defaultCurrencySymbol,
                    explicitDecimalCount = defaultCurrency.decimals,
                    showSymbol = true,
                )
                val counterCurrency = response.counterCurrency
                counterCurrencyCode = counterCurrency.code
                val counterCurrencySymbol = counterCurrency.currencySymbol
                // The counter amount falls back to the base balance when the counter is absent; if
                // both are null, the formatter receives null.
                val counterBalance = balance?.counter?.balance ?: balance?.balance
                counterBalanceCode = CurrencyFormatter.formatCurrency(
                    amount = counterBalance,
                    currencyCode = counterCurrencySymbol,
                    explicitDecimalCount = counterCurrency.decimals,
                    showSymbol = true,
                )
            } else {
                balanceCode = resourceProvider.getString(R.string.hidden_content)
                // The counter code is stored even when balances are hidden, so the counter-balance
                // flag and the trading-pair lookup still work.
                counterCurrencyCode = response.counterCurrency.code
                counterBalanceCode = resourceProvider.getString(R.string.hidden_content_short)
            }
            formattedBalance = balanceCode

            // The counter balance shows only when the codes differ ignoring case, so "eur" against
            // "EUR" hides it.
            val showCounterBalance = !baseCurrencyCode.equals(other = counterCurrencyCode, ignoreCase = true)
            // Fills the resource format strings with the earn currency code and with the annual
            // reward followed by a percent sign.
            val stakingApr = String.format(resourceProvider.getString(R.string.staking_earn_interest), response.earnCurrencyCode)
            val interestRate = String.format(resourceProvider.getString(R.string.staking_earn_reward_label), "${response.annualReward}%")
            // Managed users get no transfer, deposit, withdraw or earn action, and transfer also
            // needs the flag from the payload.
            val canOpenTransfer = showTransfer && !response.isManagedUser
            val canOpenDeposit = response.isDepositEnabled && !response.isManagedUser
            val canOpenWithdrawal = response.isWithdrawEnabled && !response.isManagedUser
            val canEarn = response.isEarnEnabled && !response.isManagedUser
            val earningAmount = response.earningAmount?.roundDownToScale(defaultCurrency.decimals)
            // BigDecimal equality compares scale as well as value, so zero is given the currency's
            // scale: with 2 decimals, only a rounded amount of 0.00 matches. A null earningAmount
            // makes this false.
            val showZeroBalance = earningAmount == BigDecimal.ZERO.setScale(defaultCurrency.decimals)
            // The earnings banner appears only when earn is enabled, the user is not managed, and
            // the rounded earnings are zero.
            val showEarningsBanner = response.isEarnEnabled && !response.isManagedUser && showZeroBalance
            // Fall back to any pair with the same base currency
            val tradeTradingPair = tradingPairs.find { it.pair.isSameString((baseCurrencyCode + counterCurrencyCode).lowercase(Locale.ROOT)) }
                ?: tradingPairs.find { it.base.isSameString(baseCurrencyCode) }
            // The trade action appears only when a matching pair exists.
            val showTradeFunds = tradeTradingPair != null
            // An empty string stands for zero earnings. When earningAmount is null, the let yields
            // null, so earningBalance becomes null rather than empty.
            val earnBalanceFormatted = if (showZeroBalance.not()) {
                response.earningAmount?.let { earning ->
                    val earnFormatted = if (isShowBalance) {
                        // This amount is formatted with baseCurrencyCode, whereas the balances
                        // above use currency symbols.
                        CurrencyFormatter.formatCurrency(
                            amount = earning,
                            currencyCode = baseCurrencyCode,
                            explicitDecimalCount = defaultCurrency.decimals,
                            showSymbol = true,
                        )
                    } else resourceProvider.getString(R.string.hidden_content)
                    "${resourceProvider.getString(R.string.wallet_earn_balance)} $earnFormatted"
                }
            } else ""

            // Copies into existing state, so if loadDetails never ran, data stays null and only
            // isLoading changes.
            _state.value = _state.value?.copy(
                isLoading = false,
                data = _state.value?.data?.copy(
                    counterBalance = counterBalanceCode,
                    balance = balanceCode,
                    showCounterBalance = showCounterBalance,
                    defaultCurrency = response.defaultCurrency,
                    iconUrl = response.earnCurrencyIconUrl,
                    stakeTitle = stakingApr,
                    stakeSubtitle = interestRate,
                    showTransfer = canOpenTransfer,
                    showDeposit = canOpenDeposit,
                    showWithdraw = canOpenWithdrawal,
                    showEarn = canEarn,
                    showEarnBanner = showEarningsBanner,
                    showTrade = showTradeFunds,
                    earningBalance = earnBalanceFormatted,
                ),
            )
        }

        override fun onError(e: Throwable) {
            Timber2.Forest.e(e)
            // Wraps the throwable in a UseCaseError with an empty message and keeps the previous
            // data visible beside the error.
            val loginError = UseCaseError("", e, Unit)
            _state.value = LceState(isLoading = false, data = _state.value?.data, error = loginError)
        }
    }
}
