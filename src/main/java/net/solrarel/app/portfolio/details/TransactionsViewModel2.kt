/*
 * Pages through the user's transactions from TransferDataUseCase, 100 rows per request, filtered
 * by type and currency, and turns each page into list rows under period headers. The filterBy
 * functions, reload and loadNextPage set the page and filter fields and call fetchTransactions.
 * LoadTransactionsObserver then updates isLoading, isLastPage, userTransactions and
 * transactionsState and hands the new state to publishState. Nothing is fetched until one of those
 * calls is made.
 */
package net.solrarel.app.portfolio.details

import net.solrarel.app.base.BaseViewModel
import app.common.SingleLiveEvent
import app.error.UseCaseError
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import logging.Timber2
import net.solrarel.app.R
import net.solrarel.app.transactions.adapter.LoadingItem
import net.solrarel.app.transactions.adapter.PeriodItem
import net.solrarel.app.transactions.adapter.TransactionItem
import net.solrarel.app.transactions.adapter.TransactionListItem
import net.solrarel.appdomain.useCase.TransferDataUseCase
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.UserTransaction
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime
import app.prefs.PreferenceStore
import app.files.ScreenContext

abstract class TransactionsViewModel2(
    private val getUserTransactionsModel: TransferDataUseCase,
    private val settingsHelper: PreferenceStore,
    private val resourceProvider: ScreenContext
): BaseViewModel() {

    /**
     * Currency filter sent with each request; null asks for every currency.
     */
    private var currencyCode: String? = null

    /**
     * Limits the list to one currency; null lists every currency. Takes effect on the next fetch.
     */
    protected fun setCurrencyCode(code: String?) {
        currencyCode = code
    }
    /**
     * Type filter sent with each request; null means every type.
     */
    private var transactionType: String? = null
    protected var transactionsState: TransactionsState = TransactionsState(
        resourceProvider.getString(R.string.transactions_title),
        resourceProvider.getString(R.string.transactions_filter_currency_all)
    )

    val transactionClickNotification = SingleLiveEvent<UserTransaction>()

    /**
     * All transactions loaded since the last reset, in page order, with each page sorted newest
     * first.
     */
    protected var userTransactions: List<UserTransaction> = listOf()

    var isLoading = true
        private set
    /**
     * Starts true. A reset fetch sets it false, and only a page that comes back empty sets it true
     * again, so a page of 40 rows still leaves it false.
     */
    var isLastPage = true
        private set
    /**
     * One-based page number sent with each request. loadNextPage raises it before fetching, and
     * onError lowers it again when that page fails.
     */
    private var page = 1

    private fun fetchTransactions(resetData: Boolean) {
        // A reset goes back to page 1 and allows more pages; a non-reset call uses whatever page
        // loadNextPage set.
        if (resetData) {
            page = 1
            isLastPage = false
        }

        val settingsCurrencyCode = settingsHelper.getCurrencyCode()
        getUserTransactionsModel.dispose()
        // Each request carries a new observer that remembers whether it was a reset.
        getUserTransactionsModel.subscribeSingle(
            LoadTransactionsObserver(resetData),
            TransferDataUseCase.TransferDataParams(
                page,
                100,
                currencyCode,
                settingsCurrencyCode,
                transactionType
            ),
            SchedulerTransformers.transformer()
        )
    }

    /**
     * Each filterBy function acts only when the type changes: it restarts from page 1, then
     * updates the filter title and publishes at once. Calling filterByAll while already
     * unfiltered, including before any other filter has been set, does nothing.
     */
    fun filterByAll() {
        if (transactionType != null) {
            transactionType = null
            fetchTransactions(true)
            transactionsState = transactionsState.copy(
                filterTitle = resourceProvider.getString(R.string.transactions_filter_type_all)
            )
            publishState(transactionsState)
        }
    }

    fun filterByBuy() {
        // The type string goes to the request as is, and a second filterByBuy in a row is a no-op.
        if (transactionType != "buy") {
            transactionType = "buy"
            fetchTransactions(true)
            transactionsState = transactionsState.copy(
                filterTitle = resourceProvider.getString(R.string.transactions_filter_type_buy)
            )
            publishState(transactionsState)
        }
    }

    fun filterByDeposit() {
        if (transactionType != "deposit") {
            transactionType = "deposit"
            fetchTransactions(true)
            transactionsState = transactionsState.copy(
                filterTitle = resourceProvider.getString(R.string.transactions_filter_type_deposit)
            )
            publishState(transactionsState)
        }
    }

    fun filterByEarn() {
        if (transactionType != "earn") {
            transactionType = "earn"
            fetchTransactions(true)
            transactionsState = transactionsState.copy(
                filterTitle = resourceProvider.getString(R.string.transactions_filter_earn)
            )
            publishState(transactionsState)
        }
    }

    fun filterByReferralReward() {
        if (transactionType != "referral_reward") {
            transactionType = "referral_reward"
            fetchTransactions(true)
            transactionsState = transactionsState.copy(
                filterTitle = resourceProvider.getString(R.string.transactions_filter_reward)
            )
            publishState(transactionsState)
        }
    }

    fun filterBySell() {
        if (transactionType != "sell") {
            transactionType = "sell"
            fetchTransactions(true)
            transactionsState = transactionsState.copy(
                filterTitle = resourceProvider.getString(R.string.transactions_filter_type_sell)
            )
            publishState(transactionsState)
        }
    }

    fun filterByTransfer() {
        if (transactionType != "transfer") {
            transactionType = "transfer"
            fetchTransactions(true)
            transactionsState = transactionsState.copy(
                filterTitle = resourceProvider.getString(R.string.transactions_filter_type_transfer)
            )
            publishState(transactionsState)
        }
    }

    fun filterByWithdrawal() {
        if (transactionType != "withdrawal") {
            transactionType = "withdrawal"
            fetchTransactions(true)
            transactionsState = transactionsState.copy(
                filterTitle = resourceProvider.getString(R.string.transactions_filter_type_withdrawal)
            )
            publishState(transactionsState)
        }
    }

    /**
     * Searches every page fetched since the last reset. An unknown id posts nothing.
     */
    fun notifyTransactionClicked(id: String) {
        userTransactions
            .firstOrNull { it.id == id }
            ?.run {
                transactionClickNotification.postValue(this)
        }
    }

    /**
     * Hooks for subclasses: onFetchStarted runs as each fetch subscribes, showError runs on a
     * failed fetch, and publishState receives every new state.
     */
    abstract fun onFetchStarted(resetData: Boolean)
    abstract fun showError(error: UseCaseError)
    abstract fun publishState(state: TransactionsState)

    /**
     * Works like setCurrencyCode but cannot clear the filter. Neither one refetches, so the change
     * applies from the next fetch.
     */
    protected fun updateCurrencyCode(currencyCode: String) {
        this.currencyCode = currencyCode
    }

    override fun onCleared() {
        super.onCleared()
        getUserTransactionsModel.dispose()
    }

    fun loadNextPage() {
        // The page is raised before the request. If that request fails, onError lowers it so the
        // same page is asked for next time; for example, a failed page 3 leaves page at 2.
        page += 1
        // minus drops the first LoadingItem row, and the shortened list is published before the
        // next page is requested.
        val list = transactionsState.items
            .minus(LoadingItem.INSTANCE)
        publishState(transactionsState.copy(items = list))
        fetchTransactions(false)
    }

    /**
     * Restarts from page 1 with the current type and currency filters; subclasses may override it.
     */
    open fun reload() {
        fetchTransactions(true)
    }

    /**
     * Reports a tapped transaction through transactionClickNotification; an id not on the list is
     * ignored.
     */
    fun openTransaction(id: String) {
        userTransactions.firstOrNull { it.id == id }?.let { transactionClickNotification.value = it }
    }

    // Orders transactions newest first
    private class TransactionDateComparator : Comparator<UserTransaction> {
        /**
         * The arguments are swapped, rhs before lhs, so later datetimes compare as smaller. Both
         * strings are parsed again on every comparison.
         */
        override fun compare(lhs: UserTransaction, rhs: UserTransaction): Int =
            compareValues(
                LocalDateTime.parse(rhs.datetime),
                LocalDateTime.parse(lhs.datetime)
            )
    }

    inner class LoadTransactionsObserver(private val resetData: Boolean) :  DisposableSingleObserver<TransferDataUseCase.TransferData>() {

        private val formatter = org.joda.time.format.DateTimeFormat.forPattern("dd MMMM yyyy").withZone(DateTimeZone.getDefault())

        override fun onStart() {
            super.onStart()
            isLoading = true
            onFetchStarted(resetData)
        }

        /**
         * Sorts the page, merges it into userTransactions and builds header and transaction rows.
         * It then appends to or replaces the list depending on resetData and publishes the result
         * with an updated count label.
         */
        fun handleResult(data: TransferDataUseCase.TransferData) {
            isLoading = false

            // The thresholds are measured back from the current UTC time: one day, one week, one
            // month and one year.
            val now = DateTime.now(DateTimeZone.UTC)
            val todayTimestamp = now.minusDays(1)
            val yesterdayTimestamp = now.minusWeeks(1)
            val weekAgoTimestamp = now.minusMonths(1)
            val monthAgoTimestamp = now.minusYears(1)

            val dayAgoText = resourceProvider.getString(R.string.transaction_list_day_ago)
            val weekAgoText = resourceProvider.getString(R.string.transaction_list_week_ago)
            val monthAgoText = resourceProvider.getString(R.string.transaction_list_month_ago)

            val transactionList = data.transactions.sortedWith(TransactionDateComparator())
            userTransactions = if (resetData) transactionList else userTransactions + transactionList

            isLastPage = transactionList.isEmpty()
            // For a next page, starts from the last header already shown, so a page that continues
            // the same period adds no duplicate header.
            var periodLabel =
                if (!resetData) {
                    transactionsState.items.lastOrNull { it is PeriodItem }
                        ?.let { (it as PeriodItem).getPeriodText() }
                        .orEmpty()
            } else {
                ""
            }
            val items = mutableListOf<TransactionListItem>()
            for (item in transactionList) {
                val txDT = DateTime(item.datetime, DateTimeZone.UTC)
                val isThisMonth = txDT.isAfter(todayTimestamp)
                val isWeekAgo = txDT.isAfter(yesterdayTimestamp)
                val isMonthAgo = txDT.isAfter(weekAgoTimestamp)
                val isLastMonth = txDT.isAfter(monthAgoTimestamp)

                // Picks the first window the transaction falls in. For example, one 3 days old
                // gets weekAgoText, one 10 days old gets monthAgoText, one 5 months old gets its
                // month and year, and one older than a year gets just the year.
                val thisPeriodLabel = when {
                    isThisMonth -> dayAgoText
                    isWeekAgo -> weekAgoText
                    isMonthAgo -> monthAgoText
                    isLastMonth -> txDT.toString("MMMM yyyy")
                    else -> txDT.toString("yyyy")
                }
                // A header is added only when the label changes, so a run of same-period
                // transactions in the newest-first page shares one header.
                if (thisPeriodLabel != periodLabel) {
                    items += PeriodItem(thisPeriodLabel)
                    periodLabel = thisPeriodLabel
                }

                items += TransactionItem.create(resourceProvider, item, data.currencies, data.tradingPairs)
            }

            val allItems = if (!resetData) {
                transactionsState.items + items
            } else items
            val itemsFiltered = allItems.filterNot { it is LoadingItem }
            // Only TransactionItem rows are counted, so 4 headers and 150 transactions give the
            // title followed by (150).
            val txCount = itemsFiltered.count { it is TransactionItem }
            val txLabel = "${resourceProvider.getString(R.string.transactions_title)} ($txCount)"

            transactionsState = transactionsState.copy(
                transactionsLabel = txLabel,
                items = itemsFiltered
            ).also(::publishState)
        }

        override fun onError(e: Throwable) {
            Timber2.e(e)
            isLoading = false
            // Only a failed next page rolls the page number back; a failed reset stays on page 1.
            if (!resetData) page--
            showError(UseCaseError("", e, Unit))
        }

        override fun onSuccess(value: TransferDataUseCase.TransferData) {
            handleResult(value)
        }
    }
}
