/*
 * A PIN unlock effect that turns loading on or off by its flag.
 */
package net.solrarel.onboarding.pinunlock

data class PinUnlockLoading(val isLoading: Boolean) : PinUnlockEffect()
