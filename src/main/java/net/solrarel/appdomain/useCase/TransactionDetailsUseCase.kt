/*
 * Fetches one user transaction by id together with the currency and trading pair lists, and
 * returns all three in a single result. The three Singles are zipped, so the result emits only
 * after each has succeeded and fails if any of them fails. TransactionDetailsCombiner packages the
 * values without changing them.
 */
package net.solrarel.appdomain.useCase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function3
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.model.remote.UserTransaction
import net.solrarel.data.useCase.api.FetchWithRefreshFlag
import net.solrarel.data.useCase.api.GetUserTransactionUseCase
import net.solrarel.data.useCase.api.RefreshableFetchUseCase

class TransactionDetailsUseCase internal constructor(
    private var getUserTransaction: GetUserTransactionUseCase,
    private val getCurrencies: FetchWithRefreshFlag,
    private val getTradingPairs: RefreshableFetchUseCase
) : SingleUseCase<TransactionDetailsUseCase.GetTransactionParams, TransactionDetailsUseCase.GetTransactionDetailsResult>() {
    override fun createSingle(params: GetTransactionParams): Single<GetTransactionDetailsResult> {
        return loadTransaction(params)
    }

    /**
     * The transaction id is the only value taken from params; currencies and trading pairs are
     * fetched with default params.
     */
    fun loadTransaction(params: GetTransactionParams): Single<GetTransactionDetailsResult> {
        return Single.zip(
            getUserTransaction.fetchUserTransaction(GetUserTransactionUseCase.Params(params.id)),
            getCurrencies.fetch(FetchWithRefreshFlag.FetchWithRefreshFlagParams()),
            getTradingPairs.doExecute(RefreshableFetchUseCase.RefreshableFetchParams()),
            TransactionDetailsCombiner,
        )
    }

    data class GetTransactionParams(val id: String)
    data class GetTransactionDetailsResult(
        val transaction: UserTransaction,
        val currencies: List<Currency>,
        val tradingPairs: List<TradingPair>
    )

    /**
     * Stateless singleton shared by every call; the argument order of apply must match the order
     * of sources in loadTransaction's zip.
     */
    object TransactionDetailsCombiner : Function3<UserTransaction,
        List<Currency>,
        List<TradingPair>,
        GetTransactionDetailsResult> {
        override fun apply(
            t1: UserTransaction,
            t2: List<Currency>,
            t3: List<TradingPair>
        ): GetTransactionDetailsResult {
            return combine(t1, t2, t3)
        }

        fun combine(
            transaction: UserTransaction,
            currencies: List<Currency>,
            tradingPairs: List<TradingPair>
        ): GetTransactionDetailsResult {
            // The lists are stored as received, with no filtering by the transaction's currencies
            // or pair.
            return GetTransactionDetailsResult(transaction, currencies, tradingPairs)
        }
    }
}
