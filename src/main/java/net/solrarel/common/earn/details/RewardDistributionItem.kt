/*
 * Details row showing a reward distribution value with its content text.
 */
package net.solrarel.common.earn.details

data class RewardDistributionItem(val distribution: String, val content: String) : EarnDetailItem()
