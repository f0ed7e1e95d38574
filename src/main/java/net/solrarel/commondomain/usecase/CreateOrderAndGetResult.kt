/*
 * Places a trade order and turns the settled order into a summary of what was exchanged.
 * createSingle sends the order and branches on the HTTP response. On success it fetches the order
 * by id through retryWhenRequestLimitError, then zips the currency and trading-pair lists and sums
 * the order's transactions into a SUCCESS Result. On failure it reads the error body with Gson
 * into a FAIL Result whose data fields are null.
 */
package net.solrarel.commondomain.usecase

import com.google.gson.Gson
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import java.math.BigDecimal
import net.solrarel.data.AppRepository
import app.core.data.extensions.getMarketCurrency
import app.core.data.extensions.retryWhenRequestLimitError
import app.providers.CookiesProvider
import app.error.SingleUseCase
import app.core.data.usecase.impl.GetTradingPairs
import net.solrarel.data.model.local.enums.TradeType
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.OrderStatus
import net.solrarel.data.model.remote.OrderSubType
import net.solrarel.data.model.remote.OrderType
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.model.remote.response.ApiError
import net.solrarel.data.model.remote.trade.request.CreateOrderBody
import net.solrarel.data.model.remote.trade.request.CreateOrderBodyWrapper

data class CreateOrderAndGetResult(
    private val appRepository: AppRepository,
    private val cookiesProvider: CookiesProvider,
    private val getTradingPairs: GetTradingPairs
) : SingleUseCase<CreateOrderAndGetResult.Params, CreateOrderAndGetResult.Result>() {

    override fun createSingle(params: Params): Single<Result> {


        // Arguments are positional, so they follow the CreateOrderBody constructor order rather
        // than the declaration order of Params.
        val body = CreateOrderBody(
            params.account,
            params.amount,
            params.pair,
            params.subType,
            params.type,
            params.price,
            params.limitPrice,
            params.trailing
        )

        // Converted to Flowables so they can be chained with flatMap and zip. The currency and
        // pair lists are combined only after the order data has arrived.
        val currenciesSingle = appRepository.getAllCurrencies().toFlowable()
        val pairsSingle = getTradingPairs.buildUseCaseSingle(GetTradingPairs.Params()).toFlowable()
        val newOrder = appRepository.createOrder(CreateOrderBodyWrapper(body)).toFlowable()

        return newOrder.flatMap {
            if (it.isSuccessful) {

                // The id of the newly created order is read from the success body and used to
                // fetch the order.
                val order = appRepository.getOrder(it.body()!!.data.id).toFlowable()

                // Poll the order until it is finished or canceled
                order.retryWhenRequestLimitError(5, 1L) {
                    // The order counts as settled when its status string equals the FINISHED or
                    // CANCELED status.
                    it.data.status == OrderStatus.FINISHED.status || it.data.status == OrderStatus.CANCELED.status
                }.flatMap { orderData ->

                    Flowable.zip(currenciesSingle, pairsSingle, object :
                        BiFunction<List<Currency>, List<TradingPair>, Result> {
                        override fun apply(
                            allCurrencies: List<Currency>,
                            pairs: List<TradingPair>
                        ): Result {

                            val data = orderData.data
                            // The base currency code comes from the first transaction only, while
                            // the amounts are summed across every transaction. For example,
                            // from-amounts 0.5 and 0.25 give a baseAmount of 0.75.
                            val baseCurrencyCode = data.transactions!!.first().from.currency.getMarketCurrency()
                            val baseAmount = data.transactions?.map { transaction -> transaction.from.amount }?.fold(BigDecimal.ZERO) { acc, amount ->
                                acc.add(
                                    amount.toBigDecimal()
                                )
                            }
                            // The counter side mirrors the base side, but it uses the to leg of
                            // each transaction.
                            val counterCurrencyCode = data.transactions!!.first().to.currency.getMarketCurrency()
                            val counterAmount = data.transactions?.map { transaction -> transaction.to.amount }?.fold(BigDecimal.ZERO) { acc, amount ->
                                acc.add(
                                    amount.toBigDecimal()
                                )
                            }

                            // Fees are added to a running total that starts from BigDecimal.ZERO,
                            // just like the amounts.
                            val feeAmount = data.transactions?.map { transaction -> transaction.fee }?.fold(BigDecimal.ZERO) { acc, fee -> acc.add(fee.toBigDecimal()) }

                            // Any order type other than BUY maps to SELL.
                            val orderType = if (data.type == OrderType.BUY) TradeType.BUY else TradeType.SELL
                            // If the pair or either currency is not found, the not-null assertion
                            // throws. Inside zip, that exception becomes an error of the returned
                            // Single. Currency codes are matched ignoring case.
                            val tradingPair = pairs.find { it.pair == data.pair }!!
                            val baseCurrency = allCurrencies.find { it.code.equals(baseCurrencyCode, ignoreCase = true) }!!
                            val counterCurrency = allCurrencies.find { it.code.equals(counterCurrencyCode, ignoreCase = true) }!!

                            return Result(
                                baseCurrency,
                                counterCurrency,
                                tradingPair,
                                baseAmount,
                                counterAmount,
                                feeAmount,
                                orderType,
                                ResponseType.SUCCESS
                            )
                        }

                    })

                }

            } else {

                var error: ApiError? = null
                try {
                    // If the error body is missing or cannot be parsed as an ApiError, error stays
                    // null and the Result carries no message.
                    error = Gson().fromJson<ApiError>(it.errorBody()?.string(), ApiError::class.java)
                } catch (exception: Exception) {
                }

                var errorMessage: String? = null
                if (error?.message != null) {
                    errorMessage = error.message
                }

                // Every data field is null here, so callers must check responseType before reading
                // them.
                Flowable.just(
                    Result(
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        ResponseType.FAIL,
                        errorMessage
                    )
                )

            }
        }.singleOrError()
    }

    /**
     * The fields from baseCurrency through tradeType are filled only on SUCCESS. The error field
     * is set only on FAIL, and only when the server supplied a message.
     */
    data class Result(
        val baseCurrency: Currency?,
        val counterCurrency: Currency?,
        val tradingPair: TradingPair?,
        val baseAmount: BigDecimal?,
        val counterAmount: BigDecimal?,
        val feeAmount: BigDecimal?,
        val tradeType: TradeType?, val responseType: ResponseType,
        val error: String? = null
    )

    data class Params(
        val amount: BigDecimal,
        val price: BigDecimal?,
        val limitPrice: BigDecimal?,
        val pair: String,
        val type: OrderType,
        val subType: OrderSubType,
        val trailing: Boolean?,
        val account: String
    )

    /**
     * Tells callers whether the order was placed and settled, or whether the create request was
     * rejected.
     */
    enum class ResponseType {
        SUCCESS, FAIL
    }

}
