/*
 * Hosts a filter-type button and a sub-filter strip (lFilterSubSection), and keeps the strip's
 * options in step with the chosen FilterItem. configure must run first: it stores filters, which
 * the currency branch of applyFilterItem reads, and it attaches the forwarder that relays strip
 * selections to listener. Tapping the button opens FilterDialogFragment with this section as its
 * listener. applyFilterItem then swaps the strip's options, reports the matching "All" sub-item
 * and scrolls the strip back to the start.
 */
package net.solrarel.app.widgets.layout.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.databinding.LayoutFilterSectionBinding
import app.filters.FilterItem
import app.filters.FilterItemHost
import app.filters.Filters
import net.solrarel.app.R
import net.solrarel.app.transactions.FilterDialogFragment
import net.solrarel.commondomain.model.FilterSubItem
import timber.log.Timber
import app.view.FilterSubItemListener

class FilterSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attrs,
    defStyleAttr
), FilterItemHost {

    lateinit var binding: LayoutFilterSectionBinding
    /**
     * Owner whose parentFragmentManager shows the dialog; while null, tapping the filter button
     * does nothing.
     */
    var fragment: Fragment? = null
    /**
     * Set only by configure; reading it before then, as applyFilterItem does for ordinal 1, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var filters: Filters
    var listener: FilterSubItemListener? = null
    /**
     * Current filter type; its ordinal tells the dialog which entry to preselect.
     */
    var filterItem = Filters.time
    private val onFilterTypeListener = OnClickListener { v ->
        openTransactionFilter(
            this@FilterSection,
            v
        )
    }
    /**
     * Relays strip selections to the outer listener; installed on the strip by configure.
     */
    private val onFilterSubItemListener: FilterSubItemListener = object : FilterSubItemListener {
        override fun onFilterSubItemSelected(filterSubItem: FilterSubItem) {
            Timber.e("[app] tradingPairs filterSubItem:$filterSubItem")
            listener?.onFilterSubItemSelected(filterSubItem)
        }
    }

    init {
        inflateBinding()
    }

    private fun openTransactionFilter(filterSubSection: FilterSection, v: View?) {
        // Returns silently when no fragment is set, because the dialog needs a manager to be
        // shown.
        val parentFragmentManager = filterSubSection.fragment?.parentFragmentManager ?: return
        val dialogFragment =
            FilterDialogFragment.newInstance(Filters.filters, filterSubSection.filterItem.ordinal)
        // The section implements FilterItemHost, so the dialog gets a host whose applyFilterItem
        // is defined below.
        dialogFragment.listener = filterSubSection
        dialogFragment.showFilterDialog(parentFragmentManager)
    }

    private fun setFilterText(filterItem: FilterItem) {
        // Ordinals 0, 1 and 2 map to the time, currency and type labels; any other ordinal leaves
        // the button text unchanged.
        when (filterItem.ordinal) {
            0 -> binding.bFilter.setText(R.string.transactions_filter_by_time)
            1 -> binding.bFilter.setText(R.string.transactions_filter_by_currency)
            2 -> binding.bFilter.setText(R.string.transactions_filter_by_type)
        }
    }

    // FilterItemHost
    override fun applyFilterItem(filterItem: FilterItem) {
        this.filterItem = filterItem
        setFilterText(filterItem)
        // Each branch resets the selection to that type's "All" entry and notifies listener
        // directly, without going through the strip's own selection.
        when (filterItem.ordinal) {
            0 -> {
                binding.lFilterSubSection.setFilters(Filters.filtersTime)
                listener?.onFilterSubItemSelected(Filters.timeAll)
                binding.lFilterSubSection.scrollToStartDelayed()
            }

            1 -> {
                binding.lFilterSubSection.setFilters(filters.filtersCurrency)
                listener?.onFilterSubItemSelected(Filters.currencyAll)
                binding.lFilterSubSection.scrollToStartDelayed()
            }

            2 -> {
                binding.lFilterSubSection.setFilters(Filters.filtersType)
                listener?.onFilterSubItemSelected(Filters.typeAll)
                binding.lFilterSubSection.scrollToStartDelayed()
            }
        }
    }

    fun inflateBinding() {
        val inflater = LayoutInflater.from(context)
        // Attaches the inflated views to this layout; because init calls this, binding is usable
        // as soon as the constructor returns.
        binding = LayoutFilterSectionBinding.inflate(inflater, this, true)
        binding.bFilter.setOnClickListener(onFilterTypeListener)
    }

    fun configure(filters: Filters, filterItem: FilterItem, filterSubItem: FilterSubItem?) {
        this.filters = filters
        this.filterItem = filterItem
        // Compares against the Filters instances themselves rather than ordinals; any other item
        // leaves the strip's options unchanged.
        when (filterItem) {
            Filters.time -> {
                binding.lFilterSubSection.setFilters(Filters.filtersTime)
            }

            Filters.currency -> {
                binding.lFilterSubSection.setFilters(filters.filtersCurrency)
            }

            Filters.type -> {
                binding.lFilterSubSection.setFilters(Filters.filtersType)
            }
        }
        setFilterText(filterItem)
        // The forwarder is attached before selectItem, so any callback that selectItem raises
        // already reaches listener.
        binding.lFilterSubSection.listener = onFilterSubItemListener
        binding.lFilterSubSection.selectItem(filterSubItem)
    }
}
