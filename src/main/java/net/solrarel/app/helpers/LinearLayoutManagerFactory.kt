/*
 * Builds a vertical, non-reversed LinearLayoutManager, so items lay out top to bottom.
 */
package net.solrarel.app.helpers

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object LinearLayoutManagerFactory {
    fun createLayoutManager(context: Context) =
        LinearLayoutManager(context, RecyclerView.VERTICAL, false)
}
