/*
 * Loads the transactions for one trading pair and combines them with that pair's details from the
 * trading-pairs list. execute requests the transactions and flatMaps each response through
 * TransactionsFlatMapper. That mapper maps the trading-pairs Single through PairResultMapper to
 * build the Result. The trading-pairs Single is created when execute runs, but it is subscribed
 * only after a transactions response arrives.
 */
package net.solrarel.appdomain.useCase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.model.remote.Transaction
import net.solrarel.data.model.remote.TransactionIntervalType
import net.solrarel.data.useCase.api.RefreshableFetchUseCase
import net.solrarel.data.useCase.api.GetTransactions
import retrofit2.Response

class GetPairTransactions(
    private val getTransactions: GetTransactions,
    private val getTradingPairs: RefreshableFetchUseCase
) : SingleUseCase<GetPairTransactions.Params, GetPairTransactions.Result>() {

    /**
     * Delegates to execute, so both entry points build the same chain.
     */
    override fun createSingle(params: Params): Single<Result> {
        return execute(params)
    }

    fun execute(params: Params): Single<Result> {
        val observable = getTransactions.fetchTransactions(
            GetTransactions.Params(
                tradingPair = params.tradingPair,
                intervalType = params.intervalType
            )
        )
        // doExecute runs with default Params on every execute call; an error from either Single
        // fails the returned Single.
        val mapper = TransactionsFlatMapper(
            getTradingPairs.doExecute(RefreshableFetchUseCase.Params()),
            params
        )
        return observable.flatMap(mapper)
    }

    data class Params(
        val tradingPair: String,
        val intervalType: TransactionIntervalType? = null
    )

    data class Result(
        val transactions: List<Transaction>,
        val tradingPair: TradingPair
    )

    private class TransactionsFlatMapper(
        private val tradingPairsSingle: Single<List<TradingPair>>,
        private val params: Params
    ) : Function<Response<List<Transaction>>, SingleSource<Result>> {

        /**
         * Called once per transactions response; errors from the trading-pairs Single pass
         * straight through to the result.
         */
        override fun apply(transactionsResponse: Response<List<Transaction>>): SingleSource<Result> {
            val mapper = PairResultMapper(transactionsResponse, params)
            return tradingPairsSingle.map(mapper)
        }

        private class PairResultMapper(
            private val transactionsResponse: Response<List<Transaction>>,
            private val params: Params
        ) : Function<List<TradingPair>, Result> {

            override fun apply(tradingPairs: List<TradingPair>): Result {
                // Retrofit gives a null body for unsuccessful HTTP responses, so those yield an
                // empty transaction list rather than an error.
                val transactions = transactionsResponse.body()?.toMutableList() ?: emptyList()
                // The requested pair is expected to be among the known trading pairs.
                val tradingPair = tradingPairs.find {
                    // Matching ignores case, so a request for "btc_usd" finds a pair listed as
                    // "BTC_USD". If nothing matches, the non-null assertion throws and the Single
                    // ends with that error.
                    it.pair.equals(params.tradingPair, ignoreCase = true)
                }!!
                return Result(
                    transactions = transactions,
                    tradingPair = tradingPair
                )
            }
        }
    }
}
