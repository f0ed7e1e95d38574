/*
 * A verification event with no data, kept as one shared object.
 */
package net.solrarel.onboarding.verification

object DocumentUploadSuccessEvent : VerificationEvent()
