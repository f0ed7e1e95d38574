/*
 * Shows one type of open orders in a swipe-to-refresh list that loads further pages while
 * scrolling, with subclasses choosing the type through getScreenType. onCreate builds an
 * OpenOrdersViewModel for this fragment, set to that type, and a RefreshCommonViewModel shared
 * across the activity. onViewCreated subscribes to the view model's states and events, then
 * setupViews wires the views. Each state goes through OpenOrdersLceObserver, which switches
 * between the list, the empty layout and the refresh spinner and hands rows to the adapter. Views
 * are found once through getCachedView, and that cache is emptied when the view is destroyed.
 */
package net.solrarel.app.trade.openorders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import logging.Timber2 as Logger
import app.error.UseCaseError as LceError
import app.common.lce.LceState
import app.common.lce.LceSubscriber
import net.solrarel.app.base.BaseFragment
import net.solrarel.app.R
import net.solrarel.app.R.id as ViewIds
import net.solrarel.app.adapter.OpenOrdersAdapter
import net.solrarel.app.dialog.DeleteAllDialog
import net.solrarel.app.dialog.DialogListener
import net.solrarel.app.layout.OpenOrdersLayoutHelper
import net.solrarel.app.navigation.Navigator
import net.solrarel.app.navigation.OpenOrdersScreenType
import net.solrarel.app.trade.openorders.item.OpenOrderItemInfo
import net.solrarel.common.extensions.observe
import app.common.EndlessScrollListener
import net.solrarel.app.viewmodels.RefreshCommonViewModel

abstract class OpenOrdersTypeFragment : BaseFragment(), OpenOrdersAdapter.Listener {

    /**
     * Called after an order is deleted: onRefreshAll when this is the ALL screen, onRefreshOthers
     * for any other type.
     */
    interface Listener {
        fun onRefreshOthers()
        fun onRefreshAll()
    }

    private val adapter = OpenOrdersAdapter(this)

    /**
     * Created on first lookup and maps a view id to the view found for it.
     */
    private var viewCache: HashMap<Int, View?>? = null
    lateinit var viewModel: OpenOrdersViewModel
    private lateinit var refreshCommonViewModel: RefreshCommonViewModel

    private var listener: Listener? = null

    abstract fun getScreenType(): OpenOrdersScreenType

    private val refreshListener = SwipeRefreshLayout.OnRefreshListener { refreshOrders() }
    private val deleteAllListener = object : DialogListener {
        override fun onConfirm() {
            viewModel.deleteAllOrders()
        }

        override fun onCancel() {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so other fragments using that activity get this same instance
        // and see refresh() calls made here; the orders view model below is scoped to this
        // fragment.
        refreshCommonViewModel = ViewModelProvider(requireActivity(), getViewModelFactory()).get(RefreshCommonViewModel::class.java)
        viewModel = ViewModelProvider(this, getViewModelFactory()).get(OpenOrdersViewModel::class.java)
        viewModel.setScreenType(getScreenType())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // inflate the content
        inflater.inflate(R.layout.fragment_open_orders_type, getBaseLayout().findViewById<ViewGroup>(R.id.lBaseFragContainer), true)

        // Returns the base layout, which now holds the inflated content; inflate with attachToRoot
        // true attaches the content into lBaseFragContainer.
        return getBaseLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new OpenOrdersLceObserver is built for each state and handles that state in its init
        // block.
        observe(viewModel.observeState(), viewLifecycleOwner) { OpenOrdersLceObserver(it) }
        observe(viewModel.observeEvents(), viewLifecycleOwner, ::handleEvent)
        setupViews()
    }

    private fun setupViews() {
        // Lookups here work because the fragment's view is set once onCreateView has returned.
        val swipeRefreshLayout = (getCachedView(ViewIds.lSwipeRefresh) as SwipeRefreshLayout).also {
            it.setOnRefreshListener(refreshListener)
        }

        val rootContentLayout = (getCachedView(ViewIds.lData) as LinearLayout).also {
            // Content and empty layouts both start hidden until a state arrives; INVISIBLE keeps
            // their space in the layout.
            it.visibility = View.INVISIBLE
        }

        val emptyLayout = getCachedView(ViewIds.lEmpty)!!.also {
            it.visibility = View.INVISIBLE
            it.findViewById<Button>(ViewIds.bAction).setOnClickListener { parentFragment?.parentFragmentManager?.G0() }
        }

        // The RecyclerView and the endless scroll listener share this one layout manager.
        val layoutManager = OpenOrdersLayoutHelper.createLayoutManager(requireContext())

        val recyclerView = (getCachedView(ViewIds.rvData) as RecyclerView).also {
            it.layoutManager = layoutManager
            val dividerItemDecoration = DividerItemDecoration(context, LinearLayoutManager.VERTICAL).apply {
                setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider)!!)
            }

            it.h(dividerItemDecoration)
        }

