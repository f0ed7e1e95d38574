/*
 * Renders an earn product's details screen as one RecyclerView list: fixed info sections, a
 * more-info button, date headers and paged history entries, plus loading and empty rows.
 * getItemViewType maps each item's class to an integer view type, and onCreateViewHolder turns
 * that type into a holder over the matching layout binding. onBindViewHolder then hands the item
 * at that position, together with the shared ItemListener, to the holder's bind. Each holder casts
 * the item to the one class its view type was chosen for, so these three steps must stay in
 * agreement.
 */
package net.solrarel.app.earn.details.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EarnDetailsHeaderBinding
import app.databinding.EarnDetailsHistoryBinding
import app.databinding.EarnDetailsInfoBinding
import app.databinding.EarnDetailsSectionBinding
import app.databinding.LoadingItemBinding
import app.databinding.PeriodItemBinding
import app.common.ImageLoader
import net.solrarel.app.R
import net.solrarel.app.adapters.EndlessScrollAdapter
import net.solrarel.app.widgets.layout.EarnSection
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
import net.solrarel.data.model.remote.earn.EarnHistoryType
import app.util.ImageUtils
import app.util.ViewVisibility

/**
 * The class is open for subclassing, but onBindViewHolder is final, so a subclass cannot skip the
 * base call or the holder dispatch. recordsCount is passed on as the base's page size, and
 * EarnDetailsDiff.diff as its item comparison.
 */
