package net.solrarel.common.helpers

import android.view.View

object ViewHelpers {
    /**
     * Shows the view when visible is true, otherwise takes it out of the layout (GONE).
     */
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
