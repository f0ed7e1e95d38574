/*
 * Supplies one shared click listener that deliberately does nothing.
 */
package net.solrarel.app.trade

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    /**
     * The empty body ignores every click, including one with a null view.
     */
    override fun onClick(v: View?) {
    }
}
