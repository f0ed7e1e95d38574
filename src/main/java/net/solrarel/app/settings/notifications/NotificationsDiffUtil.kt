/*
 * Holds the view-type constants and the diff callback that the notifications adapter uses to
 * compare submitted lists. Two rows count as the same row when they share a subtype and an equal
 * title. Whether that row then needs rebinding is decided by plain equality of the two items.
 */
package net.solrarel.app.settings.notifications

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

const val TOGGLE_ITEM = 1
const val PARAMETERS_ITEM = 0

/**
 * Lint's DiffUtilEquals check is suppressed because == is called on the sealed base type.
 */
@SuppressLint("DiffUtilEquals")
val notificationsDiff =
    object : DiffUtil.ItemCallback<NotificationListItem>() {
        override fun areItemsTheSame(
            oldItem: NotificationListItem,
            newItem: NotificationListItem,
        ): Boolean {
            // Example: ToggleItem titled A against ToggleItem titled A gives the same row.
            // ToggleItem titled A against ParametersItem titled A gives different rows, because
            // the subtypes differ.
            return if (oldItem is ToggleItem && newItem is ToggleItem) {
                oldItem.title == newItem.title
            } else if (oldItem is ParametersItem && newItem is ParametersItem) {
                oldItem.title == newItem.title
            } else {
                false
            }
        }

        override fun areContentsTheSame(
            oldItem: NotificationListItem,
            newItem: NotificationListItem,
        ): Boolean {
            // The row is rebound whenever the items' equals reports any difference.
            return oldItem == newItem
        }
    }
