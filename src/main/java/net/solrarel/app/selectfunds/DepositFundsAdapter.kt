/*
 * Shows deposit wallets in a RecyclerView list and reports taps to a listener. Lists are submitted
 * through ListAdapter, which diffs them with DepositFundItems.itemsDiff. getItemViewType maps each
 * FundItem to a view type, onCreateViewHolder inflates the matching holder, and onBindViewHolder
 * hands the item and the listener to that holder's bind.
 */
package net.solrarel.app.selectfunds

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DepositFundItemBinding
import app.common.ImageLoader
import java.util.Locale
import app.labels.WalletLabels
import app.util.ViewVisibility

class DepositFundsAdapter(private val listener: FundSelectionListener) : ListAdapter<FundItem, DepositFundsAdapter.FundItemViewHolder>(DepositFundItems.itemsDiff) {

    interface FundSelectionListener {
        fun onItemSelected(item: DepositFundItem)
    }

    /**
     * Base holder so onBindViewHolder can bind any row type through one call.
     */
    abstract inner class FundItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: FundItem , listener: FundSelectionListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FundItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            DepositFundItems.DEPOSIT_FUND_ITEM -> {
                val binding = DepositFundItemBinding.inflate(
                    /* inflater = */ inflater,
                    /* parent = */ parent,
                    /* attachToParent = */ false,
                )
                DepositFundViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    /**
     * The when has no else branch, so a new FundItem subtype needs a branch here and one in
     * onCreateViewHolder, which throws for unknown view types.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is DepositFundItem -> DepositFundItems.DEPOSIT_FUND_ITEM
        }
    }

    override fun onBindViewHolder(holder: FundItemViewHolder, position: Int) {
        holder.bind(getItem(position) , listener)
    }

    inner class DepositFundViewHolder(
        private val binding: DepositFundItemBinding
    ) : FundItemViewHolder(binding.root) {

        override fun bind(item: FundItem, listener: FundSelectionListener) {
            // Throws ClassCastException if a different FundItem subtype reaches this holder.
            val fundItem = item as DepositFundItem
            // Set again on every bind because holders are recycled, so a click reports the item
            // shown now, not an earlier one.
            binding.lWallet.setOnClickListener { view ->
                notifySelected(listener, fundItem, view)
            }
            binding.tvWalletName.text = fundItem.title
            // Lowercases with Locale.ROOT so the result does not depend on the device locale's
            // casing rules.
            binding.tvWalletName.contentDescription = WalletLabels.currencyLabel(
                currency = fundItem.currencyCode.lowercase(Locale.ROOT)
            )
            binding.tvBalance.text = fundItem.balanceText
            // Selection drives both ivIcon's visibility and the row's selected state.
            ViewVisibility.setVisible(binding.ivIcon, fundItem.isSelected)
            binding.lWallet.isSelected = fundItem.isSelected
            ImageLoader.loadImage(fundItem.logo, binding.ivPaymentMethodIcon)
        }

        private fun notifySelected(
            listener: FundSelectionListener,
            data: DepositFundItem,
            view: View
        ) {
            listener.onItemSelected(data)
        }
    }
}
