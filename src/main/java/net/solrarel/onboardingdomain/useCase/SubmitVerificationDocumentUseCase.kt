/*
 * Uploads one V1 identity document body for a verification id through the repository's
 * uploadIdentityDocuments, passing both parameters unchanged. Unlike the V2 flow in
 * SubmitVerificationDocumentsUseCase, no finish call follows.
 */
package net.solrarel.onboardingdomain.useCase

import app.error.SingleUseCase
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.onboarding.verification.VerificationDocumentsBodyV1

class SubmitVerificationDocumentUseCase(
    private val appRepository: AppRepository
) : SingleUseCase<SubmitVerificationDocumentUseCase.SubmitDocumentParams, Any>() {

    data class SubmitDocumentParams(
        val id: String,
        val document: VerificationDocumentsBodyV1
    ) {
        override fun toString() = "Params(id=$id, document=$document)"
    }

    override fun createSingle(params: SubmitDocumentParams) = submit(params)

    fun submit(params: SubmitDocumentParams) = appRepository.uploadIdentityDocuments(params.id, params.document)
}
