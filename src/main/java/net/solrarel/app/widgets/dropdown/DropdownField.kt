/*
 * Wraps a spinner together with title, info and error texts in a LinearLayout inflated from a
 * binding. Construction reads the title and hint from styled attributes and then builds the views.
 * Items arrive later through setData, which wraps them in a new DropdownAdapter, with a disabled
 * hint row first when a hint is set. The enable and disable methods replace items in the adapter's
 * list by matching on data, and spinner selections go to an optional listener along with their
 * position.
 */
package net.solrarel.app.widgets.dropdown

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import app.databinding.LayoutDropdownFieldBinding
import app.util.ViewVisibility
import timber.log.Timber
import net.solrarel.app.R
import net.solrarel.common.extensions.hide

class DropdownField @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    lateinit var binding: LayoutDropdownFieldBinding
    lateinit var adapter: DropdownAdapter
    private lateinit var title: String
    private lateinit var hint: String
    private var onItemSelectedListener: ((item: DropdownItem, position: Int) -> Unit)? = null
    /**
     * Set by setData and never cleared.
     */
    private var isDataSet: Boolean = false

    init {
        readStyledAttributes(attrs, defStyleAttr, 0)
    }

    private fun readStyledAttributes(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        context.theme
                .obtainStyledAttributes(
                        attrs,
                        R.styleable.DropdownField,
                        defStyleAttr,
                        defStyleRes
                ).apply {
                    try {
                        // attribute indices within the DropdownField styleable
                        title = getString(1) ?: ""
                        // Missing attributes become empty strings, which setUpViews and setData
                        // treat as no title or no hint.
                        hint = getString(0) ?: ""
                    } finally {
                        recycle()
                    }
                    // Runs after title is read because setUpViews uses it, and the binding does
                    // not exist until then.
                    setUpViews()
                }
    }

    fun setTitle(title: Int) {
        setTitle(context.getString(title))
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    private fun setUpViews() {
        binding = LayoutDropdownFieldBinding.inflate(LayoutInflater.from(context), this, true)

        if (!TextUtils.isEmpty(title)) {
            setTitle(title)
        }

        ViewVisibility.setVisibleIfNotEmpty(binding.tvTitle, title)

        binding.sSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                Timber
                        .e(
                                "[app] dropdown onItemSelected:${adapter.data[position]} listener:${onItemSelectedListener}"
                        )
                // Positions count the hint row, so with a hint the first real item arrives as
                // position 1; nothing is called while no listener is set.
                onItemSelectedListener?.invoke(adapter.data[position], position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // nothing to do
            }
        }
    }

    fun getOnItemSelectedListener(): ((item: DropdownItem, position: Int) -> Unit)? {
        return onItemSelectedListener
    }

    fun setOnItemSelectedListener(
            listener: ((item: DropdownItem,
                        position: Int) -> Unit)?
    ) {
        onItemSelectedListener = listener
    }

    val selectedItem get() = binding.sSpinner.selectedItem

    /**
     * Reads and writes the spinner position directly, so it also counts the hint row.
     */
    var selectedPosition: Int
        get() = binding.sSpinner.selectedItemPosition
        set(value) = binding.sSpinner.setSelection(value)

    /**
     * Null for either clears the info text or its content description.
     */
    fun setInfo(text: String?, accessId: String?) {
        binding.tvInfo.text = text
        binding.tvInfo.contentDescription = accessId
    }

    fun setError(error: Int) {
        setError(context.getString(error))
    }

    fun setError(error: String) {
        binding.tvError.text = error
    }

    val items: List<DropdownItem> get() = adapter.data

    /**
     * Copies the input, so the caller's list is never changed, and replaces the adapter on each
     * call. Example: hint "Choose" and [A, B] give rows [Choose (disabled), A, B].
     */
    fun setData(data: List<DropdownItem>) {
        data.toMutableList().apply {
            if (!TextUtils.isEmpty(hint)) {
                add(0, DropdownItem(hint, enabled = false))
            }

            Timber.e("[app] dropdown setData:$this")
            // Until this first runs, adapter is uninitialized and every member that reads it
            // throws.
            adapter = DropdownAdapter(context, this)
        }
        binding.sSpinner.adapter = adapter
        isDataSet = true
    }

    fun isDataSet() = isDataSet

    fun setSelectEnabled(enabled: Boolean) {
        binding.sSpinner.isEnabled = enabled
    }

    fun disableItem(item: DropdownItem) {
        Timber.e("[app] dropdown disableItem item:$item")
        // Matches on data only, so the passed item's enabled flag and accessId play no part in
        // finding the row.
        val index = adapter.data.indexOf(adapter.data.find { it.data == item.data })
        // Re-enables every other row first, so when the row is found, only it and the hint row end
        // up disabled, and the notify below redraws them all.
        enableItems()
        try {
            adapter.data[index] = DropdownItem(item.data, enabled = false)
            adapter.notifyDataSetChanged()
        } catch (e: ArrayIndexOutOfBoundsException) {
            Timber.e("[app] dropdown disableItem:$e")
        }
    }

    /**
     * Unlike disableItem, rows disabled earlier stay disabled, and the adapter is notified once
     * per item.
     */
    fun disableItems(items: List<DropdownItem>) {
        items.forEach {
            Timber.e("[app] dropdown disableItem item:$it")
            val index = adapter.data.indexOf(adapter.data.find { item -> item.data == it.data })
            try {
                adapter.data[index] = DropdownItem(it.data, enabled = false)
                adapter.notifyDataSetChanged()
            } catch (e: ArrayIndexOutOfBoundsException) {
                Timber.e("[app] dropdown disableItem:$e")
            }
        }
    }

    /**
     * Index 0 is left as it is when there is a hint, so the hint row stays disabled. This does not
     * notify; rows redraw on the next notify.
     */
    fun enableItems() {
        adapter.data.forEachIndexed { index, item ->
            if (index > 0 || TextUtils.isEmpty(hint)) {
                adapter.data[index] = DropdownItem(item.data, enabled = true)
            }
        }
    }

    fun enableItemAt(position: Int) {
        Timber.e("[app] dropdown enableItemAt position:$position")
        // Position 0 is ignored whether or not a hint row is present.
        if (position > 0) {
            val item = adapter.data[position]
            Timber.e("[app] dropdown enableItemAt item:$item")
            adapter.data[position] = DropdownItem(item.data, enabled = true)
            adapter.notifyDataSetChanged()
        }
    }

    fun hideError() = binding.tvError.hide()
}
