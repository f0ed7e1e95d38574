/*
 * Holds one shared DiffUtil callback that matches account rows by id and treats a row as unchanged
 * only when the data class equality of all its fields holds.
 */
package net.solrarel.app.portfolio

import androidx.recyclerview.widget.DiffUtil

sealed class AccountsDiffs private constructor() {

    class AccountsDiffCallback : DiffUtil.ItemCallback<AccountItem>() {

        override fun areItemsTheSame(
            oldItem: AccountItem,
            newItem: AccountItem,
        ): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: AccountItem,
            newItem: AccountItem,
        ): Boolean = oldItem == newItem
    }

    companion object {

        val accountsDiff = AccountsDiffCallback()

    }
}
