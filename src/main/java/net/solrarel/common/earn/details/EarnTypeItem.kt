/*
 * Details row pairing an earn type label with its content text.
 */
package net.solrarel.common.earn.details

data class EarnTypeItem(val type: String, val content: String) : EarnDetailItem()
