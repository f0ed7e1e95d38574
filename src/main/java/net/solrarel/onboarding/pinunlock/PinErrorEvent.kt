/*
 * A PIN unlock effect carrying a non-null error message string.
 */
package net.solrarel.onboarding.pinunlock

data class PinErrorEvent(val message: String) : PinUnlockEffect()
