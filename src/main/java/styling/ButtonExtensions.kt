package styling

import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat

/**
 * Applies a button style chosen at run time: its text appearance goes on the given button.
 */
object ButtonExtensions {
    fun applyStyle(button: TextView, @StyleRes style: Int) {
        TextViewCompat.setTextAppearance(button, style)
    }
}