open class EarnDetailsAdapter(
    private val listener: EarnDetailsAdapter.ItemListener,
    recordsCount: Int,
    onLoadMoreListener: EndlessScrollAdapter.LoadMoreListener
) : EndlessScrollAdapter(perPage = recordsCount, loadMoreListener = onLoadMoreListener, diff = EarnDetailsDiff.diff) {

    /**
     * Picks the view type by the item's runtime class. Any class not listed, such as a new
     * EarnDetailItem kind, throws IllegalArgumentException rather than falling back to some row.
     * For example, a DateHeaderItem gives 8, which onCreateViewHolder turns into a TitleHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is EarnHistoryItem -> VIEW_TYPE_ENTRY
            is DetailsHiddenState -> VIEW_TYPE_PLACEHOLDER
            is AnnualRewardItem -> VIEW_TYPE_REWARD
            is MinimumAmountItem -> VIEW_TYPE_MINIMUM
            is DurationPeriodItem -> VIEW_TYPE_PERIOD
            is EarnTypeItem -> VIEW_TYPE_TYPE
            is RewardDistributionItem -> VIEW_TYPE_FREQUENCY
            is InformationItem -> VIEW_TYPE_INFO
            is DateHeaderItem -> VIEW_TYPE_TITLE
            is DetailsIdleState -> VIEW_TYPE_EMPTY
            else -> throw IllegalArgumentException("Unknown item $item")
        }
    }

    /**
     * Five view types (reward, minimum, period, type, frequency) inflate the same section layout
     * and differ only in holder class. Those holders cast itemView to EarnSection, so that
     * layout's root must stay an EarnSection view. Bindings are inflated with attachToRoot false
     * because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_ENTRY -> {
                val binding = EarnDetailsHistoryBinding.inflate(inflater, parent, false)
                TransactionHolder(binding)
            }
            VIEW_TYPE_REWARD -> {
                val binding = EarnDetailsSectionBinding.inflate(inflater, parent, false)
                RewardSectionHolder(binding)
            }
            VIEW_TYPE_MINIMUM -> {
                val binding = EarnDetailsSectionBinding.inflate(inflater, parent, false)
                MinimumAmountHolder(binding)
            }
            VIEW_TYPE_PERIOD -> {
                val binding = EarnDetailsSectionBinding.inflate(inflater, parent, false)
                PeriodSectionHolder(binding)
            }
            VIEW_TYPE_TYPE -> {
                val binding = EarnDetailsSectionBinding.inflate(inflater, parent, false)
                TypeSectionHolder(binding)
            }
            VIEW_TYPE_FREQUENCY -> {
                val binding = EarnDetailsSectionBinding.inflate(inflater, parent, false)
                FrequencyHolder(binding)
            }
            VIEW_TYPE_INFO -> {
                val binding = EarnDetailsInfoBinding.inflate(inflater, parent, false)
                MoreInfoHolder(binding)
            }
            VIEW_TYPE_TITLE -> {
                val binding = PeriodItemBinding.inflate(inflater, parent, false)
                TitleHolder(binding)
            }
            VIEW_TYPE_PLACEHOLDER -> {
                val binding = LoadingItemBinding.inflate(inflater, parent, false)
                PlaceholderHolder(binding)
            }
            VIEW_TYPE_EMPTY -> {
                val binding = EarnDetailsHeaderBinding.inflate(inflater, parent, false)
                // Set once at creation, because EmptyHolder.bind does nothing and this row carries
                // no per-item data.
                binding.tvTitle.contentDescription = "transactions_label"
                EmptyHolder(binding)
            }
            else -> throw java.lang.IllegalArgumentException("Unknown view type")
        }
    }

    /**
     * The casts assume every holder came from onCreateViewHolder and every item is an
     * EarnDetailItem; an item of any other class has already thrown in getItemViewType.
     */
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The base asks for the next history page once the last rows are bound.
        super.onBindViewHolder(holder, position)
        (holder as BaseHolder).bind(getItem(position) as EarnDetailItem, listener)
    }

    /**
     * This is the only callback the adapter raises. It is passed to every holder's bind, but only
     * MoreInfoHolder uses it.
     */
    interface ItemListener {
        fun onMoreInfoClick(item: InformationItem)
    }

    /**
     * Common base so onBindViewHolder can call bind without knowing the concrete holder class.
     */
    abstract inner class BaseHolder(view: View) : RecyclerView.ViewHolder(view) {

        abstract fun bind(item: EarnDetailItem, listener: ItemListener)
    }

    inner class TitleHolder(private val binding: PeriodItemBinding) : BaseHolder(binding.root) {

        override fun bind(item: EarnDetailItem, listener: ItemListener) {
            binding.tvTitle.text = (item as DateHeaderItem).title
        }
    }

    /**
     * Used for DetailsHiddenState; the loading layout needs no data, so bind is empty.
     */
    inner class PlaceholderHolder(binding: LoadingItemBinding) : BaseHolder(binding.root) {

        override fun bind(item: EarnDetailItem, listener: ItemListener) {
        }
    }

    inner class TransactionHolder(private val binding: EarnDetailsHistoryBinding) : BaseHolder(binding.root) {

        /**
         * Reward entries show a local drawable from entryItem.icon, tinted blue, over
         * entryItem.iconBackground; every other history type loads entryItem.logo through
         * ImageLoader. The fixed content descriptions are reassigned on each bind.
         */
        override fun bind(item: EarnDetailItem, listener: ItemListener) {
            binding.root.contentDescription = "transaction_group"
            binding.ivType.contentDescription = "transaction_type_image"
            binding.tvTitle.contentDescription = "transaction_type_label"
            binding.tvDate.contentDescription = "transaction_date_time_label"
            binding.tvAmount.contentDescription = "transaction_amount_label"
            binding.tvValue.contentDescription = "transaction_additional_info_label"
            val entryItem = (item as EarnHistoryItem)

            when (entryItem.type) {
                EarnHistoryType.REWARD_RECEIVED -> {
                    val icon = ContextCompat.getDrawable(itemView.context, entryItem.icon)
                    ImageUtils.tintDrawable(itemView.context, icon, R.color.blue)
                    binding.ivType.setImageDrawable(icon)
                    binding.ivType.setBackgroundResource(entryItem.iconBackground)
                }
                else -> {
                    val logo = entryItem.logo
                    ImageLoader.loadImage(logo, binding.ivType)
                    // Clears any background left behind when this recycled holder previously
                    // showed a REWARD_RECEIVED entry.
                    binding.ivType.setBackgroundResource(R.color.transparent)
                }
            }
            binding.tvAmount.text = entryItem.amountText
            // Forces the amount visible on every bind, whatever its state in the layout or after a
            // previous bind.
            ViewVisibility.setVisible(binding.tvAmount, true)
            binding.tvTitle.text = entryItem.title
            binding.tvDate.text = entryItem.dateText
            binding.tvValue.text = entryItem.valueText
            // valueColor is a color resource id, resolved against the item view's context.
            binding.tvValue.setTextColor(ContextCompat.getColor(itemView.context, entryItem.valueColor))
        }
    }

    inner class RewardSectionHolder(binding: EarnDetailsSectionBinding) : BaseHolder(binding.root) {

        /**
         * The section holders share one pattern: the title and icon are fixed resources, while the
         * content and value come from the item.
         */
        override fun bind(item: EarnDetailItem, listener: ItemListener) {
            val rewardItem = item as AnnualRewardItem
            val section = itemView as EarnSection
            section.setTitle(R.string.earn_detail_info_reward_title)
            section.setContent(rewardItem.content)
            section.setIcon(R.drawable.ic_earn_gray)
            section.setValue(rewardItem.percent)
        }
    }

    inner class MinimumAmountHolder(binding: EarnDetailsSectionBinding) : BaseHolder(binding.root) {

        override fun bind(item: EarnDetailItem, listener: ItemListener) {
            val minimumItem = item as MinimumAmountItem
            val section = itemView as EarnSection
            section.setTitle(R.string.earn_detail_info_min_title)
            // Unlike the other sections, the content here is a fixed resource rather than a field
            // of the item; only the value comes from MinimumAmountItem.
            section.setContent(R.string.earn_detail_info_min_content)
            section.setIcon(R.drawable.ic_minimal)
            section.setValue(minimumItem.minAmount)
        }
    }

    inner class PeriodSectionHolder(binding: EarnDetailsSectionBinding) : BaseHolder(binding.root) {

        override fun bind(item: EarnDetailItem, listener: ItemListener) {
            val periodItem = item as DurationPeriodItem
            val section = itemView as EarnSection
            section.setTitle(R.string.earn_detail_info_period_title)
            section.setContent(periodItem.content)
            section.setIcon(R.drawable.ic_duration)
            section.setValue(periodItem.period)
        }
    }

    inner class TypeSectionHolder(binding: EarnDetailsSectionBinding) : BaseHolder(binding.root) {

        override fun bind(item: EarnDetailItem, listener: ItemListener) {
            val typeItem = item as EarnTypeItem
            val section = itemView as EarnSection
            section.setTitle(R.string.earn_detail_info_type_title)
            section.setContent(typeItem.content)
            section.setIcon(R.drawable.ic_type)
            section.setValue(typeItem.type)
        }
    }

    inner class FrequencyHolder(binding: EarnDetailsSectionBinding) : BaseHolder(binding.root) {

        override fun bind(item: EarnDetailItem, listener: ItemListener) {
            val frequencyItem = item as RewardDistributionItem
            val section = itemView as EarnSection
            section.setTitle(R.string.earn_detail_info_frequency_title)
            section.setContent(frequencyItem.content)
            section.setIcon(R.drawable.ic_reward_distribution)
            section.setValue(frequencyItem.distribution)
        }
    }

    inner class MoreInfoHolder(private val binding: EarnDetailsInfoBinding) : BaseHolder(binding.root) {

        /**
         * The click listener is replaced on each bind, so a recycled holder reports the
         * InformationItem it currently shows rather than an earlier one.
         */
        override fun bind(item: EarnDetailItem, listener: ItemListener) {
            val infoItem = item as InformationItem
            binding.bMoreInformation.contentDescription = "more_info_button"
            binding.bMoreInformation.setOnClickListener { listener.onMoreInfoClick(infoItem) }
        }
    }

    /**
     * Used for DetailsIdleState; the only setup it needs, the title's content description, happens
     * in onCreateViewHolder.
     */
    inner class EmptyHolder(binding: EarnDetailsHeaderBinding) : BaseHolder(binding.root) {

        override fun bind(item: EarnDetailItem, listener: ItemListener) {
        }
    }

    /**
     * Each constant ties one item class in getItemViewType to one holder in onCreateViewHolder.
     * The values must stay distinct, since onCreateViewHolder picks the holder by value alone.
     */
    companion object {
        private const val VIEW_TYPE_ENTRY = 0
        private const val VIEW_TYPE_PLACEHOLDER = 1
        private const val VIEW_TYPE_REWARD = 2
        private const val VIEW_TYPE_MINIMUM = 3
        private const val VIEW_TYPE_PERIOD = 4
        private const val VIEW_TYPE_TYPE = 5
        private const val VIEW_TYPE_FREQUENCY = 6
        private const val VIEW_TYPE_INFO = 7
        private const val VIEW_TYPE_TITLE = 8
        private const val VIEW_TYPE_EMPTY = 9
    }
}
