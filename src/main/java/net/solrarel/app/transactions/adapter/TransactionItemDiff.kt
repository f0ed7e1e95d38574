/*
 * Holds the view type numbers and the DiffUtil callback that ListAdapter uses to match old and new
 * rows. Two rows are the same item when both are loading rows, periods with equal titles, or
 * transactions with equal ids. Rows of different kinds never match.
 */
package net.solrarel.app.transactions.adapter

import androidx.recyclerview.widget.DiffUtil

object TransactionItemDiff {
    const val TRANSACTION_PAGE_SIZE = 100

    const val PERIOD_ITEM = 0
    private const val TRANSACTION_ITEM = 1
    private const val LOADING_ITEM = 2

 val transactionsDiff = object : DiffUtil.ItemCallback<TransactionListItem>() {

     override fun areItemsTheSame(oldItem: TransactionListItem, newItem: TransactionListItem): Boolean {
         return isSameItem(oldItem,newItem)
     }

     override fun areContentsTheSame(oldItem: TransactionListItem, newItem: TransactionListItem): Boolean {
         return isSameContent(oldItem,newItem)
     }

     private fun isSameItem(oldItem: TransactionListItem, newItem: TransactionListItem): Boolean{
         return when{
             //loading
             oldItem is LoadingItem && newItem is LoadingItem -> true
             //periods: compare titles
             oldItem is PeriodItem && newItem is PeriodItem -> oldItem.title == newItem.title
             //transactions: use id
             oldItem is TransactionItem && newItem is TransactionItem -> oldItem.userTransaction.id == newItem.userTransaction.id
             else -> false
         }
     }
     private fun isSameContent(oldItem: TransactionListItem, newItem: TransactionListItem): Boolean{
        // Relies on equals, so a TransactionItem counts as changed when its transaction or any of
        // its three texts differ.
        return (oldItem == newItem)
     }
 }
}
