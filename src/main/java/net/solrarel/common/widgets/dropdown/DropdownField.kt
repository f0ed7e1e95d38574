/*
 * Wraps a titled spinner, plus error and info text, that shows a list of DropdownItem values with
 * an optional disabled hint row at the top. Construction reads the attributes and inflates the
 * layout, so the child views exist before any setter runs. setData must be called before any item
 * method, because it creates the lateinit adapter. Enable and disable calls replace entries in the
 * adapter's list with new DropdownItem copies and redraw. Spinner selections go to
 * onItemSelectedListener with the item and its position, hint row included.
 */
package net.solrarel.common.widgets.dropdown

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import logging.Timber2 as Logger
import net.solrarel.app.R.layout as LayoutIds
import net.solrarel.app.R.styleable as ResStyleables
import net.solrarel.app.R.id as ViewIds
import net.solrarel.common.helpers.ViewHelpers
import net.solrarel.common.widgets.DismissibleSpinner

class DropdownField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        loadAttributes(attrs, defStyleAttr)
    }

    private lateinit var title: String
    private lateinit var hint: String
    lateinit var adapter: DropdownAdapter
    var onItemSelectedListener: ((DropdownItem, Int) -> Unit)? = null

    private fun loadAttributes(
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int = 0
    ) {
        context.theme.obtainStyledAttributes(
            attrs,
            ResStyleables.DropdownField,
            defStyleAttr,
            defStyleRes
        ).apply {
            try {
                // Attributes that are not set become empty strings, which initViews and setData
                // treat as having no title and no hint.
                title = getString(ResStyleables.DropdownField_dropdownTitle) ?: ""
                hint = getString(ResStyleables.DropdownField_dropdownHint) ?: ""
            } finally {
                // Recycling in finally returns the typed array even if a read throws; initViews
                // runs only after that, using the strings already copied out.
                recycle()
            }
            initViews()
        }
    }

    fun disableItem(item: DropdownItem) {
        Logger.log("[app] dropdown disableItem item:$item")
        // The lookup uses equality, so the item passed in must equal one already in the list.
        val itemPosition = adapter.items.indexOf(item)
        // Re-enabling everything first leaves only this item disabled; enableAll does not redraw,
        // so the notify below covers both changes.
        enableAll()
        val disabledItem = DropdownItem(item.title, false)
        try {
            adapter.items[itemPosition] = disabledItem
            adapter.notifyDataSetChanged()
        } catch (e: ArrayIndexOutOfBoundsException) {
            Logger.log("[app] dropdown disableItem:$e")
        }
    }

    fun disableItems(items: List<DropdownItem>) {
        // Unlike disableItem, this keeps items that are already disabled and redraws once per
        // item.
        items.forEach { item ->
            Logger.log("[app] dropdown disableItem item:$item")
            val itemPosition = adapter.items.indexOf(item)
            val disabledItem = DropdownItem(item.title, false)
            try {
                adapter.items[itemPosition] = disabledItem
                adapter.notifyDataSetChanged()
            } catch (e: ArrayIndexOutOfBoundsException) {
                Logger.log("[app] dropdown disableItem:$e")
            }
        }
    }

    fun enableAll() {
        adapter.items.forEachIndexed { index, item ->
            if (index > 0) {
                adapter.items[index] = DropdownItem(item.title, true)
            }
        }
    }

    fun enableItemAt(position: Int) {
        Logger.log("[app] dropdown enableItemAt position:$position")
        // The same guard keeps the hint row disabled, and position 0 is ignored.
        if (position > 0) {
            val item = adapter.items[position]
            Logger.log("[app] dropdown enableItemAt item:$item")
            adapter.items[position] = DropdownItem(item.title, true)
            adapter.notifyDataSetChanged()
        }
    }

    fun initViews() {
        View.inflate(context, LayoutIds.layout_dropdown_field, this)
        if (!TextUtils.isEmpty(title)) {
            setTitle(title)
        }
        ViewHelpers.applyTitle(findViewById<TextView>(ViewIds.tvTitle), title)

        val sSpinnerView = findViewById<DismissibleSpinner>(ViewIds.sSpinner)
        sSpinnerView.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                Logger.log("[app] dropdown onItemSelected:${adapter.items[position]} listener:$onItemSelectedListener")
                // Positions count the hint row: with a hint and data [A, B], choosing A reports
                // position 1.
                onItemSelectedListener?.invoke(adapter.items[position], position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    fun getSelectedItem(): Any? = findViewById<DismissibleSpinner>(ViewIds.sSpinner).selectedItem

    fun getItems(): List<DropdownItem> = adapter.items

    fun getSelectedPosition(): Int = findViewById<DismissibleSpinner>(ViewIds.sSpinner).selectedItemPosition

    fun setSelectedPosition(idx: Int) {
        findViewById<DismissibleSpinner>(ViewIds.sSpinner).setSelection(idx)
    }

    fun setData(data: List<DropdownItem>) {
        // Copying leaves the caller's list unchanged when the hint is inserted.
        val tempData = data.toMutableList()
        if (!TextUtils.isEmpty(hint)) {
            tempData.add(0, DropdownItem(hint, false))
        }
        Logger.log("[app] dropdown setData:$tempData")
        // A new adapter is built on each call, so disabled states from earlier calls are lost.
        adapter = DropdownAdapter(context, tempData)
        val sSpinnerView = findViewById<DismissibleSpinner>(ViewIds.sSpinner)
        sSpinnerView.adapter = adapter
    }

    fun setTitle(@StringRes title: Int) {
        setTitle(context.getString(title))
    }

    fun setTitle(title: String) {
        findViewById<TextView>(ViewIds.tvTitle).text = title
    }

    fun setError(@StringRes error: Int) {
        setError(context.getString(error))
    }

    fun setError(error: String) {
        findViewById<TextView>(ViewIds.tvError).text = error
    }

    fun setInfoText(text: String?) {
        findViewById<TextView>(ViewIds.tvInfo).text = text
    }
}
