/*
 * Lets ListAdapter diff PickerItem lists: items with equal value are the same entry, and a row
 * rebinds only when == finds them unequal.
 */
package net.solrarel.app.adapters

import androidx.recyclerview.widget.DiffUtil
import net.solrarel.app.dialogs.PickerItem

val pickerDiff: DiffUtil.ItemCallback<PickerItem> = object : DiffUtil.ItemCallback<PickerItem>() {

    override fun areItemsTheSame(firstItem: PickerItem, secondItem: PickerItem) =
            firstItem.value == secondItem.value

    override fun areContentsTheSame(firstItem: PickerItem, secondItem: PickerItem) =
            firstItem == secondItem
}
