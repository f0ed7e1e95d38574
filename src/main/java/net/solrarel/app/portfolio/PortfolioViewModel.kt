/*
 * Holds the portfolio screen's state. It fetches an account overview, turns balances into a
 * sectioned list of rows, formats totals and per-account summaries, and publishes an LceState of
 * PortfolioState along with one-shot events. fetchPortfolio runs GetAccountOverview through
 * PortfolioDataObserver, whose onSuccess stores currencies, balances, earn options, the counter
 * currency and the disclaimer settings in fields. Later calls such as toggleHideSmallBalances and
 * account selection (through BalanceHistoryObserver) rebuild the rows from those stored fields, so
 * they do useful work only after one successful fetch. accountId and balanceHistoryPeriod are
 * shared by both observers and decide which balances and which chart are shown.
 */
package net.solrarel.app.portfolio

import app.providers.BooleanStore as SmallBalancesProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.github.mikephil.charting.data.Entry
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.util.CurrencyFormatter
import net.solrarel.app.R
import net.solrarel.app.markets.assets.adapter.TagItem
import net.solrarel.app.paymentmethod.adapter.WithdrawDepositMethodItem
import net.solrarel.app.portfolio.details.PortfolioDetailsPayload
import net.solrarel.app.withdrawal.confirmsca.WithdrawalConfirmScaPayload
import net.solrarel.appdomain.useCase.GetAccountOverview
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.commondomain.model.BalanceHistoryItem
import net.solrarel.commondomain.model.PaymentMethodLocalType
import net.solrarel.commondomain.usecase.GetBalanceHistory
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.extensions.truncateToScale
import net.solrarel.data.model.local.CurrencyCode
import net.solrarel.data.model.remote.Balance
import net.solrarel.data.model.remote.BalanceAccount
import net.solrarel.data.model.remote.BalanceHistoryPeriod
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.CurrencyType
import net.solrarel.data.model.remote.UserInfoVerificationStatus
import net.solrarel.data.model.remote.account.response.AccountType
import net.solrarel.data.model.remote.earn.EarnOption
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import app.files.ScreenContext
import app.prefs.PreferenceStore
import app.analytics.AnalyticsEvent3
import net.solrarel.app.base.BaseViewModel
import app.error.UseCaseError
import app.common.lce.LceState
import logging.Timber2
import app.core.CrashLogger
import app.core.ErrorMessages
import app.common.BalanceThresholds
import app.common.SingleLiveEvent
import java.math.BigDecimal

/**
 * smallBalancesProvider holds the hide-small-balances preference, and settingsHelper holds the
 * balance-visibility preference. The two are separate switches and are toggled by different
 * methods.
 */
