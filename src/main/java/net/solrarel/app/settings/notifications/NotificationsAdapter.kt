/*
 * Renders the notification settings list in a RecyclerView with two kinds of row: a clickable row
 * that leads to further parameters and a row with a switch. getItemViewType maps each item's
 * subtype to an int, onCreateViewHolder inflates the matching binding, and onBindViewHolder passes
 * the item and the adapter's listener to the holder's bind. Clicks and switch changes go back only
 * through NotificationItemListener. The rows themselves come from lists submitted to ListAdapter
 * and are compared with notificationsDiff.
 */
package net.solrarel.app.settings.notifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemNotificationParamsBinding
import app.databinding.NotificationToggleItemBinding
import net.solrarel.app.R
import net.solrarel.app.widgets.SettingsItem

class NotificationsAdapter(private val listener: NotificationItemListener) :
    ListAdapter<NotificationListItem, NotificationsAdapter.NotificationViewHolder>(notificationsDiff) {

    /**
     * Common base so onBindViewHolder can bind any row without knowing its kind; each subclass
     * casts the item to the type it was created for.
     */
    abstract class NotificationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(
            item: NotificationListItem,
            listener: NotificationItemListener,
        )
    }

    class ParametersViewHolder(private val binding: ItemNotificationParamsBinding) :
        NotificationViewHolder(binding.root) {
        override fun bind(
            item: NotificationListItem,
            listener: NotificationItemListener,
        ) {
            // The cast holds because this holder is created only for PARAMETERS_ITEM, which
            // getItemViewType returns only for a ParametersItem; any other item here would throw
            // ClassCastException.
            item as ParametersItem
            with(binding.lSettingsItem) {
                // Fixed accessibility strings, the same for every row, set on both the row root
                // and the title view.
                rootView.contentDescription = NOTIFICATION_GROUP_ACCESSIBILITY_LABEL
                binding.tvTitle.contentDescription = NOTIFICATION_TITLE_LABEL
                setIcon(R.drawable.ic_chevron_right, R.color.secondary_text)
                setTitle(item.title)
                // The click listener is set again on each bind, so a recycled holder reports the
                // item it currently shows.
                setOnClickListener {
                    listener.onParametersItemClicked(item)
                }
            }
        }

        private companion object {
            const val NOTIFICATION_GROUP_ACCESSIBILITY_LABEL = "notifications_group"
            const val NOTIFICATION_TITLE_LABEL = "notification_title_label"
        }
    }

    class ToggleViewHolder(private val binding: NotificationToggleItemBinding) : NotificationViewHolder(binding.root) {
        override fun bind(
            item: NotificationListItem,
            listener: NotificationItemListener,
        ) {
            // Same reasoning as in ParametersViewHolder: this holder exists only for TOGGLE_ITEM,
            // which is returned only for a ToggleItem.
            item as ToggleItem
            with(binding.lSettingsItem) {
                rootView.contentDescription = NOTIFICATION_GROUP_ACCESSIBILITY_LABEL
                binding.tvTitle.contentDescription = NOTIFICATION_TITLE_LABEL
                binding.tvDescription.contentDescription = NOTIFICATION_DESCRIPTION_LABEL
                binding.swSwitch.contentDescription = NOTIFICATION_SWITCH_LABEL
                setTitle(item.title)
                setDescription(item.description)
                // The checked state comes from the item; user changes are reported by the listener
                // attached on the next line.
                setChecked(item.isChecked)
                // A new listener holding this item is attached on every bind, so a change is
                // reported against the item this holder currently shows.
                onCheckedListener = ToggleCheckedListener(listener, item)
            }
        }

        private companion object {
            const val NOTIFICATION_GROUP_ACCESSIBILITY_LABEL = "notifications_group"
            const val NOTIFICATION_TITLE_LABEL = "notification_title_label"
            const val NOTIFICATION_DESCRIPTION_LABEL = "notification_description_label"
            const val NOTIFICATION_SWITCH_LABEL = "notification_switch"
        }

        /**
         * Bridges SettingsItem's checked callback to NotificationItemListener by passing the
         * stored item and the new state; the item is kept as the base type and cast back to
         * ToggleItem when the switch changes.
         */
        class ToggleCheckedListener(
            private val listener: NotificationItemListener,
            private val item: NotificationListItem,
        ) : SettingsItem.OnCheckedListener {
            override fun onCheckedChanged(
                button: CompoundButton,
                isChecked: Boolean,
            ) {
                listener.onToggleChanged(item as ToggleItem, isChecked)
            }
        }
    }

    /**
     * Receives row interactions; the adapter forwards every click and switch change here and does
     * not act on them itself.
     */
    interface NotificationItemListener {
        fun onParametersItemClicked(item: ParametersItem)

        fun onToggleChanged(
            item: ToggleItem,
            isChecked: Boolean,
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): NotificationViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // View types are PARAMETERS_ITEM (0) and TOGGLE_ITEM (1); any other value throws
        // IllegalArgumentException. Views are inflated with attachToParent false, because
        // RecyclerView adds them to the parent itself.
        return when (viewType) {
            PARAMETERS_ITEM -> ParametersViewHolder(
                ItemNotificationParamsBinding.inflate(inflater, parent, false),
            )

            TOGGLE_ITEM -> ToggleViewHolder(
                NotificationToggleItemBinding.inflate(inflater, parent, false),
            )

            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // This when has no else branch, so it must cover every subtype of the sealed item type;
        // adding a new subtype fails to compile here until it gets a view type.
        return when (item) {
            is ParametersItem -> PARAMETERS_ITEM
            is ToggleItem -> TOGGLE_ITEM
        }
    }

    override fun onBindViewHolder(
        holder: NotificationViewHolder,
        position: Int,
    ) {
        val item = getItem(position)
        holder.bind(item, listener)
    }
}
