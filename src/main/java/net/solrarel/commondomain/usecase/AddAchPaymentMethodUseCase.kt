/*
 * Registers an ACH bank payment method from a successful bank-link result and returns the created
 * method. createSingle only delegates to execute. execute copies the link session, public token,
 * institution and first linked account into a CreatePaymentMethodBody and sends it through the
 * repository. toPaymentMethod then turns the HTTP response into either the created method or an
 * ApiException that fails the Single.
 */
package net.solrarel.commondomain.usecase

import com.pelleza.link.result.LinkSuccess
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.payment.PaymentMethodFlow
import net.solrarel.data.model.remote.payment.PaymentMethodType
import net.solrarel.data.model.remote.plaid.PlaidAccount
import net.solrarel.data.model.remote.plaid.PlaidInstitution
import net.solrarel.data.model.remote.request.AchPaymentMethodPayload
import net.solrarel.data.model.remote.request.CreatePaymentMethodBody
import app.error.SingleUseCase
import app.error.ApiException
import com.google.gson.Gson
import net.solrarel.data.model.remote.payment.PaymentMethodWrapper
import net.solrarel.data.model.remote.response.ApiError
import retrofit2.Response

class AddAchPaymentMethodUseCase(
    private val appRepository: AppRepository,
) : SingleUseCase<AddAchPaymentMethodUseCase.AddAchPaymentMethodParams, PaymentMethodWrapper>() {

    override fun createSingle(params: AddAchPaymentMethodParams): Single<PaymentMethodWrapper> {
        return execute(params)
    }

    fun execute(params: AddAchPaymentMethodParams): Single<PaymentMethodWrapper> {
        val linkSuccess = params.linkSuccess

        // Only the first linked account is sent. When the list is empty, requireNotNull throws
        // IllegalArgumentException while execute runs, before any Single exists, so the caller
        // gets a thrown exception rather than an onError.
        val account = requireNotNull(linkSuccess.metadata.accounts.firstOrNull()) { "Account cannot be null" }

        return appRepository.createPaymentMethod(
            CreatePaymentMethodBody(
                paymentMethodFlow = params.paymentMethodFlow,
                paymentMethodType = PaymentMethodType.ACH,
                payload = AchPaymentMethodPayload(
                    linkSessionId = linkSuccess.metadata.linkSessionId,
                    publicToken = linkSuccess.publicToken,
                    institution = PlaidInstitution(
                        institutionId = linkSuccess.metadata.institution?.id ?: "",
                        institutionName = linkSuccess.metadata.institution?.name ?: "",
                    ),
                    accounts = listOf(
                        PlaidAccount(
                            accountId = account.id,
                            name = account.name.orEmpty(),
                            mask = account.mask.orEmpty(),
                            type = account.subtype.accountType.json,
                            subType = account.subtype.json,
                        ),
                    ),
                ),
            ),
        ).map { response -> toPaymentMethod(response) }
    }

    /**
     * The created method; a refused request fails the Single with an ApiException carrying the
     * error body (null when it can't be read).
     */
    private fun toPaymentMethod(response: Response<PaymentMethodWrapper>): PaymentMethodWrapper {
        // A success status with a null body falls through to the error path, as does any
        // unsuccessful status.
        response.body()?.takeIf { response.isSuccessful }?.let { return it }
        val error = try {
            Gson().fromJson(response.errorBody()?.string(), ApiError::class.java)
        } catch (e: Exception) {
            null
        }
        throw ApiException(error)
    }

    /**
     * paymentMethodFlow is passed unchanged into the request body, while the method type is always
     * ACH.
     */
    data class AddAchPaymentMethodParams(
        val linkSuccess: LinkSuccess,
        val paymentMethodFlow: PaymentMethodFlow,
    )
}
