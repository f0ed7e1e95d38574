/*
 * Holds the view type codes and the diff rules the accounts adapter uses to match old rows with
 * new ones.
 */
package net.solrarel.app.account

import androidx.recyclerview.widget.DiffUtil

object AccountItemUtils {

    const val DELIMITER_ITEM = 0
    const val ACCOUNT_ITEM = 1

    val accountsDiff = object : DiffUtil.ItemCallback<AccountItem>() {

        // Rows of different kinds never match; delimiters pair by title and accounts by account
        // id.
        override fun areItemsTheSame(oldItem: AccountItem, newItem: AccountItem): Boolean {

            return when {
                oldItem is DelimiterItem && newItem is DelimiterItem -> {
                    oldItem.title == newItem.title
                }

                oldItem is AccountDataItem && newItem is AccountDataItem -> {
                    oldItem.account.id == newItem.account.id
                }

                else -> false
            }
        }

        override fun areContentsTheSame(oldItem: AccountItem, newItem: AccountItem): Boolean {
            // Data class equality, so a change in selection or balances rebinds the matched
            // account row.
            return oldItem == newItem
        }
    }
}
