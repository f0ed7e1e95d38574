/*
 * Sends one create-payment request built from CreatePaymentParams and maps the HTTP response into
 * a CreatePaymentResult. A successful response yields the returned PaymentRequest with SUCCESS. A
 * failed one is parsed as an ApiError whose code selects the PaymentResponseType, and the
 * ApiError's message is carried as the error text.
 */
package net.solrarel.commondomain.usecase.payment

import com.google.gson.Gson
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.math.BigDecimal
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.payment.PaymentMethodFlow
import net.solrarel.data.model.remote.payment.PaymentMethodType
import net.solrarel.data.model.remote.payment.PaymentRequest
import net.solrarel.data.model.remote.payment.PaymentRequestWrapper
import net.solrarel.data.model.remote.request.CreatePaymentRequestBody
import net.solrarel.data.model.remote.request.PaymentRequestPayload
import net.solrarel.data.model.remote.response.ApiError
import retrofit2.Response
import app.error.SingleUseCase

class CreatePaymentRequestUseCase(
    private val appRepository: AppRepository,
) : SingleUseCase<CreatePaymentRequestUseCase.CreatePaymentParams, CreatePaymentRequestUseCase.CreatePaymentResult>() {

    data class CreatePaymentParams(
        val amount: BigDecimal,
        val currency: String,
        val counterCurrency: String? = null,
        val paymentMethodType: PaymentMethodType,
        val paymentMethodFlow: PaymentMethodFlow,
        val simpleAppExternalId: String? = null,
        val payload: PaymentRequestPayload,
    )

    /**
     * value is the API error code each constant is matched against. SUCCESS is never matched in
     * the error branch, so an error coded "success" falls through to OTHER.
     */
    enum class PaymentResponseType(val value: String) {
        SUCCESS("success"),
        PLAID_CONNECTIVITY_ISSUE("plaid-connectivity"),
        PLAID_OUTDATED_CREDENTIALS("outdated-credentials"),
        OTHER("other")
    }

    data class CreatePaymentResult(
        val paymentRequest: PaymentRequest?,
        val responseType: PaymentResponseType,
        val error: String? = null,
    )

    override fun createSingle(params: CreatePaymentParams): Single<CreatePaymentResult> =
        createPaymentRequest(params)

    /**
     * toPlainString keeps the amount out of exponent form: a BigDecimal of 1E+3 is sent as "1000"
     * rather than "1E+3".
     */
    fun createPaymentRequest(
        params: CreatePaymentParams,
    ): Single<CreatePaymentResult> =
        appRepository.createPaymentRequest(
            CreatePaymentRequestBody(
                paymentMethodType = params.paymentMethodType,
                paymentFlow = params.paymentMethodFlow,
                amount = params.amount.toPlainString(),
                currency = params.currency,
                counterCurrency = params.counterCurrency,
                simpleAppExternalId = params.simpleAppExternalId,
                payload = params.payload,
            ),
        ).map(CreatePaymentResponseMapper)

    private object CreatePaymentResponseMapper : Function<Response<*>, CreatePaymentResult> {
        override fun apply(response: Response<*>): CreatePaymentResult = with(response) {
            // A successful response must carry a PaymentRequestWrapper body, because a null body
            // makes the !! throw and the Single fail.
            if (this.isSuccessful) {
                CreatePaymentResult(
                    paymentRequest = (body()!! as PaymentRequestWrapper).paymentRequest,
                    responseType = PaymentResponseType.SUCCESS
                )
            } else {
                var errorResponse: ApiError? = null
                try {
                    val gson = Gson()
                    // A missing error body hands Gson a null string, which it returns as null, so
                    // the result becomes OTHER with no message. Malformed JSON throws, and the
                    // catch below swallows the exception.
                    errorResponse = gson.fromJson(errorBody()?.string(), ApiError::class.java)
                } catch (e: Exception) {
                    // An unparsable error body is reported as OTHER without a message
                }
                // Matching uses the exact code string. For example, code "outdated-credentials"
                // gives PLAID_OUTDATED_CREDENTIALS, while any unknown or null code gives OTHER.
                CreatePaymentResult(
                    paymentRequest = null,
                    responseType = when (errorResponse?.code) {
                        PaymentResponseType.PLAID_CONNECTIVITY_ISSUE.value -> {
                            PaymentResponseType.PLAID_CONNECTIVITY_ISSUE
                        }
                        PaymentResponseType.PLAID_OUTDATED_CREDENTIALS.value -> {
                            PaymentResponseType.PLAID_OUTDATED_CREDENTIALS
                        }
                        else -> {
                            PaymentResponseType.OTHER
                        }
                    },
                    error = errorResponse?.message
                )
            }
        }
    }
}
