/*
 * Lets the user reorder favorite rows by dragging them up or down inside a RecyclerView whose
 * adapter is a ConcatAdapter containing a FavoritesAdapter. Each move step in onMove reorders the
 * adapter's list and stops the view model's polling. When the drag ends, clearView hands the
 * adapter's whole current list to the view model in one update. Only FavoriteHolder rows can be
 * dragged or dropped onto, and swiping is disabled.
 */
package net.solrarel.app.widgets

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import net.solrarel.app.dashboard.DashboardViewModel
import net.solrarel.app.dashboard.adapter.FavoritesAdapter

class FavoritesTouchCallback(
    private val viewModel: DashboardViewModel,
) : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    override fun canDropOver(
        recyclerView: RecyclerView,
        current: ViewHolder,
        target: ViewHolder
    ): Boolean {
        return current is FavoritesAdapter.FavoriteHolder && target is FavoritesAdapter.FavoriteHolder
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        val adapter = recyclerView.adapter as ConcatAdapter
        val favoritesAdapter = adapter.adapters.firstOrNull { it is FavoritesAdapter }
        // The ConcatAdapter must contain a FavoritesAdapter; if it does not, firstOrNull returns
        // null and this cast fails.
        viewModel.updateFavorites((favoritesAdapter as FavoritesAdapter).currentList)
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {
        return if (viewHolder is FavoritesAdapter.FavoriteHolder) {
            makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP or ItemTouchHelper.DOWN)
        } else {
            // All other row types get no flags, so they cannot be dragged at all.
            makeMovementFlags(0, 0)
        }
    }

    /**
     * bindingAdapterPosition gives positions inside the FavoritesAdapter rather than the whole
     * ConcatAdapter. This is why the positions can index its list directly.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        target: ViewHolder
    ): Boolean {
        val adapter = recyclerView.adapter as ConcatAdapter
        val favoritesAdapter = adapter.adapters.firstOrNull { it is FavoritesAdapter }
        (favoritesAdapter as FavoritesAdapter).moveItem(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        viewModel.stopPolling()
        return true
    }

    override fun onSwiped(viewHolder: ViewHolder, direction: Int) = Unit
}
