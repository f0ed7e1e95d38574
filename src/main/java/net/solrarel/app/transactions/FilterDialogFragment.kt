/*
 * Shows a dialog that lists the filter items passed in through fragment arguments, one tappable
 * text row per item. The row whose ordinal equals the selected index gets the primary text color.
 * newInstance packs the list and the selected index into the arguments, and onCreate reads them
 * back. onCreateDialog then builds the rows, and tapping a row passes its filter item to listener
 * and closes the dialog.
 */
package net.solrarel.app.transactions

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.databinding.DialogTimeFilterBinding
import app.filters.FilterItem
import app.filters.FilterItemHost
import net.solrarel.app.R
import net.solrarel.common.extensions.getColorCompat

class FilterDialogFragment : DialogFragment() {

    private lateinit var binding: DialogTimeFilterBinding
    private lateinit var filters: List<FilterItem>

    private var selected: Int? = 0
    /**
     * Must be assigned before any row is tapped, because reading an unset lateinit throws.
     */
    lateinit var listener: FilterItemHost

    fun showFilterDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, "time_interval_dialog_tag")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays null when the key is absent, and then no row is highlighted. Otherwise it holds
        // the index that newInstance stored.
        selected = arguments?.takeIf { it.containsKey(DIALOG_ARG_FILTER_SELECTED_TAG) }?.getInt(DIALOG_ARG_FILTER_SELECTED_TAG)

        arguments?.let { bundle ->
            val list: ArrayList<FilterItem>? = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelableArrayList(DIALOG_ARG_FILTERS_TAG, FilterItem::class.java)
            } else {
                bundle.getParcelableArrayList(DIALOG_ARG_FILTERS_TAG)
            }
            // newInstance always supplies the list, and onCreateDialog needs filters to be set
            // before it iterates over them.
            list?.let {
                filters = it
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(requireContext())
        binding = DialogTimeFilterBinding.inflate(layoutInflater)
        // The title and dialog buttons are cleared, so the layout's own cancel button is the way
        // to close without choosing.
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
                .setTitle(null)
                .setPositiveButton(null, null)
                .setNegativeButton(null, null)

        val viewBuilder: AlertDialog.Builder = builder.setView(binding.root)

        val padding: Int = resources.getDimensionPixelSize(R.dimen.padding_small)

        binding.bCancel.setOnClickListener(onCancelClickListener)

        filters.forEachIndexed { i, filter ->
            val tv: TextView = inflater.inflate(R.layout.layout_filter_item, binding.lContainer, false) as TextView

            tv.setText(filter.title)
            tv.setOnClickListener(onIntervalListener)
            tv.setPadding(padding, padding, padding, padding)
            // The tag carries the filter item, so the one shared click listener can tell which row
            // was tapped.
            tv.tag = filter
            filter.accessId?.let { tv.contentDescription = it }
            binding.lContainer.addView(tv)

            // For example, a selected value of 2 highlights only the row whose filter has ordinal
            // 2.
            if (selected != null && selected == filter.ordinal) {
                tv.setTextColor(requireContext().getColorCompat(R.color.primary_text))
            }
        }

        binding.bCancel.contentDescription = "popup_cancel_button"

        return viewBuilder.create()
    }

    private val onCancelClickListener: View.OnClickListener = View.OnClickListener { dismiss() }

    /**
     * Reads back the FilterItem stored in the row's tag by onCreateDialog, hands it to listener,
     * then closes the dialog.
     */
    private val onIntervalListener: View.OnClickListener = View.OnClickListener { v ->
        listener.applyFilterItem((v.tag as FilterItem))
        dismiss()
    }

    companion object {
        const val DIALOG_ARG_FILTERS_TAG = "dialog_arg_filters_tag"
        const val DIALOG_ARG_FILTER_SELECTED_TAG = "dialog_arg_selected_tag"

        fun newInstance(filters: ArrayList<FilterItem>,
                        selected: Int): FilterDialogFragment {
            val fragment = FilterDialogFragment()
            val args = Bundle()
            args.putSerializable(DIALOG_ARG_FILTER_SELECTED_TAG, selected)
            args.putParcelableArrayList(DIALOG_ARG_FILTERS_TAG, filters)
            fragment.arguments = args
            return fragment
        }
    }
}
