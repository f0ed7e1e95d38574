/*
 * A PIN unlock effect whose message may be null, unlike PinErrorEvent's.
 */
package net.solrarel.onboarding.pinunlock

data class PinBlockedEvent(val message: String?) : PinUnlockEffect()
