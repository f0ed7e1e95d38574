/*
 * Callbacks for the verification flow: its start with version and id, a
 * VerificationEventStartIxsaFen, an upload success, and an error.
 */
package net.solrarel.onboarding.verification

interface VerificationFlowListener {
    fun onVerificationStarted(verificationVersion: VerificationVersion, verificationId: String)

    fun onStartIxsaFen(event: VerificationEventStartIxsaFen)

    fun onDocumentUploadSuccess(event: DocumentUploadSuccessEvent)

    fun onShowError(event: ShowErrorEvent)
}
