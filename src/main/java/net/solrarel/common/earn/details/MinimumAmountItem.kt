/*
 * Details row showing a minimum amount together with its content text.
 */
package net.solrarel.common.earn.details

data class MinimumAmountItem(val minAmount: String, val content: String) : EarnDetailItem()
