/*
 * Sealed root type for EarnState.items entries; it declares no members.
 */
package net.solrarel.common.earn

sealed class EarnItem
