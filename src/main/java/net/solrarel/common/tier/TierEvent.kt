package net.solrarel.common.tier

/**
 * Abstract rather than sealed, so the Java singletons can extend it.
 */
abstract class TierEvent
