/*
 * Shows the support form's chosen attachments in a RecyclerView, one row per AttachmentItem with
 * its file name and a remove button. ListAdapter compares each submitted list using
 * AttachmentDiff's callback. A remove click is passed back to the RemoveListener given to the
 * constructor. The adapter never edits its own list: rows disappear only when the owner submits a
 * new list.
 */
package net.solrarel.app.settings.support

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SupportAttachmentBinding

internal class AttachmentAdapter(
    private val listener: RemoveListener,
) : ListAdapter<AttachmentItem, AttachmentAdapter.AttachmentViewHolder>(AttachmentDiff.getDiff()) {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): AttachmentViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        // Only one row type exists. getItemViewType is not overridden, so RecyclerView's default
        // type 0 arrives here, and that matches ATTACHMENT_ITEM.
        return when (viewType) {
            AttachmentDiff.ATTACHMENT_ITEM -> {
                val binding = SupportAttachmentBinding.inflate(inflater, viewGroup, false)
                AttachmentViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    override fun onBindViewHolder(viewHolder: AttachmentViewHolder, position: Int) {
        val item = getItem(position)
        viewHolder.bind(item, listener)
    }

    internal class AttachmentViewHolder(
        private val binding: SupportAttachmentBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AttachmentItem, listener: RemoveListener) {
            binding.ivRemove.contentDescription = "delete_button"
            binding.tvName.contentDescription = "file_name_label"
            binding.ivRemove.apply {
                // The click captures the item bound at this moment, so the listener gets this
                // row's AttachmentItem, which it can match by id or equality when removing it.
                setOnClickListener {
                    listener.onRemove(item)
                }
            }
            // The label shows only the file's name, not its path.
            binding.tvName.text = item.fileResult.file.name
        }
    }

    interface RemoveListener {
        fun onRemove(item: AttachmentItem)
    }
}
