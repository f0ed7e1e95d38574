/*
 * Shows ReferralItem rows in a RecyclerView, using the shared DiffUtil callback so submitted lists
 * update only changed rows. getItemViewType maps each item's class to a view-type constant,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder passes the item to the
 * holder's bind. Header rows keep their inflated layout unchanged, while month rows fill in the
 * month, user count, reward and trading-bonus label visibility.
 */
package net.solrarel.app.referral.allreferrals

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ReferralMonthHeaderBinding
import app.databinding.ReferralMonthItemBinding
import app.util.ViewVisibility
import net.solrarel.app.referral.allreferrals.ReferralItemDiffCallback.Companion.REFERRAL_HEADER_ITEM
import net.solrarel.app.referral.allreferrals.ReferralItemDiffCallback.Companion.REFERRAL_ITEM
import net.solrarel.app.referral.allreferrals.ReferralItemDiffCallback.Companion.getItemsDiffCallback

class ReferralAdapter :
  ListAdapter<ReferralItem, RecyclerView.ViewHolder>(
    getItemsDiffCallback()
  ) {

  fun bindItem(viewHolder: ReferralViewHolder, position: Int) {
    viewHolder.bind(getItem(position))
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReferralViewHolder {
    val layoutInflater = LayoutInflater.from(parent.context)

    // viewType comes from getItemViewType, so only its two constants are expected here; any other
    // value throws.
    return when (viewType) {
      REFERRAL_HEADER_ITEM -> {
        val binding = ReferralMonthHeaderBinding.inflate(layoutInflater, parent, false)
        HeaderViewHolder(binding)
      }
      REFERRAL_ITEM -> {
        val binding = ReferralMonthItemBinding.inflate(layoutInflater, parent, false)
        MonthViewHolder(binding)
      }
      else -> throw IllegalArgumentException("Unknown view type")
    }
  }

  override fun getItemViewType(position: Int): Int {
    val item: ReferralItem = getItem(position)

    // A plain ReferralItem that is neither a header nor a month row reaches the else branch and
    // throws, so lists must hold only these two subclasses.
    return when (item) {
      is ReferralHeaderItem -> REFERRAL_HEADER_ITEM
      is ReferralByMonthItem -> REFERRAL_ITEM
      else -> throw UnsupportedClassVersionError("Unsupported item type")
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The cast holds because onCreateViewHolder returns only ReferralViewHolder subclasses.
    bindItem(holder as ReferralViewHolder, position)
  }

  abstract inner class ReferralViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: ReferralItem)
  }

  inner class HeaderViewHolder(private val binding: ReferralMonthHeaderBinding) :
    ReferralViewHolder(binding.root) {
    override fun bind(item: ReferralItem) {
      // Nothing, header is irrelevant
    }
  }

  inner class MonthViewHolder(private val binding: ReferralMonthItemBinding) :
    ReferralViewHolder(binding.root) {
    override fun bind(item: ReferralItem) {
      // This holder is created only for REFERRAL_ITEM, which getItemViewType gives only to
      // ReferralByMonthItem.
      val referralByMonthItem = (item as ReferralByMonthItem)

      binding.tvReferredMonth.text = referralByMonthItem.month
      // users is an Int, so it is converted first, because setText with an Int would be read as a
      // string resource id.
      binding.tvReferredUsers.text = referralByMonthItem.users.toString()
      binding.tvReferredReward.text = referralByMonthItem.reward

      binding.tvTradingBonus.apply {
        ViewVisibility.setVisible(this, referralByMonthItem.showTradingBonusLabel)
      }
    }
  }
}
