package net.solrarel.app.main

import onboarding.VerificationPayload as CtaClickEvent

/**
 * Opens the verification web flow the call to action points at.
 */
data class ShowCtaClickEvent(
    val payload: CtaClickEvent
) : MainAction()
