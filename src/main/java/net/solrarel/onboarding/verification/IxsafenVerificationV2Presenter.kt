/*
 * Runs the second version of the Ixsafen verification flow, with the same message, token, capture
 * and upload stages as the first version. handleVerificationMessage accepts two vendor values and
 * takes the liveness flag and motion option from the message instead of a step. TokenV2Observer
 * always starts the SDK flow with document capture and adds a motion or video face step for
 * liveness. uploadCaptures sends a list with one entry per captured side plus the face, and
 * PatchV2Observer judges success by a ResponseType rather than an HTTP status. The caller sets
 * listener before messages arrive.
 */
package net.solrarel.onboarding.verification

import app.files.ScreenContext
import app.providers.DarkThemeProvider
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.IxsafenTheme
import com.ixsafen.android.sdk.capture.ui.camera.face.stepbuilder.FaceCaptureStepBuilder
import com.ixsafen.android.sdk.capture.ui.options.FlowStep
import com.ixsafen.android.sdk.capture.upload.Captures
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import net.solrarel.app.R
import logging.Timber2
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.onboarding.request.IxsaFenTokenBody
import net.solrarel.data.model.remote.onboarding.response.IxsaFenToken
import net.solrarel.data.model.remote.onboarding.verification.VerificationDocumentDataV2
import net.solrarel.data.model.remote.onboarding.verification.VerificationDocumentSide
import net.solrarel.data.model.remote.onboarding.verification.VerificationDocumentType
import net.solrarel.data.model.remote.onboarding.verification.VerificationLivenessType
import net.solrarel.data.model.remote.onboarding.verification.VerificationModelV2
import net.solrarel.data.model.remote.onboarding.verification.VerificationVendorV2
import net.solrarel.data.source.remote.api.ResponseType
import net.solrarel.onboardingdomain.useCase.SubmitVerificationDocumentsUseCase
import net.solrarel.onboardingdomain.useCase.UpdateFidoToken

/**
 * resourceProvider supplies the app name for the token body and the generic error text.
 */
