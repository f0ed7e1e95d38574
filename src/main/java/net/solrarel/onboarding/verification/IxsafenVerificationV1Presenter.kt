/*
 * Runs the first version of an identity-verification flow built on the Ixsafen capture SDK.
 * handleVerificationMessage parses a JSON message and, for an accepted vendor and step, requests
 * an SDK token. TokenV1Observer turns the allowed document names and the step into SDK flow steps
 * and passes them with the token to the listener through onStartIxsaFen. After capture,
 * uploadCaptures builds a single request body from the captures and submits it, and
 * PatchV1Observer reports success or a generic error to the listener. The caller sets listener
 * before messages arrive, and cancelRequests disposes both use cases.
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
import net.solrarel.data.model.remote.onboarding.verification.VerificationDocumentDataBodyV1
import net.solrarel.data.model.remote.onboarding.verification.VerificationDocumentLivenessBodyV1
import net.solrarel.data.model.remote.onboarding.verification.VerificationDocumentType
import net.solrarel.data.model.remote.onboarding.verification.VerificationDocumentsBodyV1
import net.solrarel.data.model.remote.onboarding.verification.VerificationLivenessType
import net.solrarel.data.model.remote.onboarding.verification.VerificationModelV1
import net.solrarel.data.model.remote.onboarding.verification.VerificationStepV1
import net.solrarel.data.model.remote.onboarding.verification.VerificationVendorV1
import net.solrarel.onboardingdomain.useCase.SubmitFidoToken
import net.solrarel.onboardingdomain.useCase.SubmitVerificationDocumentUseCase
import retrofit2.Response

/**
 * resourceProvider supplies the app name sent with each token request and the error text shown on
 * any failure.
 */
