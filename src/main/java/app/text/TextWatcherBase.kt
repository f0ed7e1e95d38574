package app.text

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher bound to one view; each change, once applied, is handed on with that view.
 */
abstract class TextWatcherBase(private val view: Any) : TextWatcher {

    abstract fun onTextChanged(view: Any, s: Editable)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        onTextChanged(view, s)
    }
}
