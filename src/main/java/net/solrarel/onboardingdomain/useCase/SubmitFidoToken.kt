/*
 * Submits a token body for a given id by passing both straight to AppRepository.submitFidoToken
 * and returning its Single unchanged.
 */
package net.solrarel.onboardingdomain.useCase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.onboarding.request.IxsaFenTokenBody
import net.solrarel.data.model.remote.onboarding.response.IxsaFenToken

class SubmitFidoToken(
    private val appRepository: AppRepository
) : SingleUseCase<SubmitFidoToken.SubmitFidoTokenParams, IxsaFenToken>() {

    override fun createSingle(params: SubmitFidoTokenParams): Single<IxsaFenToken> {
        return appRepository.submitFidoToken(params.id, params.body)
    }

    /**
     * The id and body reach the repository as given, with no checks or mapping applied here.
     */
    data class SubmitFidoTokenParams(val id: String, val body: IxsaFenTokenBody)
}
