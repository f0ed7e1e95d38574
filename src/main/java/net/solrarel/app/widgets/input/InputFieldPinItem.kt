/*
 * A single-character edit field that lets the platform paste first, then passes the clipboard text
 * to onPasteListener. InputFieldPin uses this to spread a six-character code across its items.
 */
package net.solrarel.app.widgets.input

import android.content.Context
import android.util.AttributeSet
import app.util.ClipboardHelper

class InputFieldPinItem(context: Context, attrs: AttributeSet) :
    androidx.appcompat.widget.AppCompatEditText(context, attrs) {

    var onPasteListener: ((String?) -> Unit)? = null

    override fun onTextContextMenuItem(id: Int): Boolean {
        return super.onTextContextMenuItem(id).also {
            if (id == android.R.id.paste) {
                onPasteListener?.invoke(ClipboardHelper.getClipboardText(context))
            }
        }
    }
}