class PortfolioViewModel(
    private val getPortfolioModel: GetAccountOverview,
    private val getBalanceHistory: GetBalanceHistory,
    private val resourceProvider: ScreenContext,
    private val settingsHelper: PreferenceStore,
    private val analytics: AnalyticsTracker,
    private val crashLogger: CrashLogger,
    private val smallBalancesProvider: SmallBalancesProvider,
) : BaseViewModel() {
    /**
     * Loading flag, data and error for the screen. Each update copies the previous data forward,
     * so the last content stays visible while loading or after an error.
     */
    private val _state = MutableLiveData<LceState<PortfolioState>>()
    /**
     * Carries one-shot events of several unrelated types, so the observer has to check each
     * value's type.
     */
    private val _event = SingleLiveEvent<Any>()
    /**
     * Starts at the TOTAL account and changes only in onAccountSelected. Both observers use it to
     * pick which balance list feeds the rows and the chart.
     */
    private var accountId: String = AccountType.TOTAL.value
    /**
     * Balances of the TOTAL view, refreshed by each successful overview fetch.
     */
    private var totalBalances: List<Balance> = emptyList()
    /**
     * Per-account balances from the last overview. Non-total account ids are looked up here, and a
     * missing id yields no balances.
     */
    private var allBalances: List<BalanceAccount> = emptyList()
    /**
     * The last built row list. refreshCurrentItems maps over it instead of rebuilding, so it must
     * stay in step with the published state.
     */
    private var currentItems = emptyList<PortfolioListItem>()
    /**
     * Per-account summary rows from PortfolioData. They are sent in chart events and replaced
     * after every overview or history load.
     */
    private var accountItems = emptyList<AccountItem>()
    private var currencies: List<Currency> = emptyList()
    private var earnOptions: List<EarnOption> = emptyList()
    private var hasEnabledTwoFa = true
    private var balanceHistoryPeriod = BalanceHistoryPeriod.DAY
    /**
     * Baseline for the balance change shown when a chart point is selected. It comes from the
     * latest PortfolioData.
     */
    private var firstHistoryBalance = 0.0
    private var showAccountsPager = false
    private var hasSubAccounts = false
    /**
     * Null until the first successful fetch. loadBalanceHistory and toggleHideSmallBalances do
     * nothing while it is null, and BalanceHistoryObserver asserts it is set.
     */
    private var selectedCounterCurrency: Currency? = null
    private var hasEnabledEarn = false
    private var riskDisclaimerUrl = ""
    private var showRiskDisclaimer = false

    /**
     * Delegates to PortfolioData so that total, main and sub-account sums are computed the same
     * way.
     */
    private fun sumBalances(balances: List<Balance>) = PortfolioData.sumBalances(balances)
    /**
     * Callers pass the result to buildItems as isLargeBalancesExists. It is true when at least one
     * balance survives the same scale filter buildItems uses, its counter value (or its raw
     * balance when no counter value exists) is above ZERO_VALUE, and the counter currency is not
     * BTC. With a BTC counter currency it is always false.
     */
    private fun hasVisibleBalances(
        currencies: List<Currency>,
        balances: List<Balance>,
    ): Boolean {
        val visibleBalances =
            balances
                .mapNotNull {
                    // The !! throws when no currency matches the code case-insensitively. The
                    // catch below logs that case and drops the balance instead of failing the
                    // whole list.
                    try {
                        val currency =
                            currencies.find { currency ->
                                currency.code.equals(it.code, ignoreCase = true)
                            }!!
                        val decimals = currency.decimals
                        // Both sides are truncated to the currency's decimals. With 2 decimals,
                        // 0.004 becomes 0.00 and is dropped, while 0.01 is kept. Zero and negative
                        // balances are always dropped.
                        if (it.balance.truncateToScale(decimals) <= BigDecimal.ZERO.truncateToScale(decimals)) return@mapNotNull null
                        it
                    } catch (e: Exception) {
                        crashLogger.logError(
                            "MyFunds",
                            "CodeNotFound",
                            ErrorMessages.codeNotFoundMessage(it.code),
                            e,
                        )
                        return@mapNotNull null
                    }
                }
        // Uses the counter balance when present, otherwise the raw balance. The BTC check is the
        // same for every element, so a BTC counter currency makes the result false.
        val hasCounterBalance = visibleBalances.any {
            (it.counter?.balance ?: it.balance) > BalanceThresholds.ZERO_VALUE &&
                    selectedCounterCurrency?.code?.lowercase() != CurrencyCode.BTC.value
        }
        return hasCounterBalance
    }

    /**
     * Finds the balances for the account and requests its history for the current period. An
     * unknown account id gives null and no request. The result reaches BalanceHistoryObserver
     * together with the balances captured here.
     */
    private fun loadBalanceHistory(accountId: String) {
        val balances =
            if (accountId == AccountType.TOTAL.value) {
                totalBalances
            } else {
                allBalances.find { it.account == accountId }?.balances
            }
        // Without a counter currency there is no code for the history request, so nothing is
        // loaded.
        selectedCounterCurrency?.let {
            if (balances != null) {
                getBalanceHistory.execute(
                    BalanceHistoryObserver(balances),
                    GetBalanceHistory.Params(it.code, balanceHistoryPeriod, accountId),
                    SchedulerTransformers.subscribeOn(),
                )
            }
        }
    }

    /**
     * Output order: the crypto header is always at index 0. The crypto group comes before the
     * fiat group. The fiat group is preceded by the optional dust action and
     * the fiat header. The risk item comes last. Balances whose currency is missing from
     * `currencies` are logged and left out.
     */
    fun buildItems(
        normeTecActionVisible: Boolean,
        showRiskDisclaimer: Boolean,
        riskDisclaimerUrl: String,
        currencies: List<Currency>,
        earnOptions: List<EarnOption>,
        counterCurrency: Currency,
        balances: List<Balance>,
        isLargeBalancesExists: Boolean,
    ): List<PortfolioListItem> {
        // Same visibility filter as hasVisibleBalances: balances with no matching currency are
        // logged and skipped, and balances that round to zero at the currency's scale are dropped.
        val visibleBalances =
            balances
                .mapNotNull {
                    try {
                        val currency =
                            currencies.find { currency ->
                                currency.code.equals(it.code, ignoreCase = true)
                            }!!
                        val decimals = currency.decimals
                        if (it.balance.truncateToScale(decimals) <= BigDecimal.ZERO.truncateToScale(decimals)) return@mapNotNull null
                        it
                    } catch (e: Exception) {
                        crashLogger.logError(
                            "MyFunds",
                            "CodeNotFound",
                            ErrorMessages.codeNotFoundMessage(it.code),
                            e,
                        )
                        return@mapNotNull null
                    }
                }

        // Becomes true when any visible balance has a counter value (or raw balance) below
        // ZERO_VALUE and the counter currency is not BTC. Once set, it stays true.
        var isSmallBalancesExists = false
        visibleBalances.forEach { balance ->
            val counterBalance = balance.counter?.balance ?: balance.balance
            if (
                selectedCounterCurrency?.code?.lowercase() != CurrencyCode.BTC.value &&
                counterBalance < BalanceThresholds.ZERO_VALUE
            ) {
                isSmallBalancesExists = true
                return@forEach
            }
        }
        // The stored hide preference only matters when small balances exist. Otherwise nothing is
        // hidden, whatever the preference says.
        val isHideSmallBalances =
            if (isSmallBalancesExists) {
                smallBalancesProvider.isHideSmallBalances
            } else {
                false
            }
        // sortedBy on a Boolean puts crypto (false) before fiat (true), and the sort is stable, so
        // the input order holds within each kind. groupBy keeps first-seen key order, so the
        // crypto group is iterated first.
        val balancesByCurrency =
            visibleBalances
                // Crypto balances sort before fiat balances.
                .sortedBy { balance -> currencies.find { it.code.equals(balance.code, ignoreCase = true) }!!.type != CurrencyType.CRYPTO }
                .mapNotNull { balance ->
                    val currency = currencies.find { it.code.equals(balance.code, ignoreCase = true) }!!
                    // A balance in the counter currency itself uses its raw amount. Any other
                    // balance uses its counter amount, or zero when that is missing. With a EUR
                    // counter, a EUR balance of 5 gives 5, and a crypto balance with no counter
                    // value gives 0.
                    val balanceValue =
                        when (currency.code) {
                            counterCurrency.code -> balance.balance
                            else -> balance.counter?.balance
                        } ?: BigDecimal.ZERO
                    // When hiding is off, every visible balance is kept. When it is on, only
                    // values above ZERO_VALUE remain, so the zero from a missing counter value is
                    // hidden.
                    return@mapNotNull if (isHideSmallBalances.not() || balanceValue > BalanceThresholds.ZERO_VALUE) balance else null
                }.groupBy { it.isCrypto }
        // Taken from visibleBalances before hiding, so the dust check and the crypto header still
        // count crypto rows that are hidden.
        val cryptoBalances = visibleBalances.filter { it.isCrypto }

        var isSmallCryptoBalancesExists = false
        cryptoBalances.forEach { balance ->
            val counterBalance = balance.counter?.balance ?: balance.balance
            if (
                selectedCounterCurrency?.code?.lowercase() != CurrencyCode.BTC.value &&
                counterBalance < BalanceThresholds.ZERO_VALUE
            ) {
                isSmallCryptoBalancesExists = true
                return@forEach
            }
        }
        // The dust-conversion row appears only when small crypto balances exist, the
        // normeTecActionVisible flag is on, and small balances are not currently hidden.
        val isShowDustConvertAction =
            isSmallCryptoBalancesExists && normeTecActionVisible && !isHideSmallBalances

        val items =
            mutableListOf<PortfolioListItem>().apply {
                // Only the fiat group gets a prefix: the optional dust row, then the fiat header.
                // The crypto header is inserted at index 0 after the loop.
                balancesByCurrency.forEach { (isCrypto, balances) ->
                    if (isCrypto.not()) {
                        if (isShowDustConvertAction) {
                            add(ConvertSmallBalanceItem(resourceProvider.getString(R.string.portfolio_convert_dust_action)))
                        }
                        add(DelimiterItem(resourceProvider.getString(R.string.wallet_fiat)))
                    }
                    balances.forEach { balance ->
                        val currency =
                            currencies.find {
                                it.code.equals(balance.code, ignoreCase = true)
                            }!!
                        // Gets one tag only when an earn option matches the currency
                        // case-insensitively and the hasEnabledEarn field is set. The field is
                        // read here directly rather than passed in, so a fetch must have set it
                        // first.
                        val earnTag =
                            earnOptions
                                .find { it.currency.equals(currency.code, ignoreCase = true) }
                                ?.let { earnOption ->
                                    if (hasEnabledEarn) {
                                        listOf(
                                            TagItem(
                                                title =
                                                String.format(
                                                    resourceProvider.getString(R.string.earn_tag_title),
                                                    earnOption.annualYieldInPercent,
                                                ),
                                                parameter = "portfolio_wallet_tag_label",
                                                isEnabled = false,
                                                textColor = R.color.success_800,
                                                backgroundDrawableRes = R.drawable.bg_rounded_green_light,
                                            ),
                                        )
                                    } else {
                                        listOf()
                                    }
                                }
                                ?: emptyList()
                        // The balance-visibility preference is read at build time. Later changes
                        // to it reach the rows through refreshCurrentItems.
                        add(
                            PortfolioItem.create(
                                currency,
                                counterCurrency,
                                balance,
                                settingsHelper.isBalanceVisible(),
                                earnTag,
                            ),
                        )
                    }
                }
            }

        // hasCrypto counts crypto balances before hiding, while hasCryptoItems counts crypto rows
        // actually added. If every crypto row is hidden, the header is still inserted but with an
        // empty title.
        val hasCrypto = cryptoBalances.isNotEmpty()
        val hasFiat = visibleBalances.any { !it.isCrypto }
        val hasCryptoItems = items.filterIsInstance<PortfolioItem>().any { it.isCrypto }
        // The header's second argument is true only when both small and large balances exist. The
        // third passes the current hide state, for example so the header can reflect it.
        if (hasCrypto) {
            items.add(
                0,
                DelimiterItem(
                    if (hasCryptoItems) resourceProvider.getString(R.string.wallet_crypto) else "",
                    isSmallBalancesExists && isLargeBalancesExists,
                    isHideSmallBalances,
                ),
            )
            // With no fiat group, the loop never added the dust row, so it goes after the crypto
            // rows instead.
            if (!hasFiat && isShowDustConvertAction) {
                items.add(ConvertSmallBalanceItem(resourceProvider.getString(R.string.portfolio_convert_dust_action)))
            }
        }
        // The disclaimer row is added only to a non-empty list, so an empty portfolio shows no
        // disclaimer row.
        if (items.isNotEmpty() && showRiskDisclaimer) {
            items.add(
                RiskItem(
                    riskDisclaimerUrl = riskDisclaimerUrl,
                ),
            )
        }
        return items
    }

    /**
     * Changes only the showBalance flag of each PortfolioItem, without rebuilding. If no state
     * data exists yet, it publishes a non-loading state with null data.
     */
    fun refreshCurrentItems(visible: Boolean) {
        currentItems = currentItems.map { item -> if (item is PortfolioItem) item.copy(showBalance = visible) else item }
        _state.value =
            LceState(
                false,
                _state.value?.data?.let {
                    it.copy(
                        items = currentItems,
                        showBalance = visible,
                        isShowBalanceChange = !it.isEmptyHistory && visible,
                    )
                },
            )
    }

    val eventLiveData: LiveData<Any>
        get() = _event
    val stateLiveData: LiveData<LceState<PortfolioState>>
        get() = _state

    /**
     * Reports the currently shown total and change with the current account rows. Missing state
     * yields empty strings and a non-positive change.
     */
    fun postSummary() {
        _event.value =
            BalanceHistorySelectionEnd(
                balance = _state.value?.data?.total.orEmpty(),
                balanceChange = _state.value?.data?.balanceChangeValue.orEmpty(),
                accountItems = accountItems,
                isPositiveChange = _state.value?.data?.isPositiveBalanceChange ?: false,
            )
    }

    /**
     * Emits the shared ShowConvertSmallBalanceEvent instance. No state changes here.
     */
    fun postReset() {
        _event.value = ShowConvertSmallBalanceEvent.INSTANCE
    }

    /**
     * The preference is flipped before the rebuild, because buildItems reads it through
     * smallBalancesProvider. Nothing happens until a counter currency is known, and only the rows
     * of the published data change. A missing account yields empty balances and therefore an empty
     * list.
     */
    fun toggleHideSmallBalances() {
        selectedCounterCurrency?.let {
            smallBalancesProvider.setHideSmallBalances(
                !smallBalancesProvider.isHideSmallBalances,
            )
            val currentBalances =
                if (accountId == AccountType.TOTAL.value) {
                    totalBalances
                } else {
                    allBalances.find { it.account == accountId }?.balances
                } ?: emptyList()
            val isLargeBalancesExists = hasVisibleBalances(currencies, currentBalances)
            currentItems =
                buildItems(
                    _state.value?.data?.isNormeTecActionVisible ?: false,
                    showRiskDisclaimer,
                    riskDisclaimerUrl,
                    currencies,
                    earnOptions,
                    it,
                    currentBalances,
                    isLargeBalancesExists,
                )
            _state.value =
                _state.value?.copy(
                    data =
                    _state.value?.data?.copy(
                        items = currentItems,
                    ),
                )
        }
    }

    /**
     * entry.data must be a BalanceHistoryItem, or the cast throws. The change is measured against
     * firstHistoryBalance, and the timestamp in seconds is multiplied by 1000 into milliseconds
     * (90 s gives 90000 ms) and formatted in UTC.
     */
    fun onChartEntrySelected(entry: Entry) {
        val item = entry.data as BalanceHistoryItem
        val balance = item.balance
        val changeEntity =
            PortfolioData.createBalancesData(
                balance.toBigDecimal(),
                firstHistoryBalance,
                selectedCounterCurrency,
            )
        val dateTime =
            DateTime.now(DateTimeZone.UTC)
                .withMillis(item.timestampInSec * 1000)
                .toString("MMM dd, YYYY 'at' HH:mm a")
        // Only the selected account's row gets the point's values, and only inside the event. The
        // accountItems field itself is left unchanged.
        val accounts =
            accountItems.map {
                if (it.id == accountId) {
                    it.copy(
                        balance = changeEntity.balance,
                        balanceChange = changeEntity.balanceChange,
                        isPositiveBalanceChange = changeEntity.isPositiveBalanceChange,
                    )
                } else {
                    it
                }
            }
        _event.value =
            BalanceHistoryValueSelected(
                changeEntity.balance,
                changeEntity.balanceChange,
                dateTime,
                accounts,
                changeEntity.isPositiveBalanceChange,
            )
    }

    /**
     * The payload carries the current accountId and whether sub-accounts exist, along with the
     * row's code, title and both balances.
     */
    fun onPortfolioItemClicked(portfolioItem: PortfolioItem) {
        _event.value =
            ShowPortfolioDetails(
                PortfolioDetailsPayload(
                    accountId,
                    portfolioItem.currencyCode,
                    portfolioItem.title,
                    portfolioItem.balance,
                    portfolioItem.counterBalance,
                    hasSubAccounts,
                ),
            )
    }

    /**
     * position indexes the published accountItems, and get throws for an index out of range.
     * Selecting an account reloads only that account's history, not the whole overview.
     */
    fun onAccountSelected(position: Int) {
        stateLiveData
            .value
            ?.data
            ?.accountItems
            ?.get(position)
            ?.let {
                accountId = it.id
                loadBalanceHistory(accountId)
            }
    }

    /**
     * A period change refetches the whole overview, because the history for the period comes with
     * it.
     */
    fun setBalanceHistoryPeriod(period: BalanceHistoryPeriod) {
        balanceHistoryPeriod = period
        fetchPortfolio()
    }

    /**
     * Each call subscribes a new observer with the current period and account. onStart puts the
     * screen into loading before the result arrives.
     */
    fun fetchPortfolio() {
        getPortfolioModel.execute(
            PortfolioDataObserver(),
            GetAccountOverview.OverviewParams(
                balanceHistoryPeriod,
                accountId,
            ),
            SchedulerTransformers.subscribeOn(),
        )
    }

    fun refresh() {
        fetchPortfolio()
    }

    /**
     * Flips the balance visibility preference, not the small-balances preference;
     * toggleHideSmallBalances handles that one. It also reports the new value to analytics.
     */
    fun toggleSmallBalances() {
        val newVisibilityState = !settingsHelper.isBalanceVisible()
        settingsHelper.setBalanceVisible(newVisibilityState)
        analytics.identifyUser(AnalyticsEvent3.ShowHideBalanceEvent.create(newVisibilityState))
        refreshCurrentItems(newVisibilityState)
    }

    override fun onCleared() {
        super.onCleared()
        getPortfolioModel.dispose()
        getBalanceHistory.dispose()
    }

    /**
     * An inner class, so its callbacks write the view model's fields directly and read them
     * through the outer instance.
     */
    inner class PortfolioDataObserver : DisposableSingleObserver<GetAccountOverview.OverviewResult>() {
        /**
         * Uses the currency's own symbol and decimal count, unlike the withdrawal reservation,
         * which is fixed to 2 decimals.
         */
        private fun formatBalance(
            balance: BigDecimal,
            currency: Currency,
        ) = CurrencyFormatter.formatCurrency(
            amount = balance,
            currencyCode = currency.currencySymbol,
            explicitDecimalCount = currency.decimals,
            useCodeAsSymbol = true,
            showSymbol = true,
        )

        /**
         * Keeps the previous data while loading, so the screen does not blank during a refresh.
         */
        override fun onStart() {
            super.onStart()
            _state.value = LceState(isLoading = true, data = _state.value?.data)
        }

        /**
         * The fields are assigned first, because buildItems and PortfolioData.create below read
         * hasEnabledEarn and selectedCounterCurrency from them rather than from result.
         */
        override fun onSuccess(result: GetAccountOverview.OverviewResult) {
            hasEnabledTwoFa = result.hasEnabledTwoFa
            currencies = result.currencies
            earnOptions = result.earnOptions
            allBalances = result.allBalances
            totalBalances = result.totalBalances
            hasSubAccounts = result.accounts.size > 1
            selectedCounterCurrency = result.selectedCounterCurrency
            hasEnabledEarn = result.isEarnEnabled
            showRiskDisclaimer = result.isShowRiskDisclaimer
            riskDisclaimerUrl = result.riskDisclaimerUrl
            // A formatted zero in the counter currency, shared by the unverified and normal
            // states.
            val balanceZeroFormatted =
                CurrencyFormatter.formatCurrency(
                    amount = BigDecimal.ZERO,
                    currencyCode = result.selectedCounterCurrency.currencySymbol,
                    explicitDecimalCount = result.selectedCounterCurrency.decimals,
                    useCodeAsSymbol = true,
                    showSymbol = true,
                )

            // Unverified users get a minimal state with no rows, accounts or payment tabs, and
            // processing stops here. The fields above are already updated, but currentItems and
            // accountItems keep their previous values.
            if (result.userVerificationStatus != UserInfoVerificationStatus.VERIFIED) {
                _state.value =
                    LceState(
                        false,
                        PortfolioState(
                            userVerificationStatus = result.userVerificationStatus,
                            items = emptyList(),
                            showAccountsPager = false,
                            accountItems = emptyList(),
                            isShowBalance = false,
                            total = null,
                            paymentMethods = emptyList(),
                            showStripePaymentMethods = false,
                            showBankTransfersTab = false,
                            showStripeTab = false,
                            showCardMethods = false,
                            showGooglePayMethods = false,
                            showPayPalMethods = false,
                            isEarnEnabled = false,
                            showTwoFaWarning = false,
                            defaultCurrency = result.defaultCurrency,
                            isPortfolioEmpty = false,
                            zeroBalance = balanceZeroFormatted,
                            isShowWithdraw = result.isShowWithdraw,
                            balanceHistoryPeriod = balanceHistoryPeriod,
                            isShowRiskDisclaimer = false,
                            riskDisclaimerUrl = "",
                            isNormeTecActionVisible = false,
                        ),
                    )
                return
            }
            // Picks the balances for the selected account. An id missing from allBalances falls
            // back to an empty list, which gives no rows.
            val activeBalances =
                if (accountId == AccountType.TOTAL.value) {
                    result.totalBalances
                } else {
                    result.allBalances
                        .find { it.account == accountId }
                        ?.balances
                } ?: emptyList()
            val isLargeBalancesExists = hasVisibleBalances(result.currencies, activeBalances)
            currentItems =
                buildItems(
                    result.isNormeTecActionVisible,
                    result.isShowRiskDisclaimer,
                    result.riskDisclaimerUrl,
                    result.currencies,
                    result.earnOptions,
                    result.selectedCounterCurrency,
                    activeBalances,
                    isLargeBalancesExists,
                )
            // The headline total always sums the TOTAL balances, even when another account is
            // selected.
            val balance = formatBalance(sumBalances(result.totalBalances), result.selectedCounterCurrency)
            // The overview must contain a MAIN account. Otherwise the !! throws inside onSuccess.
            val mainAccount = result.allBalances.find { it.account == AccountType.MAIN.value }!!
            val mainAccountTitle = resourceProvider.getString(R.string.account_main)
            val totalAccountTitle = resourceProvider.getString(R.string.balance_total)
            val mainAccountBalance = formatBalance(sumBalances(mainAccount.balances), result.selectedCounterCurrency)
            // The withdrawal reservation always uses 2 decimals, whatever the counter currency's
            // decimal count is.
            val withdrawalReservationFormatted =
                CurrencyFormatter.formatCurrency(
                    amount = result.withdrawalReservation,
                    currencyCode = result.selectedCounterCurrency.currencySymbol,
                    explicitDecimalCount = 2,
                    useCodeAsSymbol = true,
                    showSymbol = true,
                )
            val total =
                AccountItem(
                    AccountType.TOTAL.value,
                    totalAccountTitle,
                    balance,
                    isShowTransactionHistory = result.isShowTransactionHistory,
                    withdrawalReservation = withdrawalReservationFormatted,
                )
            val main =
                AccountItem(
                    mainAccount.account,
                    mainAccountTitle,
                    mainAccountBalance,
                    isShowTransactionHistory = result.isShowTransactionHistory,
                    withdrawalReservation = withdrawalReservationFormatted,
                )
            // Empty when there is only one account. Otherwise the list is total, then main, then
            // every other account in allBalances order. An account's name comes from
            // result.accounts, or is blank when no entry matches.
            val chartAccounts =
                if (!hasSubAccounts) {
                    emptyList()
                } else {
                    listOf(total, main).plus(
                        result.allBalances
                            .filterNot {
                                it.account == AccountType.MAIN.value ||
                                        it.account == AccountType.TOTAL.value
                            }.map {
                                val name = result.accounts.firstOrNull { acc -> acc.id == it.account }?.name ?: ""
                                val subAccountBalance =
                                    formatBalance(
                                        sumBalances(it.balances),
                                        result.selectedCounterCurrency,
                                    )
                                val withdrawalReservationFormatted =
                                    CurrencyFormatter.formatCurrency(
                                        amount = result.withdrawalReservation,
                                        currencyCode = result.selectedCounterCurrency.currencySymbol,
                                        explicitDecimalCount = 2,
                                        useCodeAsSymbol = true,
                                        showSymbol = true,
                                    )
                                AccountItem(
                                    it.account,
                                    name,
                                    subAccountBalance,
                                    isShowTransactionHistory = result.isShowTransactionHistory,
                                    withdrawalReservation = withdrawalReservationFormatted,
                                )
                            },
                    )
                }
            // Only the card and bank-transfer types become rows, and any other type is dropped by
            // mapNotNull. Null paymentOptions or paymentTypes leave the list empty.
            val paymentMethods = mutableListOf<WithdrawDepositMethodItem>()
            result.paymentOptions
                ?.paymentTypes
                ?.mapNotNull { type ->
                    when (type.paymentType) {
                        PaymentMethodLocalType.CREDIT_CARD -> {
                            WithdrawDepositMethodItem(
                                type = PaymentMethodLocalType.CREDIT_CARD,
                                title = resourceProvider.getString(R.string.trade_card_buy_title),
                                description = resourceProvider.getString(R.string.trade_card_buy_description),
                                limit = "",
                                duration = resourceProvider.getString(R.string.trade_card_buy_duration),
                                phoneNumberRequired = type.isPhoneNumberRequired,
                                isEnabled = true,
                            )
                        }

                        PaymentMethodLocalType.BANK_TRANSFER -> {
                            WithdrawDepositMethodItem(
                                type = PaymentMethodLocalType.BANK_TRANSFER,
                                title = resourceProvider.getString(R.string.trade_deposit_title),
                                description = resourceProvider.getString(R.string.trade_deposit_description),
                                limit = "",
                                duration = resourceProvider.getString(R.string.trade_deposit_duration),
                                phoneNumberRequired = type.isPhoneNumberRequired,
                                isEnabled = true,
                            )
                        }

                        else -> {
                            null
                        }
                    }
                }?.let { paymentMethods.addAll(it) }
            // The pager shows exactly when chartAccounts is non-empty, that is, when sub-accounts
            // exist.
            showAccountsPager = chartAccounts.isNotEmpty()
            // The portfolio counts as empty only with no rows and no pager. For example, a single
            // account whose balances all round to zero gives an empty portfolio.
            val isPortfolioEmpty = currentItems.isEmpty() && !showAccountsPager
            // Only the first authorization request is reported. postValue is used here while the
            // other events set value directly.
            result.authorizationRequests?.let {
                if (it.isNotEmpty()) _event.postValue(ShowAuthorizationRequestEvent(WithdrawalConfirmScaPayload(it[0].authId)))
            }
            // The tab flags start from the supported payment types. The managed-user block below
            // can switch them off.
            var isShowCardTab = result.isCardSupported
            var isShowStripTabs =
                result.isCardSupported || result.isGooglePaySupported || result.isPayPalSupported
            var isShowEarn = result.isEarnEnabled
            var isShowPayPalMethodsTab = result.isPayPalSupported
            // Google Pay is hidden for managed users here, since the managed-user block below does
            // not touch this flag.
            val isShowGooglePayMethodsTab = result.isGooglePaySupported && !result.isManagedUser
            var title = resourceProvider.getString(R.string.myfunds_emptyscreen_title)
            var subTitle = resourceProvider.getString(R.string.myfunds_emptyscreen_subtitle)
            // selectedCounterCurrency was assigned above, so the field here matches result.
            val data =
                PortfolioData.create(
                    activeBalances,
                    result.balanceHistory,
                    chartAccounts,
                    selectedCounterCurrency,
                    accountId,
                )
            accountItems = data.accountItems
            firstHistoryBalance = data.firstHistoryBalance
            var hasTotalBalance = true
            var isShowBankTransfersTab = true
            var isShowStripeTab = true
            var isChartVisible = true

            // Managed users get their own empty-state texts, no total balance and no payment or
            // earn tabs. The chart shows only when history exists.
            if (result.isManagedUser) {
                isChartVisible = !data.isEmptyHistory
                title = resourceProvider.getString(R.string.managed_user_myfunds_emptyscreen_title)
                subTitle = resourceProvider.getString(R.string.managed_user_myfunds_emptyscreen_subtitle)
                hasTotalBalance = false
                isShowStripTabs = false
                isShowBankTransfersTab = false
                isShowStripeTab = false
                isShowCardTab = false
                isShowPayPalMethodsTab = false
                isShowEarn = false
            }

            // The risk disclaimer flag is forced off for an empty portfolio, which matches
            // buildItems adding no disclaimer row to an empty list.
            _state.value =
                LceState(
                    false,
                    PortfolioState(
                        userVerificationStatus = result.userVerificationStatus,
                        items = currentItems,
                        showAccountsPager = showAccountsPager,
                        accountItems = data.accountItems,
                        hasTotalBalance = hasTotalBalance,
                        isShowBalance = settingsHelper.isBalanceVisible(),
                        total = balance,
                        balanceChangeValue = data.balanceChange,
                        paymentMethods = paymentMethods,
                        showStripePaymentMethods = isShowStripTabs,
                        showBankTransfersTab = isShowBankTransfersTab,
                        showStripeTab = isShowStripeTab,
                        showCardMethods = isShowCardTab,
                        showGooglePayMethods = isShowGooglePayMethodsTab,
                        showPayPalMethods = isShowPayPalMethodsTab,
                        isEarnEnabled = isShowEarn,
                        isShowDownloadButton = result.isShowTransactionHistory && hasSubAccounts.not(),
                        isShowTransactionHistory = result.isShowTransactionHistory,
                        withdrawalReservation = withdrawalReservationFormatted,
                        isShowWithdrawalReservation = result.hasWithdrawalReservation,
                        showTwoFaWarning = !result.hasEnabledTwoFa,
                        defaultCurrency = result.defaultCurrency,
                        isPortfolioEmpty = isPortfolioEmpty,
                        zeroBalance = balanceZeroFormatted,
                        isShowWithdraw = result.isShowWithdraw,
                        isPositiveBalanceChange = data.isPositiveBalanceChange,
                        chartEntries = data.chartEntries,
                        balanceHistoryPeriod = balanceHistoryPeriod,
                        isEmptyHistory = data.isEmptyHistory,
                        isChartVisible = isChartVisible,
                        isShowBalanceChange = !data.isEmptyHistory && settingsHelper.isBalanceVisible(),
                        emptyStateTitle = title,
                        emptyStateSubtitle = subTitle,
                        isShowRiskDisclaimer = result.isShowRiskDisclaimer && !isPortfolioEmpty,
                        riskDisclaimerUrl = result.riskDisclaimerUrl,
                        isNormeTecActionVisible = result.isNormeTecActionVisible,
                    ),
                )
        }

        /**
         * Keeps the last data and attaches the error with an empty message, ending the loading
         * state.
         */
        override fun onError(e: Throwable) {
            _state.value =
                LceState(
                    false,
                    data = _state.value?.data,
                    error = UseCaseError("", e, Unit),
                )
        }
    }

    /**
     * Holds the balances of the account that was selected when the request started, so the rows
     * match that request even if the selection changes meanwhile.
     */
    inner class BalanceHistoryObserver(
        private val balances: List<Balance>,
    ) : DisposableSingleObserver<GetBalanceHistory.Result>() {
        override fun onSuccess(result: GetBalanceHistory.Result) {
            val chartHistory = result.balanceHistory
            // Passes the published account rows in, so PortfolioData can update the selected
            // account's entry with the new history.
            val data =
                PortfolioData.create(
                    balances,
                    chartHistory,
                    _state.value?.data?.accountItems ?: emptyList(),
                    selectedCounterCurrency,
                    accountId,
                )
            accountItems = data.accountItems
            firstHistoryBalance = data.firstHistoryBalance
            val isBalanceVisible = settingsHelper.isBalanceVisible()
            val isLargeBalancesExists = hasVisibleBalances(currencies, balances)
            // Rebuilds the rows from the stored fields. loadBalanceHistory starts this observer
            // only when selectedCounterCurrency is set, and the shown code never sets it back to
            // null.
            currentItems =
                buildItems(
                    _state.value?.data?.isNormeTecActionVisible ?: false,
                    showRiskDisclaimer,
                    riskDisclaimerUrl,
                    currencies,
                    earnOptions,
                    selectedCounterCurrency!!,
                    balances,
                    isLargeBalancesExists,
                )
            // Nothing is published when no state exists yet. Otherwise only the rows, account
            // rows, visibility and chart fields change.
            _state.value =
                _state.value?.copy(
                    data =
                    _state.value?.data?.copy(
                        items = currentItems,
                        accountItems = data.accountItems,
                        showBalance = isBalanceVisible,
                        isPositiveBalanceChange = data.isPositiveBalanceChange,
                        chartData = data.chartEntries,
                        isEmptyChart = data.isEmptyHistory,
                        isShowBalanceChange = !data.isEmptyHistory && isBalanceVisible,
                    ),
                )
        }

        /**
         * History failures are only logged. The state, including the chart, stays as it was.
         */
        override fun onError(e: Throwable) {
            Timber2.error(e)
        }
    }
}
