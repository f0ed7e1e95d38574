/*
 * Supplies the DiffUtil callback used to diff earn details list items. Identity is decided per
 * concrete EarnDetailItem subtype and content by equality. EarnDetailsDiff.diff hands out the same
 * callback widened to Any, for an adapter typed on Any.
 */
package net.solrarel.app.earn.details.adapter

import androidx.recyclerview.widget.DiffUtil
import net.solrarel.common.earn.details.AnnualRewardItem
import net.solrarel.common.earn.details.DateHeaderItem
import net.solrarel.common.earn.details.DetailsHiddenState
import net.solrarel.common.earn.details.DetailsIdleState
import net.solrarel.common.earn.details.DurationPeriodItem
import net.solrarel.common.earn.details.EarnDetailItem
import net.solrarel.common.earn.details.EarnHistoryItem
import net.solrarel.common.earn.details.EarnTypeItem
import net.solrarel.common.earn.details.InformationItem
import net.solrarel.common.earn.details.MinimumAmountItem
import net.solrarel.common.earn.details.RewardDistributionItem

private const val EARN_HISTORY_ITEM = 0
private const val LOADING_ITEM = 1
private const val ANNUAL_REWARD_ITEM = 2
private const val MINIMUM_AMOUNT_ITEM = 3
private const val DURATION_PERIOD_ITEM = 4
private const val EARN_TYPE_ITEM = 5
private const val REWARD_DISTRIBUTION_ITEM = 6
private const val INFORMATION_ITEM = 7
private const val PERIOD_ITEM = 8
private const val HEADER_ITEM = 9

/**
 * Exposes the private callback with its real EarnDetailItem type; EarnDetailsDiff wraps this call.
 */
fun getDiff() = diff

/**
 * The diff as EndlessScrollAdapter takes it; every item it compares is an EarnDetailItem.
 */
object EarnDetailsDiff {
    /**
     * Generics are erased, so this cast never fails here. An item that is not an EarnDetailItem
     * would only fail later, when the callback is invoked with it.
     */
    @Suppress("UNCHECKED_CAST")
    val diff: DiffUtil.ItemCallback<Any>
        get() = getDiff() as DiffUtil.ItemCallback<Any>
}

private val diff = object : DiffUtil.ItemCallback<EarnDetailItem>() {

    override fun areItemsTheSame(
        oldItem: EarnDetailItem,
        newItem: EarnDetailItem,
    ): Boolean = itemsMatch(oldItem, newItem)

    override fun areContentsTheSame(
        oldItem: EarnDetailItem,
        newItem: EarnDetailItem,
    ) = contentsEqual(oldItem, newItem)

    private fun itemsMatch(
        firstItem: EarnDetailItem,
        secondItem: EarnDetailItem,
    ): Boolean {
        // Section items expected once per list match by type alone, headers match by date, history
        // rows match by id, and mixed types never match. For example, two EarnHistoryItem values
        // with the same id are one row, and contentsEqual then decides whether that row is
        // rebound.
        return when {
            firstItem is DetailsHiddenState && secondItem is DetailsHiddenState -> true
            firstItem is DetailsIdleState && secondItem is DetailsIdleState -> true
            firstItem is DateHeaderItem && secondItem is DateHeaderItem -> firstItem.date == secondItem.date
            firstItem is AnnualRewardItem && secondItem is AnnualRewardItem -> true
            firstItem is MinimumAmountItem && secondItem is MinimumAmountItem -> true
            firstItem is DurationPeriodItem && secondItem is DurationPeriodItem -> true
            firstItem is EarnTypeItem && secondItem is EarnTypeItem -> true
            firstItem is RewardDistributionItem && secondItem is RewardDistributionItem -> true
            firstItem is InformationItem && secondItem is InformationItem -> true
            firstItem is EarnHistoryItem && secondItem is EarnHistoryItem -> firstItem.id == secondItem.id
            else -> false
        }
    }

    private fun contentsEqual(
        firstItem: EarnDetailItem,
        secondItem: EarnDetailItem,
    ): Boolean {
        // Uses equals, so any differing field counts as changed content.
        return firstItem == secondItem
    }
}

