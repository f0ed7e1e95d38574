/*
 * Supplies the view-type constants and one shared DiffUtil callback for referral lists. Month rows
 * match by month string and count as unchanged only when all fields are equal. Headers match only
 * by identity, since ReferralHeaderItem does not override equals.
 */
package net.solrarel.app.referral.allreferrals

import androidx.recyclerview.widget.DiffUtil

abstract class ReferralItemDiffCallback {
  companion object {
    const val REFERRAL_HEADER_ITEM = 0
    const val REFERRAL_ITEM = 1

    private val itemsDiff = object : DiffUtil.ItemCallback<ReferralItem>() {
      override fun areItemsTheSame(oldItem: ReferralItem, newItem: ReferralItem): Boolean {
        return when {
          oldItem is ReferralHeaderItem && newItem is ReferralHeaderItem -> {
            oldItem == newItem
          }
          oldItem is ReferralByMonthItem && newItem is ReferralByMonthItem -> {
            oldItem.month == newItem.month
          }
          else -> {
            // Rows of different types never match, so DiffUtil removes the old row and inserts the
            // new one.
            false
          }
        }
      }

      override fun areContentsTheSame(oldItem: ReferralItem, newItem: ReferralItem) = oldItem == newItem
    }

    @JvmStatic
    fun getItemsDiffCallback(): DiffUtil.ItemCallback<ReferralItem> {
      return itemsDiff
    }
  }
}
