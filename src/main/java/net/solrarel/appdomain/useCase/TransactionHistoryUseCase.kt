/*
 * Loads one page of the user's transactions together with the currency list and trading pairs by
 * zipping three Singles. The request parameters pass field by field into the transaction fetch,
 * and createResult wraps the three lists once all have emitted. An error from any source fails the
 * whole result. createSingle only delegates to loadTransactionHistory.
 */
package net.solrarel.appdomain.useCase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.model.remote.UserTransaction
import net.solrarel.data.useCase.api.FetchWithRefreshFlag
import net.solrarel.data.useCase.api.GetUserTransactions
import net.solrarel.data.useCase.api.RefreshableFetchUseCase

class TransactionHistoryUseCase(
    private val getCurrencies: FetchWithRefreshFlag,
    private val getTradingPairs: RefreshableFetchUseCase,
    private val getUserTransactions: GetUserTransactions
): SingleUseCase<TransactionHistoryUseCase.TransactionHistoryParams, TransactionHistoryUseCase.TransactionHistoryResult>() {

    /**
     * page and perPage are var, so they can change after construction; every field, null or not,
     * is forwarded unchanged.
     */
    data class TransactionHistoryParams(
        var page: Int?,
        var perPage: Int?,
        val from: String?,
        val to: String?,
        val currency: String?,
        val counter: String?,
        val type: String?
    ) {
        override fun toString(): String =
            "Params(page=$page, perPage=$perPage, from=$from, to=$to, currency=$currency, counter=$counter, type=$type)"
    }

    data class TransactionHistoryResult(
        val currencies: List<Currency>,
        val tradingPairs: List<TradingPair>,
        val transactions: List<UserTransaction>
    ) {
        override fun toString(): String =
            "Result(currencies=$currencies, tradingPairs=$tradingPairs, transactions=$transactions)"
    }

    /**
     * Currencies and trading pairs are fetched with default params on every call, alongside the
     * filtered transaction request.
     */
    fun loadTransactionHistory(params: TransactionHistoryParams): Single<TransactionHistoryResult> =
        Single.zip(
            getCurrencies.fetch(FetchWithRefreshFlag.FetchWithRefreshFlagParams()),
            getTradingPairs.doExecute(RefreshableFetchUseCase.RefreshableFetchParams()),
            getUserTransactions.fetchUserTransactions(
                GetUserTransactions.Params(
                    params.page,
                    params.perPage,
                    params.from,
                    params.to,
                    params.currency,
                    params.counter,
                    params.type
                )
            ),
            ::createResult
        )

    /**
     * Parameters arrive in the order of the zip sources: currencies, trading pairs, then
     * transactions; the lists are stored without filtering.
     */
    private fun createResult(
        _currencies: List<Currency>,
        _tradingPairs: List<TradingPair>,
        _transactions: List<UserTransaction>
    ): TransactionHistoryResult =
        TransactionHistoryResult(
            _currencies,
            _tradingPairs,
            _transactions
        )

    /**
     * Delegates to loadTransactionHistory so the use case framework and direct callers share one
     * path.
     */
    override fun createSingle(params: TransactionHistoryParams): Single<TransactionHistoryResult> =
        loadTransactionHistory(params)

}
