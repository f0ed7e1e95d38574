/*
 * Updates the token for a given id by passing the id and body straight to
 * AppRepository.updateFidoToken and returning its Single unchanged.
 */
package net.solrarel.onboardingdomain.useCase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.onboarding.request.IxsaFenTokenBody
import net.solrarel.data.model.remote.onboarding.response.IxsaFenToken

class UpdateFidoToken(
    private val appRepository: AppRepository
) : SingleUseCase<UpdateFidoToken.UpdateFidoTokenParams, IxsaFenToken>() {

    override fun createSingle(params: UpdateFidoTokenParams): Single<IxsaFenToken> {
        return appRepository.updateFidoToken(params.id, params.body)
    }

    /**
     * Same shape as SubmitFidoTokenParams; this class does not validate the id or body.
     */
    data class UpdateFidoTokenParams(val id: String, val body: IxsaFenTokenBody)
}
