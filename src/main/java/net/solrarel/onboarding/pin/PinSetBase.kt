package net.solrarel.onboarding.pin

/**
 * Sealed, so every subclass must live in this package and module.
 */
sealed class PinSetBase
