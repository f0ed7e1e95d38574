/*
 * Submits a direct payment request for the given amount and payment method, then turns the
 * server's answer into one Result. On a successful response it reads the order id, polls that
 * order until its status is finished or canceled, and joins the order with the currency and
 * trading-pair lists to total amounts and fees. On an unsuccessful response it parses the error
 * body and returns a Result that only has a response type and message. Any exception thrown along
 * the way, such as a currency that cannot be found, ends the Single with an error instead of a
 * Result.
 */
package net.solrarel.commondomain.usecase

import net.solrarel.data.AppRepository
import app.core.data.extensions.repeatUntil
import app.core.data.extensions.toCurrencyCode
import app.error.SingleUseCase
import app.core.data.usecase.impl.GetCurrencies
import app.core.data.usecase.impl.GetTradingPairs
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import java.math.BigDecimal
import net.solrarel.data.model.local.enums.TradeType
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.OrderStatus
import net.solrarel.data.model.remote.OrderType
import net.solrarel.data.model.remote.payment.PaymentMethodType
import net.solrarel.data.model.remote.payment.PaymentMethodFlow
import net.solrarel.data.model.remote.request.AchPaymentRequestPayload
import net.solrarel.data.model.remote.payment.PaymentRequestWrapper
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.model.remote.request.CreatePaymentRequestBody
import net.solrarel.data.model.remote.response.ApiError
import net.solrarel.data.model.remote.trade.response.OrderWrapper
import retrofit2.Response

/**
 * Creates a payment request and fetches the order by the order id from the response of the payment request creation. It will
 * repeat the order fetch and emit only when order's status is [OrderStatus.FINISHED] or [OrderStatus.CANCELED].
 */
