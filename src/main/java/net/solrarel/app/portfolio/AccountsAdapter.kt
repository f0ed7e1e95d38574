/*
 * Shows account rows in a list that is diffed by AccountsDiffs, and forwards taps to an
 * AccountListener. A single adapter-wide showBalances flag decides at bind time whether each row
 * shows its balance and change texts or their hidden placeholders. setShowBalances flips that flag
 * and rebinds every row. A tap on a row calls onAccountClick, and a tap on the lock icon passes
 * that row's withdrawalReservation text to onWithdrawalInfoClick.
 */
package net.solrarel.app.portfolio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LayoutAccountBinding
import app.util.ViewVisibility
import net.solrarel.app.R

class AccountsAdapter constructor(
    private val listener: AccountListener,
) : ListAdapter<AccountItem, AccountsAdapter.AccountViewHolder>(AccountsDiffs.accountsDiff) {

    interface AccountListener {
        fun onAccountClick()

        fun onWithdrawalInfoClick(withdrawalReservation: String)
    }

    /**
     * It is inner so that bind can read the adapter's showBalances flag.
     */
    inner class AccountViewHolder(private val binding: LayoutAccountBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private fun onContainerClick(listener: AccountListener, view: View) {
            listener.onAccountClick()
        }

        private fun onReservationClick(
            listener: AccountListener,
            item: AccountItem,
            view: View,
        ) {
            listener.onWithdrawalInfoClick(item.withdrawalReservation)
        }

        /**
         * Every view state is written on each bind, in both branches, because holders are
         * recycled; a skipped branch would keep whatever the previous item left.
         */
        fun bind(item: AccountItem, listener: AccountListener, ) =
            with(binding) {
                with(itemView) {
                    // These descriptions are fixed strings, so they are the same for every row.
                    contentDescription = "account_container"
                    setOnClickListener { view -> onContainerClick(listener, view) }
                }

                with(ivToggleBalanceVisibility) {
                    contentDescription = "balance_visibility_image"
                }

                with(tvTotalBalanceTitle) {
                    text = item.title
                    contentDescription = "total_balance_title_label"
                }

                with(tvTotalBalance) {
                    text = item.balance
                    contentDescription = "total_balance_value_label"
                }

                // The hidden placeholder carries the same description as the visible balance.
                with(tvTotalBalanceHidden) {
                    contentDescription = "total_balance_value_label"
                }

                with(tvBalanceChange) {
                    text = item.balanceChange

                    // The color follows the flag alone. For example, an item built with the
                    // defaults gets error_800 even though its change text is empty.
                    val textColorResource =
                        if (item.isPositiveBalanceChange) R.color.success_800 else R.color.error_800
                    setTextColor(ContextCompat.getColor(itemView.context, textColorResource))
                }

                // INVISIBLE instead of GONE keeps each view's space, so toggling swaps the text in
                // place without resizing the row.
                if (showBalances) {
                    tvTotalBalanceHidden.visibility = View.INVISIBLE
                    tvBalanceChangeHidden.visibility = View.INVISIBLE
                    tvTotalBalance.visibility = View.VISIBLE
                    tvBalanceChange.visibility = View.VISIBLE
                    ivToggleBalanceVisibility.setImageResource(R.drawable.ic_visible)
                } else {
                    tvTotalBalanceHidden.visibility = View.VISIBLE
                    tvBalanceChangeHidden.visibility = View.VISIBLE
                    tvTotalBalance.visibility = View.INVISIBLE
                    tvBalanceChange.visibility = View.INVISIBLE
                    ivToggleBalanceVisibility.setImageResource(R.drawable.ic_invisible)
                }

                with(ivLockedBalance) {
                    setOnClickListener { view -> onReservationClick(listener, item, view) }
                    ViewVisibility.setVisible(this, item.hasWithdrawalReservation)
                    contentDescription = "locked_balance_icon"
                }
            }
    }

    /**
     * Starts as true and applies to all rows at once, not to each item.
     */
    private var showBalances: Boolean = true

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        val item = getItem(position)

        holder.bind(item, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AccountViewHolder(
            LayoutAccountBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )

    fun setShowBalances(showBalances: Boolean) {
        this.showBalances = showBalances
        // Rebinds everything because only the flag changed; the item list is the same, so a diff
        // would find nothing to update.
        notifyDataSetChanged()
    }
}
