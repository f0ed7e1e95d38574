/*
 * Supplies spinner rows from a list of DropdownItem that the caller holds and edits in place, and
 * after any edit the caller must call notifyDataSetChanged for rows to redraw. Each row shows the
 * item's data through toString, its text color and isEnabled both follow the item's enabled flag,
 * and its content description is the accessId.
 */
package net.solrarel.app.widgets.dropdown

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import net.solrarel.app.R
import net.solrarel.common.extensions.getColorCompat

class DropdownAdapter(
        private val context: Context,
        val data: MutableList<DropdownItem>
) : BaseAdapter() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): DropdownItem {
        return data[position]
    }

    override fun getItemId(position: Int): Long {
        return 0L
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)
        val holder: ViewHolder
        var view = convertView

        // A recycled row keeps its ViewHolder in the tag, so the TextView lookup runs only when a
        // row is first inflated.
        if (convertView == null) {
            view = inflater.inflate(R.layout.adapter_item_spinner, null)
            holder = ViewHolder(view!!)
            view.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }

        view?.contentDescription = item?.accessId

        item?.apply {
            // Inside apply, data is the item's own data, not the adapter's list.
            holder.tvText.text = data.toString()

            val textColorRes = if (enabled) {
                R.color.primary_text
            } else {
                R.color.secondary_text
            }

            holder.tvText.setTextColor(context.getColorCompat(textColorRes))
        }

        return view!!
    }

    override fun isEnabled(position: Int): Boolean = getItem(position)?.enabled ?: false

    private class ViewHolder(view: View) {
        val tvText: TextView = view.findViewById<View>(R.id.tvText) as TextView
    }
}
