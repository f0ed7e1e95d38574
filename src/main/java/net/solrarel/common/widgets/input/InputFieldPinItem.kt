/*
 * An EditText for one PIN position. When the user picks paste, it passes the clipboard text to a
 * registered listener.
 */
package net.solrarel.common.widgets.input

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.util.ClipboardHelper

class InputFieldPinItem(
    context: Context,
    attrs: AttributeSet
) : AppCompatEditText(context, attrs) {

    private var _onPasteListener: ((String?) -> Unit)? = null
    val onPasteListener: ((String?) -> Unit)?
        get() = _onPasteListener

    override fun onTextContextMenuItem(id: Int): Boolean {
        // super runs first, so the pasted text is already inserted when the listener is invoked.
        val result = super.onTextContextMenuItem(id)

        if (id == android.R.id.paste) {
            _onPasteListener?.invoke(ClipboardHelper.getClipboardText(context))
        }

        return result
    }

    fun setOnPasteListener(listener: ((String?) -> Unit)?) {
        _onPasteListener = listener
    }
}
