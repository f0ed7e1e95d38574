/*
 * An internal PersonalInformationEvent carrying a VerificationPayload, imported here under the
 * alias CtaClickEvent.
 */
package net.solrarel.app.settings.personalInformation

import onboarding.VerificationPayload as CtaClickEvent

internal data class OpenDocumentsEvent(val ctaClickEvent: CtaClickEvent) : PersonalInformationEvent()
