/*
 * Shows PickerItem entries in a RecyclerView, inflating one view binding per row and passing row
 * clicks, with their position, to an ItemClickListener. Lists go through ListAdapter and are
 * diffed with pickerDiff, so only changed rows rebind.
 */
package net.solrarel.app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AdapterItemPickerBinding
import net.solrarel.app.dialogs.PickerItem

class PickerListAdapter(private val listener: ItemClickListener) :
        ListAdapter<PickerItem, PickerListAdapter.PickerViewHolder>(pickerDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickerViewHolder {
        // attachToParent is false because RecyclerView adds the row itself; passing parent still
        // applies its layout params.
        val binding = AdapterItemPickerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )
        return PickerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PickerViewHolder, position: Int) =
            holder.bind(getItem(position), listener)

    inner class PickerViewHolder(private val binding: AdapterItemPickerBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PickerItem, listener: ItemClickListener) {
            // bindingAdapterPosition is read at click time, so it reflects moves since binding and
            // can be RecyclerView.NO_POSITION during removal.
            itemView.setOnClickListener {
                listener.onItemClick(bindingAdapterPosition, item)
            }

            with(binding) {
                root.isEnabled = item.enabled
                tvName.text = item.name
                tvName.isEnabled = item.enabled
                tvName.contentDescription = item.accessId
            }
        }
    }

    interface ItemClickListener {
        fun onItemClick(position: Int, item: PickerItem)
    }
}
