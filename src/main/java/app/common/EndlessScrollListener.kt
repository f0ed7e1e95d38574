/*
 * Triggers paging for a linear RecyclerView. On each scroll callback it checks whether the last
 * adapter item is on screen. If the subclass reports that it is neither loading nor on the last
 * page, it asks the subclass to load more.
 */
package app.common

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class EndlessScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val pageSize: Int) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

        // Example: first visible 15 plus 5 visible gives 20 >= 20 total, so a load starts. A
        // position of -1 and lists shorter than one page never trigger a load.
        if (!isLastPage() && !isLoading() && visibleItemCount + firstVisibleItemPosition >= totalItemCount
            && firstVisibleItemPosition >= 0
            && totalItemCount >= pageSize) {

            loadNextPage()
        }
    }

    abstract fun isLoading(): Boolean
    abstract fun isLastPage(): Boolean
    abstract fun loadNextPage()
}