class CreatePaymentRequestAndGetResult(
    private val appRepository: AppRepository,
    private val getCurrencies: GetCurrencies,
    private val getTradingPairs: GetTradingPairs
) : SingleUseCase<CreatePaymentRequestAndGetResult.Params, CreatePaymentRequestAndGetResult.Result>() {

    override fun createSingle(params: Params): Single<Result> {
        val paymentMethodType = params.paymentMethodType
        val vaultId = params.paymentMethodId
        // toPlainString keeps the amount out of exponent notation, so 1E+3 is sent as "1000".
        val amount = params.amount.toPlainString()
        val counterCurrency = params.counterCurrency
        val currency = params.currency

        // The payment method id travels as the external id inside the payload, and the flow is
        // always DIRECT.
        val createPaymentRequestBody = CreatePaymentRequestBody(
            paymentMethodType = paymentMethodType,
            amount = amount,
            counterCurrency = counterCurrency,
            currency = currency,
            paymentFlow = PaymentMethodFlow.DIRECT,
            payload = AchPaymentRequestPayload(paymentMethodExternalId = vaultId)
        )

        // Both lookups are consumed only inside the zip below, which runs once per order emitted
        // by the polling step.
        val currencies = getCurrencies.buildUseCaseSingle(GetCurrencies.Params()).toFlowable()
        val tradingPairs = getTradingPairs.buildUseCaseSingle(GetTradingPairs.Params()).toFlowable()

        val createPaymentAndGetOrderFlowable = appRepository.createPaymentRequest(createPaymentRequestBody)
            .toFlowable()
            .flatMap { response: Response<PaymentRequestWrapper> ->
                if (response.isSuccessful) {
                    // A successful response is expected to carry a body; a null body throws here
                    // and fails the Single.
                    val paymentRequest = response.body()!!.paymentRequest

                    // Polling ends once the order's status string equals the status of FINISHED or
                    // CANCELED; a null order id fails with the given message.
                    appRepository.getOrder(checkNotNull(paymentRequest.orderId) { "Payment request has no order id" }).toFlowable()
                        .repeatUntil(
                            5,
                            1L,
                            fetchUntil = { it.data.status == OrderStatus.FINISHED.status || it.data.status == OrderStatus.CANCELED.status }
                        )
                        .flatMap { orderWrapper: OrderWrapper ->
                            Flowable.zip(
                                currencies,
                                tradingPairs,
                                BiFunction { allCurrencies: List<Currency>, allTradingPairs: List<TradingPair> ->
                                    val order = orderWrapper.data
                                    // Currency codes come from the first transaction only, while
                                    // amounts and fees are summed over all transactions; a null or
                                    // empty list throws here.
                                    val transaction = order.transactions!!.first()

                                    // Each amount is parsed from its string form and added to a
                                    // running total, so from-amounts "10.5" and "2" give 12.5; a
                                    // non-numeric string throws NumberFormatException.
                                    val baseAmount = order.transactions?.map {
                                        it.from.amount
                                    }?.fold(BigDecimal.ZERO) { acc, value -> acc.add(BigDecimal(value)) }
                                    val baseCurrencyCode = transaction.from.currency.toCurrencyCode()

                                    // The to-side amounts are summed the same way, giving the
                                    // total in the counter currency.
                                    val counterAmount = order.transactions?.map {
                                        it.to.amount
                                    }?.fold(BigDecimal.ZERO) { acc, value -> acc.add(BigDecimal(value)) }
                                    val counterCurrencyCode = transaction.to.currency.toCurrencyCode()

                                    // Fees are summed across all transactions exactly like the
                                    // amounts.
                                    val fee = order.transactions?.map {
                                        it.fee
                                    }?.fold(BigDecimal.ZERO) { acc, value -> acc.add(BigDecimal(value)) }

                                    // Any order type other than BUY is reported as a sell.
                                    val tradeType = if (order.type == OrderType.BUY) TradeType.BUY else TradeType.SELL
                                    // No trading pair matching the order's pair throws and fails
                                    // the Single.
                                    val pair = allTradingPairs.firstOrNull { it.pair == order.pair }!!

                                    // Codes match regardless of case, so "usd" finds "USD"; a code
                                    // with no match throws and fails the Single.
                                    val curCurrency = allCurrencies.firstOrNull { it.code.equals(baseCurrencyCode, ignoreCase = true) }!!
                                    val counterCurrency = allCurrencies.firstOrNull { it.code.equals(counterCurrencyCode, ignoreCase = true) }!!

                                    Result(
                                        baseCurrency = curCurrency,
                                        counterCurrency = counterCurrency,
                                        tradingPair = pair,
                                        baseAmount = baseAmount,
                                        counterAmount = counterAmount,
                                        feeAmount = fee,
                                        tradeType = tradeType,
                                        responseType = ResponseType.SUCCESS
                                    )
                                }
                            )
                        }
                } else {
                    var apiError: ApiError? = null

                    try {
                        // Reading errorBody().string() consumes the body; with no body Gson
                        // receives null and returns null, leaving apiError unset.
                        apiError = Gson().fromJson<ApiError>(response.errorBody()?.string(), ApiError::class.java)
                    } catch (e: Exception) {
                        // an unreadable error body is reported as OTHER
                    }

                    // Only the error code "plaid-connectivity" gets its own type; a missing or
                    // different code maps to OTHER.
                    val responseType = when (apiError?.code) {
                        "plaid-connectivity" -> ResponseType.PLAID_CONNECTIVITY_ISSUE
                        else -> ResponseType.OTHER
                    }

                    // A failed request still emits an ordinary Result, so callers branch on
                    // responseType rather than on an error signal.
                    Flowable.just(
                        Result(
                            baseCurrency = null,
                            counterCurrency = null,
                            tradingPair = null,
                            baseAmount = null,
                            counterAmount = null,
                            feeAmount = null,
                            tradeType = null,
                            responseType = responseType,
                            error = apiError?.message
                        )
                    )
                }
            }

        // singleOrError fails the Single if the flow completes with no item or emits more than
        // one.
        return createPaymentAndGetOrderFlowable.singleOrError()
    }

    /**
     * Tells callers which branch produced the Result.
     */
    enum class ResponseType {
        SUCCESS,
        PLAID_CONNECTIVITY_ISSUE,
        OTHER
    }

    /**
     * currency and counterCurrency are copied as strings into the request body without validation.
     */
    data class Params(
        val amount: BigDecimal,
        val currency: String,
        val counterCurrency: String,
        val paymentMethodId: String,
        val paymentMethodType: PaymentMethodType
    )

    /**
     * When the payment request fails, every field except responseType and error is null; error
     * carries the server's message, if one was parsed.
     */
    data class Result(
        val baseCurrency: Currency?,
        val counterCurrency: Currency?,
        val tradingPair: TradingPair?,
        val baseAmount: BigDecimal?,
        val counterAmount: BigDecimal?,
        val feeAmount: BigDecimal?,
        val tradeType: TradeType?,
        val responseType: ResponseType,
        val error: String? = null
    )
}
