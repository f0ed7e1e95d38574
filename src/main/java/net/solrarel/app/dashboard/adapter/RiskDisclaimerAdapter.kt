/*
 * Shows risk disclaimer rows whose text is a terms sentence with a clickable link built from each
 * item's URL. Items arrive through ListAdapter submission and are compared with RiskDiffUtil,
 * which counts every pair as unchanged, so a new URL in a row already on screen is not redrawn.
 * onBindViewHolder passes through bindItem to the holder's bind.
 */
package net.solrarel.app.dashboard.adapter

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AdapterItemRiskBinding
import net.solrarel.app.R
import net.solrarel.app.TermsTextBuilder

class RiskDisclaimerAdapter : ListAdapter<RiskItem, RiskDisclaimerAdapter.RiskDisclaimerViewHolder>(
    RiskDiffUtil.getRiskDiff()
) {

    fun bindItem(holder: RiskDisclaimerViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    class RiskDisclaimerViewHolder(private val binding: AdapterItemRiskBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: RiskItem) {

            // Without LinkMovementMethod the TextView ignores taps on link spans, so the action
            // text would not open the URL.
            binding.tvRiskDisclaimer.movementMethod = LinkMovementMethod.getInstance()
            binding.tvRiskDisclaimer.text = TermsTextBuilder.buildLinkText(
                binding.root.context,
                item.riskDisclaimerUrl,
                R.string.trade_risk_warning_footer,
                R.string.trade_risk_warning_footer_action
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RiskDisclaimerViewHolder {
        val binding: AdapterItemRiskBinding = AdapterItemRiskBinding.inflate(
            LayoutInflater.from(parent.context)
        )
        return RiskDisclaimerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RiskDisclaimerViewHolder, position: Int) {
        bindItem(holder, position)
    }
}