class IxsafenVerificationV1Presenter(
    private val createIxsaFenToken: SubmitFidoToken,
    private val darkThemeProvider: DarkThemeProvider,
    private val patchVerificationDocuments: SubmitVerificationDocumentUseCase,
    private val resourceProvider: ScreenContext
) {

    /**
     * Every callback uses a safe call, so a null listener drops events without error.
     * TokenV1Observer stores the value current when the token is requested, while PatchV1Observer
     * reads this field when the upload result arrives.
     */
    var listener: VerificationFlowListener? = null

    /**
     * Disposes both use cases: the token request started by handleVerificationMessage and the
     * upload started by uploadCaptures.
     */
    fun cancelRequests() {
        createIxsaFenToken.dispose()
        patchVerificationDocuments.dispose()
    }

    /**
     * Builds at most one body. The face branch runs after the document branch, so when both a
     * mapped document and a mapped face exist, the liveness body replaces the document body and
     * only the liveness body is sent.
     */
    fun uploadCaptures(captures: Captures, verificationId: String) {
        var body: VerificationDocumentsBodyV1? = null
        captures.let { capture ->
            capture.document?.let { doc ->
                Timber2.e("[app] verification doc type:${doc.type} name:${doc.type?.name}")
                // A document whose type is null, or whose name fromIxsaFenType cannot map, produces
                // no body.
                doc.type?.let {
                    // vt.apiTypeV1 supplies the type value for the V1 request; the same enum's
                    // fromTypeV1 maps that form back in TokenV1Observer.
                    VerificationDocumentType.fromIxsaFenType(it.name)?.let { vt ->
                        if (doc.front != null) {
                            val bodyData = VerificationDocumentDataBodyV1(
                                frontId = doc.front!!.id,
                                backId = doc.back?.id,
                                type = vt.apiTypeV1
                            )
                            body = VerificationDocumentsBodyV1(document = bodyData)
                        }
                    }
                }
            }
            capture.face?.let { face ->
                Timber2.e("[app] verification docFace variant:${face.variant} id:${face.id}")
                // The SDK face variant is matched by its enum name. A variant with no mapping
                // leaves the document body, if any, in place.
                val livenessType = VerificationLivenessType.fromIxsafenType(face.variant.name)
                Timber2.e("[app] verification docFace documentType:$livenessType")
                livenessType?.let {
                    val data = VerificationDocumentLivenessBodyV1(
                        frontId = face.id,
                        type = it.type
                    )
                    body = VerificationDocumentsBodyV1(liveness = data)
                }
            }
            // When neither branch produced a body, nothing is submitted and the listener receives
            // no event. An example is a document with no front and a face with an unmapped
            // variant.
            body?.let { doc ->
                Timber2.e("[app] verification verificationId:$verificationId")
                // A new PatchV1Observer is created for each upload. The result is delivered on the
                // schedulers chosen by singleSchedulers.
                patchVerificationDocuments.subscribeSingle(
                    PatchV1Observer(),
                    SubmitVerificationDocumentUseCase.SubmitDocumentParams(
                        verificationId,
                        doc
                    ),
                    SchedulerTransformers.singleSchedulers()
                )
            }
        }
    }

    /**
     * Only an IXSAFEN message at the IDENTIFICATION or LIVENESS step starts a token request. An
     * unparsable message, or one with null parameters, is ignored.
     */
    fun handleVerificationMessage(message: String) {
        VerificationModelV1.fromJson(message)?.parameters?.let {
            when (it.vendor) {
                VerificationVendorV1.IXSAFEN -> when (it.step) {
                    VerificationStepV1.IDENTIFICATION, VerificationStepV1.LIVENESS -> {
                        // applicantId is only checked here and is not sent. When either id is null
                        // the message is logged and dropped, so the next branch runs only when
                        // both ids are present.
                        when {
                            it.applicantId == null ||
                            it.verificationId == null ->
                                Timber2.warn("[app] verification id should not be null")

                            it.verificationId != null -> {
                                val verificationId = it.verificationId!!
                                // LIVENESS makes TokenV1Observer request a single video face step.
                                // IDENTIFICATION makes it request document capture followed by
                                // face capture.
                                val isLiveness = it.step == VerificationStepV1.LIVENESS
                                // The listener learns the version and id before the token request
                                // goes out, so it already knows which verification an upload will
                                // belong to.
                                listener?.onVerificationStarted(VerificationVersion.V1, verificationId)
                                createIxsaFenToken.subscribeSingle(
                                    TokenV1Observer(listener, it.allowedDocuments, isLiveness, resourceProvider),
                                    SubmitFidoToken.SubmitFidoTokenParams(
                                        verificationId,
                                        IxsaFenTokenBody(resourceProvider.getAppName())
                                    ),
                                    SchedulerTransformers.singleSchedulers()
                                )
                            }

                            else -> {}
                        }
                    }
                    // Steps other than IDENTIFICATION, LIVENESS and UNKNOWN are ignored without a
                    // log.
                    VerificationStepV1.UNKNOWN ->
                        Timber2.warn("[app] verification step unrecognized")

                    else -> {}
                }
                // Vendors other than IXSAFEN and UNKNOWN are ignored without a log.
                VerificationVendorV1.UNKNOWN ->
                    Timber2.warn("[app] verification vendor unrecognized")

                else -> {}
            }
        }
    }

    /**
     * As an inner class, this observer uses the presenter's current listener and resourceProvider.
     */
    inner class PatchV1Observer : DisposableSingleObserver<Response<*>>() {

        override fun onSuccess(value: Response<*>) {
            val response = value

            when {
                // Retrofit's isSuccessful means an HTTP 2xx status. For example, a 422 response
                // still arrives in onSuccess but takes the error branch with the generic message.
                response.isSuccessful -> listener?.onDocumentUploadSuccess(DocumentUploadSuccessEvent)

                else -> listener?.onShowError(ShowErrorEvent(resourceProvider.getString(R.string.oops_something_went_wrong)))
            }

            Timber2.e("[app] verification patch onSuccess response:$response")
        }

        /**
         * Transport or conversion failures end here, and the listener gets the same generic error
         * as a non-2xx response.
         */
        override fun onError(e: Throwable) {
            val lce = e
            Timber2.e("[app] verification patch onError lce:$lce}")
            listener?.onShowError(ShowErrorEvent(resourceProvider.getString(R.string.oops_something_went_wrong)))
        }
    }

    /**
     * The constructor parameters shadow the presenter's listener and resourceProvider, so results
     * go to the listener that was set when the token was requested.
     */
    inner class TokenV1Observer(
        private val listener: VerificationFlowListener?,
        private val documentTypes: List<String>?,
        private val isLiveness: Boolean,
        private val resourceProvider: ScreenContext
    ) : DisposableSingleObserver<IxsaFenToken>() {

        override fun onSuccess(value: IxsaFenToken) {
            val allowedDocuments = mutableListOf<DocumentType>()
            // Names that fromTypeV1 cannot map are dropped, and duplicates are kept. A null list
            // gives an empty allowedDocuments. For example, three names where one fails to map
            // produce two DocumentType entries.
            documentTypes?.forEach {
                when (VerificationDocumentType.fromTypeV1(it)) {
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

            // FlowStep constants and built face-capture steps share one list.
            val faceFlowSteps = mutableListOf<FlowStep>()
            // The order is significant: in the identification flow, document capture is added
            // before face capture.
            if (isLiveness) {
                faceFlowSteps.add(FaceCaptureStepBuilder.forVideo().build())
            } else {
                faceFlowSteps.add(FlowStep.CAPTURE_DOCUMENT)
                faceFlowSteps.add(FlowStep.CAPTURE_FACE)
            }
            // The theme is always LIGHT here.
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
         * On failure onStartIxsaFen is not called, so capture does not start; the listener only
         * receives the generic error.
         */
        override fun onError(e: Throwable) {
            val lce = e
            Timber2.e("[app] verification token onError lce:%s", lce.toString())
            listener?.onShowError(ShowErrorEvent(resourceProvider.getString(R.string.oops_something_went_wrong)))
        }
    }
}
