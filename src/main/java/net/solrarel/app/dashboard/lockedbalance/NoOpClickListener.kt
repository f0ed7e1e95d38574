/*
 * A single shared click listener whose onClick ignores the view and does nothing.
 */
package net.solrarel.app.dashboard.lockedbalance

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View) {
    }
}
