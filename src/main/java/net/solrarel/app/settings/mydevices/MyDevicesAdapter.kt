/*
 * Shows device rows in a RecyclerView through ListAdapter, which diffs submitted lists using
 * ADAPTER_DIFF. getItemViewType always yields view type 0, and onCreateViewHolder turns that into
 * an ItemViewHolder over an inflated MyDeviceItemBinding. Binding sets accessibility labels, the
 * status badge look, the texts and the active marker. It also routes a tap on the row container to
 * the listener passed to the constructor.
 */
package net.solrarel.app.settings.mydevices

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MyDeviceItemBinding
import net.solrarel.app.R
import net.solrarel.common.extensions.getColorCompat
import net.solrarel.data.model.remote.Status
import app.util.ViewVisibility.Companion.setVisible

class MyDevicesAdapter(
    private val listener: OnDeviceClickListener
) : ListAdapter<MyDeviceAdapterItem, MyDevicesAdapter.DeviceViewHolder>(ADAPTER_DIFF) {

    interface OnDeviceClickListener {
        fun onItemClick(item: MyDeviceAdapterItem)
    }

    /**
     * Holders get the item and listener at bind time rather than at creation, because a holder is
     * reused for different positions.
     */
    abstract class DeviceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(
            item: MyDeviceAdapterItem,
            listener: OnDeviceClickListener
        )
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): DeviceViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        // getItemViewType only ever returns 0, so any other value throws.
        return when (viewType) {
            0 -> ItemViewHolder(
                binding = MyDeviceItemBinding.inflate(
                    inflater,
                    viewGroup,
                    false
                )
            )
            else -> throw Throwable("Unknown view type")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Every non-null item maps to view type 0.
        return when (val item = getItem(position)) {
            null -> throw Throwable("Unknown view type")
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        getItem(position)!!.let {
            holder.bind(it, listener)
        }
    }

    class ItemViewHolder(private val binding: MyDeviceItemBinding) :
        DeviceViewHolder(binding.root) {
        override fun bind(
            item: MyDeviceAdapterItem,
            listener: OnDeviceClickListener
        ) {
            val context = itemView.context
            binding.apply {
                // These fixed labels are reapplied on every bind, so each recycled row carries the
                // same descriptions whatever item it shows.
                root.contentDescription = "my_devices_group"
                tvStatus.contentDescription = "my_device_status_label"
                tvActive.contentDescription = "my_device_active_label"
                tvName.contentDescription = "my_device_name_label"
                tvInfo.contentDescription = "my_device_info_label"
                // The click listener is replaced on each bind, so a recycled row reports the item
                // it currently shows and not an earlier one.
                lMyDeviceContainer.setOnClickListener { listener.onItemClick(item) }

                // Each branch sets visibility explicitly. A recycled row that showed a VERIFIED or
                // BLOCKED badge therefore hides it again when rebound to an UNVERIFIED or
                // null-status item. Background and text colour change only in the visible
                // branches.
                when (item.status) {
                    Status.VERIFIED -> {
                        tvStatus.setVisible(true)
                        tvStatus.background = ContextCompat.getDrawable(context, R.drawable.bg_rounded_green_light)
                        tvStatus.setTextColor(context.getColorCompat(R.color.success_800))
                    }
                    Status.BLOCKED -> {
                        tvStatus.setVisible(true)
                        tvStatus.background = ContextCompat.getDrawable(context, R.drawable.bg_rounded_red_light)
                        tvStatus.setTextColor(context.getColorCompat(R.color.error_800))
                    }
                    else -> {
                        tvStatus.setVisible(false)
                    }
                }

                // Set in every case. For UNVERIFIED or null status the view model supplies an
                // empty string and the badge is hidden anyway.
                tvStatus.text = item.statusText
                tvName.text = item.name
                tvInfo.text = item.info

                // Reset on every bind for the same recycling reason as the status badge.
                tvActive.setVisible(item.isActive)
            }
        }
    }

    companion object {
        private val ADAPTER_DIFF = object : DiffUtil.ItemCallback<MyDeviceAdapterItem>() {
            // Rows are matched by id, which the view model fills from the device token. Content
            // comparison uses data-class equality over all fields, so any field change rebinds the
            // row.
            override fun areItemsTheSame(oldItem: MyDeviceAdapterItem, newItem: MyDeviceAdapterItem) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: MyDeviceAdapterItem, newItem: MyDeviceAdapterItem) =
                oldItem == newItem
        }
    }
}
