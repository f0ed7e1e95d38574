/*
 * Registers a bank account linked through Plaid as an ACH payment method. The first account from
 * the link result and its institution are copied into Plaid request models, with null names and
 * types turned into empty strings, and sent to the repository as a direct ACH creation request. On
 * success the response becomes a Result holding the created method; on failure it holds a response
 * type and an optional message taken from the parsed error body.
 */
package net.solrarel.commondomain.usecase

import net.solrarel.data.AppRepository
import app.error.SingleUseCase
import com.google.gson.Gson
import com.pelleza.link.result.LinkSuccess
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.payment.PaymentMethodProvider
import net.solrarel.data.model.remote.payment.PaymentMethodType
import net.solrarel.data.model.remote.payment.PaymentMethodFlow
import net.solrarel.data.model.remote.payment.PaymentMethodWrapper
import net.solrarel.data.model.remote.request.AchPaymentMethodPayload
import net.solrarel.data.model.remote.PaymentMethods
import net.solrarel.data.model.remote.plaid.PlaidAccount
import net.solrarel.data.model.remote.plaid.PlaidInstitution
import net.solrarel.data.model.remote.plaid.PlaidPaymentMethod
import net.solrarel.data.model.remote.request.CreatePaymentMethodBody
import net.solrarel.data.model.remote.response.ApiError
import retrofit2.Response

class CreateAchPaymentMethod(
    private val appRepository: AppRepository
) : SingleUseCase<CreateAchPaymentMethod.Params, CreateAchPaymentMethod.Result>() {
    override fun createSingle(params: Params): Single<Result> {
        // Only the first linked account is used; if there is none, the exception is thrown
        // synchronously from createSingle rather than through the Single.
        val accountId =
            params.linkSuccess.metadata.accounts.firstOrNull() ?: throw IllegalArgumentException("Account cannot be null")

        val plaidAccount = PlaidAccount(
            accountId.accountId,
            accountId.accountName ?: "",
            accountId.accountNumber ?: "",
            accountId.accountType ?: "",
            accountId.accountSubType ?: ""
        )
        val plaidAccounts = listOf(plaidAccount)

        val plaidInstitution = PlaidInstitution(
            params.linkSuccess.metadata.institutionId ?: "",
            params.linkSuccess.metadata.institutionName ?: ""
        )
        // Only the session id and public token of this object are read below.
        val plaidPaymentMethod = PlaidPaymentMethod(
            params.linkSuccess.metadata.linkSessionId,
            params.linkSuccess.publicToken,
            accountId.accountId,
            plaidInstitution,
            plaidAccounts,
            plaidAccount
        )

        return appRepository.createPaymentMethod(
            CreatePaymentMethodBody(
                PaymentMethodFlow.DIRECT,
                PaymentMethodType.ACH,
                AchPaymentMethodPayload(plaidPaymentMethod.linkSessionId, plaidPaymentMethod.publicToken, plaidInstitution, plaidAccounts)
            )
        ).map(
            AchResponseMapper
        )
    }

    private object AchResponseMapper : Function<Response<PaymentMethodWrapper>, Result> {
        override fun apply(t: Response<PaymentMethodWrapper>): Result {
            return if (t.isSuccessful) {
                // The single returned method is wrapped in a one-element list; body() is taken as
                // non-null on success.
                Result(PaymentMethods(listOf(t.body()!!.data)), ResponseType.SUCCESS)
            } else {
                var apiError: ApiError? = null

                // The error body may be missing or not parseable as ApiError
                try {
                    // Gson returns null for a null string, so a missing error body also leaves
                    // apiError null, which maps to OTHER with no message.
                    apiError = Gson().fromJson(t.errorBody()?.string(), ApiError::class.java)
                } catch (ignored: java.lang.Exception) {
                }

                Result(
                    null, if (apiError?.code == "plaid-connectivity") {
                        ResponseType.PLAID_CONNECTIVITY_ISSUE
                    } else {
                        ResponseType.OTHER
                    },
                    apiError?.message
                )
            }
        }
    }

    data class Params(val linkSuccess: LinkSuccess)

    data class Result(
        val paymentMethods: PaymentMethods?,
        val responseType: ResponseType,
        val error: String? = null
    )

    enum class ResponseType {
        SUCCESS, PLAID_CONNECTIVITY_ISSUE, OTHER
    }
}
