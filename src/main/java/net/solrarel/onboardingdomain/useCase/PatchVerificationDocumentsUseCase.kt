/*
 * Sends a list of V2 verification documents for one verification id. It nests them in
 * VerificationDocumentsBodyV2 and then in VerificationDocumentsBodyWrapperV2 before handing them
 * to uploadVerificationDocuments.
 */
package net.solrarel.onboardingdomain.useCase

import app.error.SingleUseCase
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.onboarding.verification.VerificationDocumentDataV2
import net.solrarel.data.model.remote.onboarding.verification.VerificationDocumentsBodyV2
import net.solrarel.data.model.remote.onboarding.verification.VerificationDocumentsBodyWrapperV2

class PatchVerificationDocumentsUseCase(
    private val appRepository: AppRepository
) : SingleUseCase<PatchVerificationDocumentsUseCase.PatchDocumentsParams, Any>() {

    data class PatchDocumentsParams(
        val id: String,
        val documents: List<VerificationDocumentDataV2>
    ) {
        override fun toString() = "Params(id=$id, documents=$documents)"
    }

    override fun createSingle(params: PatchDocumentsParams) =
        patch(params)

    /**
     * patch is public so SubmitVerificationDocumentsUseCase can get the raw upload Single and
     * check isSuccessful itself. The document list is passed through as given, so an empty list is
     * still sent.
     */
    fun patch(params: PatchDocumentsParams) = appRepository.uploadVerificationDocuments(params.id,
        VerificationDocumentsBodyWrapperV2(
            VerificationDocumentsBodyV2(
                params.documents
            )
        )
    )
}
