/*
 * Renders a portfolio list in a RecyclerView from several kinds of row item. getItemViewType maps
 * each item to one of four integer view types from PortfolioDiffUtil, and onCreateViewHolder
 * inflates the matching binding and holder for that type. onBindViewHolder then hands the item and
 * the current listener to that holder's bind. Updates go through ListAdapter, so callers submit
 * whole lists and PortfolioDiffUtil.portfolioDiff decides which rows change. Taps on wallet rows,
 * the hide-small-balances button and the convert button go to the one PortfolioItemListener given
 * to setListener; with none set, taps do nothing.
 */
package net.solrarel.app.portfolio

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.ImageLoader
import app.databinding.AdapterItemRiskBinding
import app.databinding.ConvertSmallBalanceBinding
import app.databinding.PortfolioDelimiterBinding
import app.databinding.PortfolioItemBinding
import net.solrarel.app.R
import net.solrarel.app.TermsTextBuilder
import app.util.ViewVisibility

class PortfolioAdapter :
    ListAdapter<PortfolioListItem, PortfolioAdapter.PortfolioViewHolder>(PortfolioDiffUtil.portfolioDiff) {

    /**
     * Null until setListener is called; each bind passes whatever value it holds at that moment
     * into the row's click lambdas.
     */
    private var listener: PortfolioItemListener? = null

    override fun onBindViewHolder(holder: PortfolioViewHolder, position: Int) {
        // The click lambdas capture this listener value, so setting or clearing the listener after
        // a row is bound only reaches that row once it is bound again.
        holder.bind(getItem(position), listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PortfolioViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // viewType comes from getItemViewType, so each constant here must pair with the item class
        // mapped to it there, because each holder's bind casts the item to that class.
        return when (viewType) {
            PortfolioDiffUtil.PORTFOLIO_ITEM -> {
                val binding = PortfolioItemBinding.inflate(layoutInflater, parent, false)
                PortfolioItemViewHolder(binding)
            }
            PortfolioDiffUtil.DELIMITER_ITEM -> {
                val binding = PortfolioDelimiterBinding.inflate(layoutInflater, parent, false)
                HideSmallBalancesViewHolder(binding)
            }
            PortfolioDiffUtil.RISK_ITEM -> {
                val binding = AdapterItemRiskBinding.inflate(layoutInflater, parent, false)
                RiskDisclaimerViewHolder(binding)
            }

            PortfolioDiffUtil.CONVERT_SMALL_BALANCE_ITEM -> {
                val binding = ConvertSmallBalanceBinding.inflate(layoutInflater, parent, false)
                SmallBalanceViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Any item outside the four handled classes throws here, before any holder is created for
        // it.
        return when (getItem(position)) {
            is PortfolioItem -> PortfolioDiffUtil.PORTFOLIO_ITEM
            is DelimiterItem -> PortfolioDiffUtil.DELIMITER_ITEM
            is RiskItem -> PortfolioDiffUtil.RISK_ITEM
            is ConvertSmallBalanceItem -> PortfolioDiffUtil.CONVERT_SMALL_BALANCE_ITEM
            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    fun setListener(listener: PortfolioItemListener?) {
        this.listener = listener
    }

    interface PortfolioItemListener {
        fun onPortfolioItemClick(item: PortfolioItem)
        fun onHideSmallBalancesClick()
        fun onConvertSmallBalanceClick()
    }

    /**
     * Common base that lets the adapter bind every row through one abstract call; each subclass
     * casts the item to the class its view type implies, so a mismatch throws ClassCastException.
     */
    abstract inner class PortfolioViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(
            item: PortfolioListItem,
            listener: PortfolioItemListener?,
        )
    }

    inner class PortfolioItemViewHolder(
        private val binding: PortfolioItemBinding,
    ) : PortfolioViewHolder(binding.root) {
        override fun bind(
            item: PortfolioListItem,
            listener: PortfolioItemListener?,
        ) = with((item as PortfolioItem)) {
            ImageLoader.loadImage(
                url = iconUrl,
                imageView = binding.ivCurrency,
            )
            binding.root.contentDescription = "portfolio_wallet_group"
            binding.ivCurrency.contentDescription = iconAccessId
            itemView.setOnClickListener { view: View ->
                onItemClick(listener, this, view)
            }

            binding.tvName.contentDescription = titleAccessId
            binding.tvBalance.contentDescription = balanceAccessId
            // The hidden variants reuse the visible views' access IDs; the visibility calls below
            // show at most one view of each pair.
            binding.tvBalanceHidden.contentDescription = balanceAccessId
            binding.tvCounterBalance.contentDescription = counterBalanceAccessId
            binding.tvCounterBalanceHidden.contentDescription = counterBalanceAccessId
            binding.tvName.text = title
            binding.tvBalance.text = balance
            binding.tvCounterBalance.text = counterBalance
            // Text colors are set on each bind, not left to the layout, so a recycled view gets
            // the same color every time.
            binding.tvCounterBalance.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.primary_text,
                ),
            )
            binding.tvName.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.primary_text,
                ),
            )

            binding.lTagSubSection.setDefaultValues(tags)
            // With showBalance true and differing currencies, tvCounterBalance and tvBalance show
            // and both hidden variants are hidden; with showBalance false the hidden variants show
            // instead. When baseAndCounterCurrencyMatch is true, both balance views stay hidden
            // whatever showBalance is, leaving only the counter line, which then holds the same
            // amount.
            ViewVisibility.setVisible(
                binding.tvCounterBalance,
                showBalance,
            )
            ViewVisibility.setVisible(
                binding.tvCounterBalanceHidden,
                !showBalance,
            )
            ViewVisibility.setVisible(
                binding.tvBalance,
                showBalance && !baseAndCounterCurrencyMatch,
            )
            ViewVisibility.setVisible(
                binding.tvBalanceHidden,
                !showBalance && !baseAndCounterCurrencyMatch,
            )
        }

        private fun onItemClick(
            listener: PortfolioItemListener?,
            portfolioItem: PortfolioItem,
            view: View,
        ) {
            listener?.onPortfolioItemClick(portfolioItem)
        }
    }

    inner class HideSmallBalancesViewHolder(
        private val binding: PortfolioDelimiterBinding,
    ) : PortfolioViewHolder(binding.root) {
        override fun bind(
            item: PortfolioListItem,
            listener: PortfolioItemListener?,
        ) = with(item as DelimiterItem) {
            // The button appears only when showHideSmallBalances is set, and its label offers the
            // opposite of the current state: while small balances are hidden it offers to show
            // them.
            ViewVisibility.setVisible(binding.bHideSmallBalances, showHideSmallBalances)
            binding.bHideSmallBalances.contentDescription = "hide_small_balances_button"
            if (smallBalancesHidden) {
                binding.bHideSmallBalances.text =
                    itemView.resources.getString(R.string.myfunds_show_small_balances_button_title)
            } else {
                binding.bHideSmallBalances.text =
                    itemView.resources.getString(R.string.myfunds_hide_small_balances_button_title)
            }

            // Nothing in this adapter changes smallBalancesHidden, so the label only flips when
            // the row is bound again with a new item.
            binding.bHideSmallBalances.setOnClickListener { v -> onHideClick(listener, v) }
            binding.tvTitle.text = title
        }

        private fun onHideClick(listener: PortfolioItemListener?, v: View) {
            listener?.onHideSmallBalancesClick()
        }
    }

    inner class RiskDisclaimerViewHolder(private val binding: AdapterItemRiskBinding) :
        PortfolioViewHolder(binding.root) {
        override fun bind(
            item: PortfolioListItem,
            listener: PortfolioItemListener?,
        ) = with(item as RiskItem) {
            // LinkMovementMethod makes clickable spans in the text react to taps; without it the
            // link built below would display but not respond.
            binding.tvRiskDisclaimer.movementMethod = LinkMovementMethod.getInstance()

            val context = binding.root.context

            // The disclaimer is rebuilt from two string resources and the item's URL on every
            // bind.
            binding.tvRiskDisclaimer.text = TermsTextBuilder.buildLinkText(
                context = context,
                termsUrl = riskDisclaimerUrl,
                termsText = R.string.trade_risk_warning_footer,
                linkTextRes = R.string.trade_risk_warning_footer_action,
            )
        }
    }

    inner class SmallBalanceViewHolder(private val binding: ConvertSmallBalanceBinding) :
        PortfolioViewHolder(binding.root) {
        override fun bind(
            item: PortfolioListItem,
            listener: PortfolioItemListener?,
        ) = with(item as ConvertSmallBalanceItem) {
            // The label comes from the item, but the click reports no item to the listener, only
            // that the button was tapped.
            binding.bConvertSmallBalance.text = text
            binding.bConvertSmallBalance.setOnClickListener { v -> onConvertClick(listener, v) }
        }

        private fun onConvertClick(listener: PortfolioItemListener?, v: View) {
            listener?.onConvertSmallBalanceClick()
        }
    }
}
