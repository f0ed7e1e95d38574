/*
 * Shows period headers, transactions and a loading row in one RecyclerView list. getItemViewType
 * maps each item's class to 0, 1 or 2, onCreateViewHolder inflates the matching layout for that
 * number, and onBindViewHolder passes the item and the click listener to that holder's bind.
 * ListAdapter applies list updates through TransactionItemDiff.transactionsDiff to find which rows
 * changed. Only transaction rows report clicks, handing the listener the underlying
 * UserTransaction.
 */
package net.solrarel.app.transactions.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LoadingItemBinding
import app.databinding.PeriodItemBinding
import app.databinding.TransactionItemBinding
import net.solrarel.app.transaction.TransactionTypeStyler
import net.solrarel.data.model.remote.UserTransaction

open class TransactionAdapter(private val listener: OnTransactionClickListener) :
    ListAdapter<TransactionListItem, TransactionAdapter.TransactionViewHolder>(TransactionItemDiff.transactionsDiff) {


    /**
     * Each holder casts the item to the class it was built for, so getItemViewType and
     * onCreateViewHolder must agree on the numbers.
     */
    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) = holder.bind(getItem(position), listener)

    // view types: 0 = period, 1 = transaction, 2 = loading
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder =
        LayoutInflater.from(parent.context).let {
            // The numbers must match getItemViewType; any other view type, such as 3, throws
            // IllegalArgumentException.
            when (viewType) {
                TransactionItemDiff.PERIOD_ITEM -> PeriodViewHolder(PeriodItemBinding.inflate(it, parent, false))
                1 -> TransactionItemViewHolder(
                    TransactionItemBinding.inflate(
                        it,
                        parent,
                        false
                    )
                )

                2 -> LoadingViewHolder(LoadingItemBinding.inflate(it, parent, false))
                else -> throw IllegalArgumentException("Unknown view type")
            }
        }

    /**
     * A list item of any other class throws IllegalStateException, so a new TransactionListItem
     * subclass needs a branch here and in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is PeriodItem -> TransactionItemDiff.PERIOD_ITEM
        is TransactionItem -> 1
        is LoadingItem -> 2
        else -> throw IllegalStateException()
    }

    inner class PeriodViewHolder(private val binding: PeriodItemBinding) : TransactionViewHolder(binding.root) {
        override fun bind(
            item: TransactionListItem,
            listener: OnTransactionClickListener
        ) = with(item as PeriodItem) {
            binding.tvTitle.setText(this.title)
        }
    }

    inner class TransactionItemViewHolder(private val binding: TransactionItemBinding) :
        TransactionViewHolder(binding.root) {

        override fun bind(
            item: TransactionListItem,
            listener: OnTransactionClickListener
        ): Unit = with(item as TransactionItem) {
            val userTransaction = this.userTransaction
            // The listener is set again on every bind, so a recycled row reports the transaction
            // it now shows, not an earlier one.
            itemView.setOnClickListener { listener.onTransactionClick(userTransaction) }

            val context = itemView.context
            TransactionTypeStyler.bindTransactionType(context, binding.tvType, binding.ivType, userTransaction.type)
            binding.tvAmount.setText(this.amountText)

            binding.root.contentDescription = "transaction_group"
            binding.ivType.contentDescription = "transaction_type_image"
            binding.tvType.contentDescription = "transaction_type_label"
            binding.tvDateTime.contentDescription = "transaction_date_time_label"
            binding.tvAmount.contentDescription = "transaction_amount_label"
            binding.tvValue.contentDescription = "transaction_additional_info_label"
            binding.tvValue.setText(this.valueText)

            binding.tvDateTime.setText(this.dateText)
        }
    }

    /**
     * A loading row shows only its layout, so bind has nothing to fill in.
     */
    inner class LoadingViewHolder(binding: LoadingItemBinding) : TransactionViewHolder(binding.root) {
        override fun bind(
            item: TransactionListItem,
            listener: OnTransactionClickListener
        ){
        }
    }

    interface OnTransactionClickListener {
        fun onTransactionClick(userTransaction: UserTransaction)
    }

    /**
     * The shared base lets the adapter call bind on any row without knowing its kind.
     */
    abstract inner class TransactionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(
            item: TransactionListItem,
            listener: OnTransactionClickListener
        )
    }
}
