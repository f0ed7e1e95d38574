/*
 * Wraps the repository's finishVerificationV2 call for one verification id as a single use case.
 * finishVerification is public so SubmitVerificationDocumentsUseCase can build its Single
 * directly, without going through createSingle.
 */
package net.solrarel.onboardingdomain.useCase

import app.error.SingleUseCase
import net.solrarel.data.AppRepository

class FinishVerificationUseCase(
    private val appRepository: AppRepository
) : SingleUseCase<FinishVerificationUseCase.FinishVerificationParams, Any>() {

    data class FinishVerificationParams(
        val id: String,
    ) {
        override fun toString() = "Params(id=$id)"
    }

    override fun createSingle(params: FinishVerificationParams) = finishVerification(params)

    fun finishVerification(params: FinishVerificationParams) =
        appRepository.finishVerificationV2(params.id)
}
