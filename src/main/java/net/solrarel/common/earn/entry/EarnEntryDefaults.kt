/*
 * Declares an empty sealed type that can be subclassed only within this package and module.
 */
package net.solrarel.common.earn.entry

sealed class EarnEntryDefaults
