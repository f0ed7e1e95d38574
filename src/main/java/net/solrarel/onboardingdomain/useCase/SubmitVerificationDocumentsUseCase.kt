/*
 * Runs the V2 document submission as two dependent steps: it patches the documents for an id, and
 * only if that response is successful does it run the finish-verification call for the same id.
 * Both inner Singles are built up front from the two injected use cases, but flatMap subscribes to
 * the finish Single only on the success branch. Any unsuccessful response maps to
 * ResponseType.OTHER, while errors from either Single pass through unchanged.
 */
package net.solrarel.onboardingdomain.useCase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.model.remote.onboarding.verification.VerificationDocumentDataV2
import net.solrarel.data.source.remote.api.ResponseType

class SubmitVerificationDocumentsUseCase(
    private val patchVerificationDocumentsV2: PatchVerificationDocumentsUseCase,
    private val finishVerificationV2: FinishVerificationUseCase
) : SingleUseCase<SubmitVerificationDocumentsUseCase.SubmitDocumentsParams, SubmitVerificationDocumentsUseCase.SubmitDocumentsResult>() {

    data class SubmitDocumentsParams(
        val id: String,
        val documents: List<VerificationDocumentDataV2>
    ) {
        override fun toString() = "Params(id=$id, documents=$documents)"
    }

    data class SubmitDocumentsResult(
        val responseType: ResponseType
    ) {
        override fun toString() = "Result(responseType=$responseType)"
    }

    override fun createSingle(params: SubmitDocumentsParams) =
        submit(params)

    fun submit(params: SubmitDocumentsParams): Single<SubmitDocumentsResult> =
            patchVerificationDocumentsV2.patch(
                PatchVerificationDocumentsUseCase.PatchDocumentsParams(
                    params.id,
                    params.documents
                )
            ).let { petch ->
                finishVerificationV2.finishVerification(
                    FinishVerificationUseCase.FinishVerificationParams(params.id)
                ).let { finish ->
                    petch.flatMap { petchResponse ->
                        if (petchResponse.isSuccessful) {
                            // A successful patch followed by an unsuccessful finish response still
                            // yields OTHER, the same as a failed patch, so callers cannot tell
                            // which step failed.
                            finish.map { finishResponse ->
                                if (finishResponse.isSuccessful)
                                    // SUCCESS needs both responses to report isSuccessful.
                                    SubmitDocumentsResult(ResponseType.SUCCESS)
                                else
                                    SubmitDocumentsResult(ResponseType.OTHER)
                            }
                        } else {
                            Single.fromCallable { SubmitDocumentsResult(ResponseType.OTHER) }
                        }
                    }
                }
            }
}
