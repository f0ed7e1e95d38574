/*
 * Supplies the shared DiffUtil callback and the single row type used by AttachmentAdapter.
 */
package net.solrarel.app.settings.support

import androidx.recyclerview.widget.DiffUtil

object AttachmentDiff {
    const val ATTACHMENT_ITEM = 0

    private val diff: DiffUtil.ItemCallback<AttachmentItem> =
        object : DiffUtil.ItemCallback<AttachmentItem>() {
            // Rows are the same attachment when their ids match. Contents then compare by
            // data-class equality, so a changed fileResult with the same id rebinds the row.
            override fun areItemsTheSame(firstItem: AttachmentItem, secondItem: AttachmentItem): Boolean =
                firstItem.id == secondItem.id

            override fun areContentsTheSame(firstItem: AttachmentItem, secondItem: AttachmentItem): Boolean =
                firstItem == secondItem
        }

    fun getDiff(): DiffUtil.ItemCallback<AttachmentItem> = diff
}
