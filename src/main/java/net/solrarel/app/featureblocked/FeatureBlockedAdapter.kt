/*
 * Displays rows of reasons why a feature is blocked in a RecyclerView. Each row comes from a
 * FeatureBlockedItem bound into an inflated FeatureStatusReasonBinding. Binding styles the status
 * badge, fills the texts and shows or hides the call-to-action button. A button tap is forwarded
 * to the Listener as a CtaClickEvent, but only when the item has both a link and a button text.
 */
package net.solrarel.app.featureblocked

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FeatureStatusReasonBinding
import onboarding.VerificationPayload as CtaClickEvent
import app.util.ViewVisibility

class FeatureBlockedAdapter(
    private val listener: Listener
) : ListAdapter<FeatureBlockedItem, FeatureBlockedAdapter.ItemViewHolder>(getDiff()) {

    interface Listener {
        fun onActionClick(event: CtaClickEvent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView attaches the row view itself and would fail
        // if it were already attached.
        val binding = FeatureStatusReasonBinding.inflate(inflater, parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, listener)
    }

    abstract inner class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class ItemViewHolder(private val binding: FeatureStatusReasonBinding) :
        BaseViewHolder(binding.root) {

        fun bind(
            item: FeatureBlockedItem,
            listener: Listener
        ) {
            with(binding) {
                tvStatus.setBackgroundResource(item.bgStatusResId)
                tvStatus.setTextColor(
                    ContextCompat.getColor(
                        root.context,
                        item.statusTextColorsResId
                    )
                )

                tvStatus.text = item.status
                tvTitle.text = item.title
                tvSubtitle.text = item.message
                // Visibility follows showCta alone, so a visible button can still do nothing on
                // tap if ctaLink or ctaText is null.
                ViewVisibility.setVisible(bCta, item.showCta)
                bCta.text = item.ctaText
                // The click handler is replaced on every bind, so a recycled holder always reports
                // the item it currently shows.
                bCta.setOnClickListener { onCtaClicked(item, listener, it) }
            }
        }

        private fun onCtaClicked(
            item: FeatureBlockedItem,
            listener: Listener,
            view: View
        ) {
            // If either value is null the tap is ignored and the listener is never called.
            if (item.ctaLink != null && item.ctaText != null) {
                listener.onActionClick(
                    CtaClickEvent(
                        item.ctaLink,
                        true,
                        item.ctaText
                    )
                )
            }
        }
    }
}
