/*
 * Shows each indicator as a row whose text is its type value, with a label from OptionLabels as
 * the content description and a checkmark shown only when it is selected. Tapping a row reports
 * the indicator now at that row to the listener. New lists are compared with
 * IndicatorDiffCallbacks so that only changed rows are rebound.
 */
package net.solrarel.app.tradeview.indicators

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.IndicatorItemBinding
import app.labels.OptionLabels
import net.solrarel.data.model.local.Indicator

internal class IndicatorAdapter(
    private val listener: IndicatorSelectionListener,
) : ListAdapter<Indicator, IndicatorAdapter.IndicatorViewHolder>(IndicatorDiffCallbacks) {

    init {
        // Stable ids come from getItemId, which uses the position, so an id stays with a slot in
        // the list, not with an indicator.
        setHasStableIds(true)
    }

    // Item ids are the adapter positions.
    override fun getItemId(position: Int) = position.toLong()

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int,
    ): IndicatorViewHolder {
        val binding =
            IndicatorItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return IndicatorViewHolder(binding)
    }

    override fun onBindViewHolder(holder: IndicatorViewHolder, position: Int) {
        bindItem(holder, position)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    internal fun bindItem(holder: IndicatorViewHolder, position: Int) {
        val indicator = getItem(position)

        holder.binding.tvIndicatorName.contentDescription =
            OptionLabels.optionLabel(indicator.type.value)
        holder.binding.tvIndicatorName.text = indicator.type.value

        // INVISIBLE rather than GONE keeps the checkmark's space, so rows keep the same layout
        // whether selected or not.
        holder.binding.ivCheckmark.visibility =
            if (indicator.isSelected) View.VISIBLE else View.INVISIBLE

        // A fresh listener is set on every bind and replaces the one from the holder's earlier
        // item.
        holder.itemView.setOnClickListener { onItemClicked(holder, it) }
    }

    private fun onItemClicked(holder: IndicatorViewHolder, @Suppress("UNUSED_PARAMETER") it: View) {
        // The position is read when the tap happens, not captured at bind time, so the indicator
        // reported matches the list as it is after any diff updates.
        listener.onIndicatorSelected(getItem(holder.bindingAdapterPosition))
    }

    class IndicatorViewHolder(val binding: IndicatorItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
