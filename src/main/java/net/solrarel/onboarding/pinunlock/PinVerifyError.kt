/*
 * An effect reporting a pin verification error, with an optional message.
 */
package net.solrarel.onboarding.pinunlock

data class PinVerifyError(
    val message: String?
) : PinUnlockEffect()