        // Passes 5 and the layout manager to EndlessScrollListener, and lets the view model report
        // whether a load is running or the last page was reached.
        val infiniteScrollListener = object : EndlessScrollListener(layoutManager, 5) {
            override fun isLoading(): Boolean = viewModel.isLoading()
            override fun isLastPage(): Boolean = viewModel.isLastPage()

            // Page numbers are one-based: with a page size of 20 and 40 rows shown, 40 / 20 + 1
            // requests page 3.
            override fun loadNextPage() {
                // loadPage appends the page after the rows already shown, while swipe refresh reloads the first.
                viewModel.loadPage(adapter.itemCount / OpenOrdersConstants.PER_PAGE + 1, OpenOrdersConstants.PER_PAGE)
            }
        }

        (getCachedView(ViewIds.rvData) as RecyclerView).also {
            it.l(infiniteScrollListener)
            it.adapter = adapter
        }

        // lDeleteAll is the container, and the click handler sits on its inner lDelete layout.
        val deleteAllButton = getCachedView(ViewIds.lDeleteAll)!!
        val deleteAllLinearLayout = deleteAllButton.findViewById<LinearLayout>(ViewIds.lDelete)

        // Nothing is deleted on click; deleteAllOrders runs only from the dialog's onConfirm, and
        // onCancel does nothing.
        deleteAllLinearLayout.setOnClickListener { showDeleteAllDialog() }
    }

    override fun onCancelOrder(position: Int, item: OpenOrderItemInfo) {
        viewModel.cancelOrder(item)
    }

    override fun onOpenOrderDetails(position: Int, item: OpenOrderItemInfo) {
        // Opens the details screen in the parent fragment's child manager, inside
        // lBaseFragContainer, passing the order id, the pair, this screen type and the current
        // listener, which may be null.
        Navigator.showOpenOrder(requireParentFragment().childFragmentManager, R.id.lBaseFragContainer, item.orderId, item.currencyPair, getScreenType(), listener)
    }

    /**
     * While no listener is set, a deletion still refreshes the shared view model but tells no one
     * else.
     */
    protected fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * The shared RefreshCommonViewModel is refreshed first, then the listener is told which kind
     * of screen made the change.
     */
    private fun handleEvent(event: OpenOrdersEvent) {
        when (event) {
            is OrderDeletedEvent -> {
                refreshCommonViewModel.refresh()
                if (getScreenType() == OpenOrdersScreenType.ALL) {
                    listener?.onRefreshAll()
                } else {
                    listener?.onRefreshOthers()
                }
            }
        }
    }

    private fun showDeleteAllDialog() {
        // Shown through this fragment's parent manager, and it reports back through
        // deleteAllListener.
        DeleteAllDialog.newInstance(R.string.open_orders_delete_all_dialog).also {
            it.setListener(deleteAllListener)
            it.show(parentFragmentManager)
        }
    }

    /**
     * Swipe refresh also lands here and reloads through viewModel.refresh, not through loadPage.
     */
    fun refreshOrders() {
        viewModel.refresh()
    }

    /**
     * Runs in onDestroyView so that no cached view outlives the view it came from; later lookups
     * search the new view.
     */
    override fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Returns null while the fragment has no view. A view that is found gets stored, but a miss
     * stores null and is searched for again on the next call.
     */
    fun getCachedView(id: Int): View? {
        val hashMap = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var rv = hashMap[id]
        if (rv == null) {
            val root = view ?: return null
            rv = root.findViewById<View>(id)
            hashMap[id] = rv
        }
        return rv
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * One instance is built per state, and init handles that state right away.
     */
    inner class OpenOrdersLceObserver(
        lce: LceState<OpenOrdersData>
    ) : LceSubscriber<OpenOrdersData>() {

        init {
            handle(lce)
        }

        override fun onEmpty(empty: Boolean) {
            Logger.e("[app] open orders empty:$empty")

            // onEmpty(false) changes nothing; only true clears the rows and shows the empty layout
            // in place of the list.
            if (empty) {
                adapter.setItems(listOf())
                (getCachedView(ViewIds.lData) as LinearLayout).visibility = View.INVISIBLE
                getCachedView(ViewIds.lEmpty)!!.visibility = View.VISIBLE
            }
        }

        override fun onError(error: LceError) {
            Logger.e("[app] open orders onError error:$error")
        }

        /**
         * Hides the empty layout whether loading starts or stops; the content layout keeps its
         * current visibility.
         */
        override fun onLoading(loading: Boolean) {
            (getCachedView(ViewIds.lSwipeRefresh) as SwipeRefreshLayout).isRefreshing = loading
            getCachedView(ViewIds.lEmpty)!!.visibility = View.INVISIBLE
        }

        override fun onContent(data: OpenOrdersData) {
            Logger.e("[app] open orders onContent type:${getScreenType()} size:${data.items?.size} data:$data")

            // A null list and an empty list both go through onEmpty(true).
            if (data.items.isNullOrEmpty()) {

                onEmpty(true)
            } else {

                (getCachedView(ViewIds.lData) as LinearLayout).visibility = View.VISIBLE
                getCachedView(ViewIds.lEmpty)!!.visibility = View.INVISIBLE

                // Replaces the adapter's rows with this state's list, after the list layout has
                // been made visible.
                adapter.setItems(data.items)
            }
        }
    }
}
