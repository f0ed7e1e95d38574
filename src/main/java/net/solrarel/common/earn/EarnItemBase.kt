/*
 * Sealed root for values the earn screen emits as one-shot events.
 */
package net.solrarel.common.earn

internal sealed class EarnItemBase
