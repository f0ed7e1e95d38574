/*
 * Gathers everything needed to show one open order: the order itself plus the user's accounts,
 * currencies and trading pairs. All four are fetched in parallel through Single.zip. The mapper
 * object then packs them into one result without filtering or changing them. createSingle hands
 * off to loadOrderDetails.
 */
package net.solrarel.appdomain.useCase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function4
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.model.remote.account.response.Account
import net.solrarel.data.model.remote.trade.response.Order
import net.solrarel.data.useCase.api.FetchWithRefreshFlag
import net.solrarel.data.useCase.api.GetAccountsWithMain
import net.solrarel.data.useCase.api.GetOrder
import net.solrarel.data.useCase.api.RefreshableFetchUseCase

class GetOpenOrderDetails(
    private val getCurrencies: FetchWithRefreshFlag,
    private val getAccounts: GetAccountsWithMain,
    private val getOrder: GetOrder,
    private val getTradingPairs: RefreshableFetchUseCase
) : SingleUseCase<GetOpenOrderDetails.GetOpenOrderDetailsParams, GetOpenOrderDetails.GetOpenOrderDetailsResult>() {

    override fun createSingle(params: GetOpenOrderDetailsParams): Single<GetOpenOrderDetailsResult> {
        return loadOrderDetails(params)
    }

    /**
     * Only the order fetch uses the caller's orderId; the other three sources use default params.
     * The result is emitted once all four succeed, and the Single fails if any one of them fails.
     */
    fun loadOrderDetails(params: GetOpenOrderDetailsParams): Single<GetOpenOrderDetailsResult> =
        Single.zip(
            getAccounts.getAccounts(GetAccountsWithMain.GetAccountsParams()),
            getCurrencies.fetch(FetchWithRefreshFlag.Params()),
            getTradingPairs.doExecute(RefreshableFetchUseCase.Params()),
            getOrder.fetchOrder(GetOrder.Params(params.orderId)),
            GetOpenOrderDetailsMapper
        )

    /**
     * This is a stateless singleton, so one instance serves every call. Its type arguments must
     * stay in the same order as the sources passed to zip: accounts, currencies, pairs, then
     * order.
     */
    object GetOpenOrderDetailsMapper : Function4<
            List<Account>,
            List<Currency>,
            List<TradingPair>,
            Order, GetOpenOrderDetailsResult> {
        override fun apply(
            accounts: List<Account>,
            t2: List<Currency>,
            t3: List<TradingPair>,
            t4: Order
        ): GetOpenOrderDetailsResult = createResult(accounts, t2, t3, t4)

        private fun createResult(
            accounts: List<Account>,
            currencies: List<Currency>,
            tradingPairs: List<TradingPair>,
            openOrder: Order
        ): GetOpenOrderDetailsResult {
            // The lists are passed on exactly as received, so callers must do their own lookups,
            // such as finding the order's trading pair.
            return GetOpenOrderDetailsResult(
                openOrder = openOrder,
                accounts = accounts,
                currencies = currencies,
                tradingPairs = tradingPairs
            )
        }
    }

    data class GetOpenOrderDetailsParams(
        val orderId: String
    )

    /**
     * This holds the raw fetched data with no links between fields.
     */
    data class GetOpenOrderDetailsResult(
        val openOrder: Order,
        val accounts: List<Account>,
        val currencies: List<Currency>,
        val tradingPairs: List<TradingPair>
    )
}
