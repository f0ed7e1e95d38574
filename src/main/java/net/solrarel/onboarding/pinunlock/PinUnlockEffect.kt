package net.solrarel.onboarding.pinunlock

/**
 * Sealed, so a when over effects can be exhaustive.
 */
sealed class PinUnlockEffect
