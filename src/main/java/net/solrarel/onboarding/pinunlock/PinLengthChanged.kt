/*
 * A PIN unlock effect carrying the count after the length changed.
 */
package net.solrarel.onboarding.pinunlock

data class PinLengthChanged(val count: Int) : PinUnlockEffect()
