/*
 * Amount field that lets the platform paste as usual, then re-reads the clipboard, parses it with
 * the default-locale number format and replaces the whole text with the parsed number. Pasted
 * formatting, such as grouping separators, is dropped.
 */
package net.solrarel.app.widgets.layout.input.amount

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import app.util.ClipboardHelper
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import logging.Timber2
import net.solrarel.app.R
import net.solrarel.common.extensions.makeSnackbar

internal class EditTextAmount(context: Context, attrs: AttributeSet) :
    AppCompatEditText(context, attrs) {

    override fun onTextContextMenuItem(id: Int): Boolean {
        // The default paste runs first, and its return value is passed back unchanged whatever
        // happens below.
        val result = super.onTextContextMenuItem(id)
        if (id == android.R.id.paste) {
            val pastedText = ClipboardHelper.getClipboardText(context)
            var number: Number? = null
            pastedText?.let {
                try {
                    number = NumberFormat.getInstance().parse(it)
                } catch (e: Exception) {
                    makeSnackbar(context.getString(R.string.invalid_value), -1)
                    Timber2.error(e)
                }
            }
            number?.let {
                // For example, a parsed 1234.5 prints as "1234.5", and with a comma decimal
                // separator the field then shows "1234,5".
                setText(
                    it.toString().replace('.', DecimalFormatSymbols.getInstance().decimalSeparator),
                    TextView.BufferType.EDITABLE
                )
            }
        }
        return result
    }
}
