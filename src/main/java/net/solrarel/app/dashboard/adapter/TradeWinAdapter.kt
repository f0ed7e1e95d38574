/*
 * Shows trade-win dashboard cards in a RecyclerView. Each item's runtime type is mapped to a
 * layout resource, a matching view holder is created for that layout, and the holder casts and
 * binds the item. ListAdapter hands diffing to TradeWinItemCallbacks.tradeWinDiff, so new data
 * arrives through submitList rather than by changing the list in place. Every user action goes to
 * the one TradeWinListener given at construction, which holders receive on each bind.
 * getItemViewType and onCreateViewHolder must stay in step, since an unhandled layout id throws.
 */
package net.solrarel.app.dashboard.adapter

import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.ImageLoader
import app.common.SpannableBuilder
import app.databinding.TradeWinEndedBinding
import app.databinding.TradeWinEnrolledBinding
import app.databinding.TradeWinHeaderBinding
import app.databinding.TradeWinItemBinding
import net.solrarel.app.R
import app.util.ViewVisibility

class TradeWinAdapter(
    private val listener: TradeWinListener,
) : ListAdapter<DashboardSealedBase, TradeWinAdapter.TradeWinViewHolder>(
    TradeWinItemCallbacks.tradeWinDiff
) {

    /**
     * Callbacks the holders call on taps; one instance serves every row.
     */
    interface TradeWinListener {
        fun onCardClick()
        fun onEnrolledClick(marketUrl: String)
        fun onCtaClick()
        fun onTermsClick()
        fun onDismissClick()
        fun onDisclaimerClick()
    }

    /**
     * Binds a TradeWinItem. The button and the whole card both call onCtaClick, so either tap
     * gives the same action.
     */
    inner class WinViewHolder(
        private val binding: TradeWinItemBinding,
    ) : TradeWinViewHolder(binding.root) {

        override fun bind(item: DashboardSealedBase, listener: TradeWinListener) {
            (item as TradeWinItem).let {
                binding.tvTitle.text = it.title
                binding.tvSubtitle.text = it.subtitle
                binding.btnCta.setOnClickListener { _ -> listener.onCtaClick() }
                binding.root.setOnClickListener { _ -> listener.onCtaClick() }
                // ImageLoader is called again on every bind with the icon view as its target,
                // because holders are recycled across items.
                binding.ivIcon.run { ImageLoader.loadImage(it.imageUrl, this) }
            }
        }
    }

    /**
     * Binds a TradeWinEnrolledItem: two label/value pairs, a button that passes the item's
     * marketUrl to onEnrolledClick, the end date, and a terms link.
     */
    inner class EnrolledViewHolder(
        private val binding: TradeWinEnrolledBinding,
    ) : TradeWinViewHolder(binding.root) {

        override fun bind(item: DashboardSealedBase, listener: TradeWinListener) {
            (item as TradeWinEnrolledItem).let {

                binding.tvGenericLabel1.text = it.genericLabel1
                binding.tvGenericValue1.text = it.genericValue1
                binding.tvGenericLabel2.text = it.genericLabel2
                binding.tvGenericValue2.text = it.genericValue2

                binding.btnCta.text = it.cta
                binding.btnCta.setOnClickListener { _ -> listener.onEnrolledClick(it.marketUrl) }

                // The span is opened after the title and its trailing space are appended and
                // before the end date is appended.
                with(binding.tvEnd) {
                    text = SpannableBuilder().append(
                        itemView.context.getString(R.string.dashboard_trade_win_progress_end_date_title)
                    ).append(" ").openSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(itemView.context, R.color.primary_text)
                        )
                    ).append(it.endOfCampaign).build()
                }

                // LinkMovementMethod is needed for the ClickableSpan below to receive taps;
                // without it the link text does not respond.
                binding.tvFaq.movementMethod = LinkMovementMethod.getInstance()

                binding.tvFaq.text = SpannableBuilder()
                    .append(
                        binding.tvFaq.context
                            .getString(R.string.dashboard_trade_win_terms_faq)
                    )
                    .append(" ")
                    // Clickable link that opens the terms
                    .openSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            listener.onTermsClick()
                        }
                    })
                    .append(
                        binding.tvFaq.context
                            .getString(R.string.dashboard_trade_win_terms_faq_link)
                    )
                    .build()
            }
        }
    }

    /**
     * Binds a TradeWinHeaderItem. The item's flags show or hide the disclaimer and dismiss icons,
     * and both click listeners are set whatever the visibility.
     */
    inner class HeaderViewHolder(
        private val binding: TradeWinHeaderBinding,
    ) : TradeWinViewHolder(binding.root) {

        override fun bind(item: DashboardSealedBase, listener: TradeWinListener) {
            (item as TradeWinHeaderItem).let {
                binding.tvTitle.text = it.title
                ViewVisibility.setVisible(binding.ivDisclaimer, it.showDisclaimer)
                ViewVisibility.setVisible(binding.ivDismissPrompt, it.showDismissPrompt)
                binding.ivDismissPrompt.setOnClickListener { _ -> listener.onDismissClick() }
                binding.ivDisclaimer.setOnClickListener { _ -> listener.onDisclaimerClick() }
            }
        }
    }

    /**
     * Binds a TradeWinCampaignEndItem, where only the whole card is clickable and it calls
     * onCardClick.
     */
    inner class EndedViewHolder(
        private val binding: TradeWinEndedBinding
    ) : TradeWinViewHolder(binding.root) {

        override fun bind(item: DashboardSealedBase, listener: TradeWinListener) {
            (item as TradeWinCampaignEndItem).let {
                binding.tvTitle.text = it.title
                binding.tvSubtitle.text = it.subtitle
                binding.root.setOnClickListener { _ -> listener.onCardClick() }
                binding.ivIcon.run { ImageLoader.loadImage(it.imageUrl, this) }
            }
        }
    }

    /**
     * Layout resource ids double as view type ids, so each id from getItemViewType picks its
     * holder here; any other id throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TradeWinViewHolder =
        when (viewType) {
            R.layout.adapter_item_trade_win -> WinViewHolder(
                binding = TradeWinItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            R.layout.adapter_item_trade_win_enrolled -> EnrolledViewHolder(
                binding = TradeWinEnrolledBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            R.layout.adapter_item_trade_win_header -> HeaderViewHolder(
                binding = TradeWinHeaderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            R.layout.adapter_item_trade_win_ended -> EndedViewHolder(
                binding = TradeWinEndedBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            else -> throw IllegalArgumentException("Unknown view type")
        }

    /**
     * The when has no else branch, so it compiles only while these four types cover every
     * DashboardSealedBase subtype. A new subtype needs a branch here and one in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is TradeWinItem -> R.layout.adapter_item_trade_win
        is TradeWinEnrolledItem -> R.layout.adapter_item_trade_win_enrolled
        is TradeWinHeaderItem -> R.layout.adapter_item_trade_win_header
        is TradeWinCampaignEndItem -> R.layout.adapter_item_trade_win_ended
    }

    /**
     * The holder's cast relies on the view type chosen for this same position, and the shared
     * listener is passed on every bind.
     */
    override fun onBindViewHolder(holder: TradeWinViewHolder, position: Int) {
        holder.bind(getItem(position), listener)
    }

    /**
     * Common base that lets the adapter hold any of its four holders; being inner, each holder
     * keeps a reference to its adapter.
     */
    abstract inner class TradeWinViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: DashboardSealedBase, listener: TradeWinListener)
    }
}
