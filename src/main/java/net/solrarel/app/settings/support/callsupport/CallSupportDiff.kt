/*
 * Keeps one shared DiffUtil callback and the row view-type constant for the adapter.
 * areItemsTheSame uses data-class equality, so both fields must match. A changed number therefore
 * shows as a removal plus an insertion, not a content change.
 */
package net.solrarel.app.settings.support.callsupport

import androidx.recyclerview.widget.DiffUtil

class CallSupportDiff {
    companion object {
        private val accountsDiff = object : DiffUtil.ItemCallback<CallSupportItem>() {
            override fun areItemsTheSame(
                oldItem: CallSupportItem,
                newItem: CallSupportItem
            ) = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: CallSupportItem,
                newItem: CallSupportItem
            ) =
                oldItem.country == newItem.country && oldItem.number == newItem.number
        }

        fun getDiffCallback(): DiffUtil.ItemCallback<CallSupportItem> {
            return accountsDiff
        }

        const val CALL_SUPPORT_ITEM = 0
    }
}
