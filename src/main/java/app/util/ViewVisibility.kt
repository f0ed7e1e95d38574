/*
 * Maps a Boolean onto View visibility. setVisible hides with GONE, which frees the layout space,
 * and setInvisible hides with INVISIBLE, which keeps it. The null and empty checks feed into
 * setVisible.
 */
package app.util

import android.text.TextUtils
import android.view.View

abstract class ViewVisibility {
    companion object {
        fun setVisibleIfNotNull(view: View, textValue: Any?) {
            val visible = textValue != null
            setVisible(view, visible)
        }

        fun setVisibleIfNotEmpty(view: View, textValue: String) {
            // TextUtils.isEmpty treats only null and "" as empty, so a whitespace-only string
            // still shows the view.
            val visible = TextUtils.isEmpty(textValue).not()
            setVisible(view, visible)
        }

        fun setVisible(view: View, visible: Boolean) {
            view.visibility = if (visible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        fun setInvisible(view: View, visible: Boolean) {
            view.visibility = if (visible) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }

        /**
         * The extension compiles to the same JVM signature as setVisible(View, Boolean), so a
         * distinct JvmName is needed to avoid a clash.
         */
        @JvmName("setVisibleOn")
        fun View.setVisible(visible: Boolean) = setVisible(this, visible)

        @JvmName("setInvisibleOn")
        fun View.setInvisible(visible: Boolean) = setInvisible(this, visible)
    }
}
