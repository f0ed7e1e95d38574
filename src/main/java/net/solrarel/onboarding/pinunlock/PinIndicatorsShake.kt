/*
 * A PIN unlock effect that carries a count with the shake request.
 */
package net.solrarel.onboarding.pinunlock

data class PinIndicatorsShake(val count: Int) : PinUnlockEffect()
