/*
 * Carries what the Ixsafen capture flow needs to launch: a session token, the flow steps, the
 * accepted document types and a theme.
 */
package net.solrarel.onboarding.verification

import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.IxsafenTheme
import com.ixsafen.android.sdk.capture.ui.options.FlowStep

data class VerificationEventStartIxsaFen(
    val token: String,
    val flowSteps: List<FlowStep>,
    val documentTypes: List<DocumentType>,
    val theme: IxsafenTheme
) : VerificationEvent()
