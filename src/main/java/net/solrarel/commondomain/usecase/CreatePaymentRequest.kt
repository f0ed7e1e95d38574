/*
 * Builds a direct-flow payment request from the given parameters, sends it through the repository
 * and turns the HTTP response into a Result. A successful response carries the server's payment
 * request, while a failed one carries no request, a response type picked from the parsed error
 * code, and the error message if one was parsed.
 */
package net.solrarel.commondomain.usecase

import com.google.gson.Gson
import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal
import net.solrarel.data.AppRepository
import app.error.SingleUseCase
import net.solrarel.data.model.remote.payment.PaymentMethodType
import net.solrarel.data.model.remote.payment.PaymentMethodFlow
import net.solrarel.data.model.remote.request.AchPaymentRequestPayload
import net.solrarel.data.model.remote.payment.PaymentRequest
import net.solrarel.data.model.remote.request.CreatePaymentRequestBody
import net.solrarel.data.model.remote.response.ApiError
import org.joda.time.DateTime

class CreatePaymentRequest(private val appRepository: AppRepository) : SingleUseCase<CreatePaymentRequest.Params, CreatePaymentRequest.Result>() {
	override fun createSingle(params: Params): Single<Result> {
		with(params) {
			// toPlainString keeps the amount out of scientific notation, so a BigDecimal of 1E+2
			// is sent as "100"; the timestamp goes out as epoch milliseconds.
			val requestBody = CreatePaymentRequestBody(
				paymentMethodType,
				PaymentMethodFlow.DIRECT,
				amount.toPlainString(),
				currency,
				payload = AchPaymentRequestPayload(paymentMethodId, timestamp.millis)
			)
			return appRepository.createPaymentRequest(requestBody)
				.map { response ->
					if (response.isSuccessful) {
						Result(response.body()!!.paymentRequest, ResponseType.SUCCESS)
					} else {
						// An unparsable error body leaves the error unknown
						val errorParsed = try {
							Gson().fromJson(response.errorBody()?.string(), ApiError::class.java)
						} catch (ex: Exception) { null }
						// Only an exact "plaid-connectivity" code selects the connectivity type;
						// any other code, a missing body or a parse failure gives OTHER.
						Result(null, if (errorParsed?.code == "plaid-connectivity") ResponseType.PLAID_CONNECTIVITY_ISSUE else ResponseType.OTHER, errorParsed?.message)
					}
				}
		}
	}

	/**
	 * The error defaults to null and is only filled on the failure branch.
	 */
	data class Result(val paymentRequest: PaymentRequest?,
					  val responseType: ResponseType,
					  val error: String? = null)
	enum class ResponseType {
		SUCCESS,
		PLAID_CONNECTIVITY_ISSUE,
		OTHER
	}

	data class Params(
		val timestamp: DateTime,
		val amount: BigDecimal,
		val currency: String,
		val paymentMethodId: String,
		val paymentMethodType: PaymentMethodType
	)
}
