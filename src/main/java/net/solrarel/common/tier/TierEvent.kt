package net.solrarel.common.tier

/**
 * Sealed, so every subclass must be in this package and module.
 */
sealed class TierEvent
