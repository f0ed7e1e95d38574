/*
 * Loads the data for the orders screen: currencies, trading pairs, one page of orders and the
 * currently selected trading pair. These are fetched in parallel through Single.zip and merged by
 * a stateless mapper. Paging and filter values from the params go only to the orders fetch. The
 * selected pair comes from SelectTradingPairUseCase with default params. createSingle hands off to
 * loadOrdersScreenData.
 */
package net.solrarel.appdomain.useCase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function4
import net.solrarel.commondomain.usecase.SelectTradingPairUseCase
import net.solrarel.commondomain.usecase.SelectTradingPairUseCase.SelectTradingPairResult
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.model.remote.trade.response.Order
import net.solrarel.data.useCase.api.FetchWithRefreshFlag
import net.solrarel.data.useCase.api.GetOrdersUseCase
import net.solrarel.data.useCase.api.RefreshableFetchUseCase

class GetOrdersScreenData(
    private val getCurrencies: FetchWithRefreshFlag,
    private val getTradingPairs: RefreshableFetchUseCase,
    private val getOrders: GetOrdersUseCase,
    private val getSelectedTradingPair: SelectTradingPairUseCase
) : SingleUseCase<GetOrdersScreenData.GetOrdersScreenDataParams, GetOrdersScreenData.GetOrdersScreenDataResult>() {

    override fun createSingle(params: GetOrdersScreenDataParams): Single<GetOrdersScreenDataResult> {
        return loadOrdersScreenData(params)
    }

    /**
     * The result is emitted only when all four sources succeed, and any single failure fails the
     * whole Single. Even if params.tradingPair is set, the selected pair is still found
     * independently by SelectTradingPairUseCase.
     */
    fun loadOrdersScreenData(params: GetOrdersScreenDataParams): Single<GetOrdersScreenDataResult> =
        Single.zip(
            getCurrencies.fetch(FetchWithRefreshFlag.Params()),
            getTradingPairs.doExecute(RefreshableFetchUseCase.Params()),
            getOrders.fetchOrders(
                GetOrdersUseCase.GetOrdersParams(
                    page = params.page,
                    perPage = params.perPage,
                    account = params.account,
                    tradingPair = params.tradingPair
                )
            ),
            getSelectedTradingPair.selectTradingPair(SelectTradingPairUseCase.SelectTradingPairParams()),
            GetOrdersScreenDataMapper
        )

    /**
     * The type argument order must match the order of sources given to zip: currencies, trading
     * pairs, orders, then selection result.
     */
    object GetOrdersScreenDataMapper : Function4<
            List<Currency>,
            List<TradingPair>,
            List<Order>,
            SelectTradingPairResult, GetOrdersScreenDataResult> {
        override fun apply(
            currencies: List<Currency>,
            tradingPairs: List<TradingPair>,
            openOrders: List<Order>,
            selectTradingPairResult: SelectTradingPairResult
        ): GetOrdersScreenDataResult = createResult(
            currencies,
            tradingPairs,
            openOrders,
            selectTradingPairResult
        )

        private fun createResult(
            currencies: List<Currency>,
            tradingPairs: List<TradingPair>,
            openOrders: List<Order>,
            selectTradingPairResult: SelectTradingPairResult
        ): GetOrdersScreenDataResult {
            // Only selectedTradingPair is taken from the selection result. The orders list is
            // stored under openOrders exactly as GetOrdersUseCase returned it.
            return GetOrdersScreenDataResult(
                openOrders = openOrders,
                currencies = currencies,
                tradingPairs = tradingPairs,
                selectedTradingPair = selectTradingPairResult.selectedTradingPair
            )
        }
    }

    /**
     * page and perPage are mutable vars, so the same params object can be changed between calls,
     * for example to move to another page. account and tradingPair default to null.
     */
    data class GetOrdersScreenDataParams(
        var page: Int?,
        var perPage: Int?,
        val account: String? = null,
        val tradingPair: String? = null
    )

    /**
     * selectedTradingPair is non-null, so a selection result always has to supply a pair for this
     * result to be built.
     */
    data class GetOrdersScreenDataResult(
        val openOrders: List<Order>,
        val currencies: List<Currency>,
        val tradingPairs: List<TradingPair>,
        val selectedTradingPair: TradingPair
    )
}