class IxsafenVerificationV2Presenter(
    private val createIxsaFenTokenV2: UpdateFidoToken,
    private val darkThemeProvider: DarkThemeProvider,
    private val patchAndFinishVerificationV2: SubmitVerificationDocumentsUseCase,
    private val resourceProvider: ScreenContext
) {

    /**
     * Events are dropped while null. TokenV2Observer keeps the value that was current when the
     * token was requested.
     */
    var listener: VerificationFlowListener? = null

    fun cancelRequests() {
        createIxsaFenTokenV2.dispose()
        patchAndFinishVerificationV2.dispose()
    }

    /**
     * Unlike the V1 presenter, document and face entries are sent together. For example, a mapped
     * document with front and back plus a mapped face gives three entries: FRONT and BACK with
     * vt.typeV2, then FRONT with the liveness type.
     */
    fun uploadCaptures(captures: Captures, verificationId: String) {
        val docDataList = mutableListOf<VerificationDocumentDataV2>()
        captures.let { capture ->
            capture.document?.let { doc ->
                Timber2.e("[app] verification doc type:${doc.type} name:${doc.type?.name}")
                doc.type?.let {
                    // A null or unmapped document type adds no document entries, but a face entry
                    // can still follow.
                    VerificationDocumentType.fromIxsaFenType(it.name)?.let { vt ->
                        doc.front?.id?.let { fid ->
                            docDataList.add(
                                VerificationDocumentDataV2(
                                    documentType = vt.typeV2,
                                    side = VerificationDocumentSide.FRONT,
                                    uuid = fid
                                )
                            )
                        }
                        // The back is handled separately from the front, so a capture with only a
                        // back id produces a single BACK entry.
                        doc.back?.id?.let { bid ->
                            docDataList.add(
                                VerificationDocumentDataV2(
                                    documentType = vt.typeV2,
                                    side = VerificationDocumentSide.BACK,
                                    uuid = bid
                                )
                            )
                        }
                    }
                }
            }
            capture.face?.let { face ->
                Timber2.e("[app] verification docFace variant:${face.variant} id:${face.id}")
                val livenessType = VerificationLivenessType.fromIxsafenType(face.variant.name)
                Timber2.e("[app] verification docFace documentType:$livenessType")
                // The face entry reuses the document entry shape, with the liveness type as
                // documentType and side FRONT.
                livenessType?.let {
                    docDataList.add(
                        VerificationDocumentDataV2(
                            documentType = it.type,
                            side = VerificationDocumentSide.FRONT,
                            uuid = face.id
                        )
                    )
                }
            }
        }

        // An empty list sends nothing and gives the listener no event.
        docDataList.let { if (it.isNotEmpty()) {
            Timber2.e("[app] verification documents:$it")
            patchAndFinishVerificationV2.subscribeSingle(
                PatchV2Observer(),
                SubmitVerificationDocumentsUseCase.SubmitDocumentsParams(
                    verificationId, it
                ),
                SchedulerTransformers.singleSchedulers()
            )
        }}
    }

    fun handleVerificationMessage(message: String) {
        // An unparsable message, or one with null parameters, is ignored.
        VerificationModelV2.fromJson(message)?.parameters?.let {
            when (it.vendor) {
                VerificationVendorV2.IXSAFEN, VerificationVendorV2.IXSAFEN1 -> {
                    val isLiveness = it.isLiveness
                    // A missing motion flag counts as false, which selects the video face step
                    // when isLiveness is true.
                    val ixsafenMotionEnabled = it.ixsafenAndroidMotionEnabled ?: false
                    // The listener receives the V2 version and the id before the token request
                    // goes out.
                    listener?.onVerificationStarted(VerificationVersion.V2, it.verificationId)
                    createIxsaFenTokenV2.subscribeSingle(
                        TokenV2Observer(
                            listener,
                            it.documentTypes,
                            isLiveness,
                            ixsafenMotionEnabled,
                            resourceProvider
                        ),
                        UpdateFidoToken.UpdateFidoTokenParams(
                            it.verificationId,
                            IxsaFenTokenBody(resourceProvider.getAppName())
                        ),
                        SchedulerTransformers.singleSchedulers()
                    )
                }
                // Vendors other than the two IXSAFEN values and UNKNOWN are ignored without a log.
                VerificationVendorV2.UNKNOWN ->
                    Timber2.warn("[app] verification vendor unrecognized")

                else -> {}
            }
        }
    }

    /**
     * Inner class, so it reads the presenter's current listener when the result arrives.
     */
    inner class PatchV2Observer : DisposableSingleObserver<SubmitVerificationDocumentsUseCase.SubmitDocumentsResult>() {

        override fun onSuccess(value: SubmitVerificationDocumentsUseCase.SubmitDocumentsResult) {
            val response = value
            val responseType = response.responseType

            // Only ResponseType.SUCCESS counts as success. Every other value gives the same
            // generic error as a thrown failure.
            when (responseType) {
                ResponseType.SUCCESS -> listener?.onDocumentUploadSuccess(
                    DocumentUploadSuccessEvent
                )

                else -> listener?.onShowError(ShowErrorEvent(resourceProvider.getString(R.string.oops_something_went_wrong)))
            }

            Timber2.e("[app] verification patch and finish onSuccess response:$response")
        }

        override fun onError(e: Throwable) {
            val lce = e
            Timber2.e("[app] verification patch onError lce:$lce}")
            listener?.onShowError(ShowErrorEvent(resourceProvider.getString(R.string.oops_something_went_wrong)))
        }
    }

    /**
     * The constructor parameters shadow the presenter's listener and resourceProvider and are
     * fixed when the request starts.
     */
    inner class TokenV2Observer(
        private val listener: VerificationFlowListener?,
        private val documentTypes: List<String>?,
        private val isLiveness: Boolean,
        private val motionEnabled: Boolean,
        private val resourceProvider: ScreenContext
    ) : DisposableSingleObserver<IxsaFenToken>() {

        override fun onSuccess(value: IxsaFenToken) {
            val allowedDocuments = mutableListOf<DocumentType>()
            // Names are parsed with fromTypeV2. Unmapped names are skipped, duplicates are kept,
            // and a null list yields no allowed documents.
            documentTypes?.forEach {
                when (VerificationDocumentType.fromTypeV2(it)) {
                    VerificationDocumentType.PASSPORT -> allowedDocuments.add(DocumentType.PASSPORT)
                    VerificationDocumentType.DRIVERS_LICENSE -> allowedDocuments.add(DocumentType.DRIVING_LICENCE)
                    VerificationDocumentType.IDENTITY_CARD -> allowedDocuments.add(DocumentType.NATIONAL_IDENTITY_CARD)
                    VerificationDocumentType.RESIDENCE_PERMIT -> allowedDocuments.add(DocumentType.RESIDENCE_PERMIT)
                    else -> {
                        // NOOP
                    }
                }
            }
            Timber2.e("[app] verification allowedDocuments:$allowedDocuments")

            val response = value
            // The response carries the SDK token, so it is not written to the log
            Timber2.e("[app] verification token onSuccess")

            val faceFlowSteps = mutableListOf<FlowStep>()
            // Document capture always comes first. With isLiveness false the flow has no face step
            // at all. With isLiveness true it has two steps: document, then motion if
            // motionEnabled, otherwise video.
            faceFlowSteps.add(FlowStep.CAPTURE_DOCUMENT)
            if (isLiveness) {
                if (motionEnabled)
                    faceFlowSteps.add(FaceCaptureStepBuilder.forMotion().build())
                else
                    faceFlowSteps.add(FaceCaptureStepBuilder.forVideo().build())
            }
            // The theme is always LIGHT.
            listener?.onStartIxsaFen(
                VerificationEventStartIxsaFen(
                    response.token,
                    faceFlowSteps,
                    allowedDocuments,
                    IxsafenTheme.LIGHT
                )
            )
        }

        /**
         * Capture does not start when the token request fails; the listener only gets the generic
         * error.
         */
        override fun onError(e: Throwable) {
            val lce = e
            Timber2.e("[app] verification token onError lce:%s", lce.toString())
            listener?.onShowError(ShowErrorEvent(resourceProvider.getString(R.string.oops_something_went_wrong)))
        }
    }
}
