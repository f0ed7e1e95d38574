/*
 * Shows the user's open orders as a paged list where each order can be cancelled or opened for
 * details, plus a confirmed delete-all action. onViewCreated subscribes to the view model's state
 * and event streams, then sets up the toolbar and the adapter. Each state emission switches
 * between a hidden, an empty and a list layout. Events flip the adapter's paging flags and ask the
 * activity-scoped model to refresh the account. Reaching the list end appends a loading row and
 * requests the next page, and a details result removes just that one order by id.
 */
package net.solrarel.app.trade.openorders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.OpenOrdersBinding2
import app.common.lce.LceRenderer
import app.common.lce.LceState
import app.error.UseCaseError
import app.navigation.Navigator
import logging.Timber2
import net.solrarel.app.R
import net.solrarel.app.adapters.EndlessScrollAdapter
import net.solrarel.app.trade.openorders.adapter.LoadingItem
import net.solrarel.app.trade.openorders.adapter.OpenOrderItem
import net.solrarel.app.trade.openorders.adapter.OpenOrdersAdapter
import net.solrarel.app.trade.openorders.details.OpenOrderDetailsCallback
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.app.widgets.BottomSheetDialogPayload
import net.solrarel.app.widgets.MessageType
import net.solrarel.app.widgets.PayloadBottomSheetDialog
import net.solrarel.common.extensions.observeWith
import net.solrarel.common.extensions.popBackStack

class OpenOrdersFragment : OpenOrdersFragmentBase() {

    companion object {
        fun newInstance(): OpenOrdersFragment {
            return OpenOrdersFragment()
        }
    }

    private lateinit var binding: OpenOrdersBinding2
    /**
     * Assigned only in setupRefresh, so anything that reads it earlier throws; state and event
     * handlers both depend on it.
     */
    lateinit var adapter: OpenOrdersAdapter
    /**
     * Activity-scoped, so a refresh posted here is seen by other fragments of the same activity.
     */
    private val refreshCommonViewModel: RefreshCommonViewModel by activityViewModels()

    /**
     * Called back from the details screen with the affected order's id, so the view model drops
     * that single row instead of reloading the list.
     */
    private val listener = object : OpenOrderDetailsCallback {
        override fun onResult(orderId: String) {
            Timber2.e("[app] openOrders refreshOpenOrders")
            viewModel.removeOrderById(orderId)
        }
    }

    private val viewModel: OpenOrdersViewModel by viewModels()

    private val adapterListener = object : OpenOrdersAdapter.OpenOrderListener {
        override fun onItemClick(position: Int, item: OpenOrderItem) {
            // Opens details inside this fragment's child manager and base container, passing this
            // fragment's listener so the result comes back here.
            Navigator.showOrderDetails(
                childFragmentManager,
                R.id.lBaseFragmentContainer,
                item.id,
                item.subType,
                listener = listener
            )
        }

        override fun onDeleteClick(position: Int, item: OpenOrderItem) {
            viewModel.cancelOrder(item)
        }
    }

    private val loadMoreAdapterListener =
        object : EndlessScrollAdapter.LoadMoreListener {
            override fun onLoadMore(page: Int, perPage: Int) {
                Timber2.e("[app] openOrders onLoad page:$page perPage:$perPage")
                // Copies the current list, adds a loading row to the copy and submits it, so the
                // shown list is never mutated in place.
                adapter.currentList.toMutableList().apply {
                    add(LoadingItem.INSTANCE)
                }
                    .also {
                        adapter.submitList(it)
                    }

                // The page request goes out after the loading row is submitted, so the spinner is
                // visible while the page loads.
                viewModel.loadPage(page, perPage)
            }

            override fun bindItem(holder: Any, position: Int) {
                // Assumes every holder the scroll adapter passes is an OpenOrderBaseViewHolder;
                // any other type throws ClassCastException.
                adapter.bindHolder(holder as OpenOrdersAdapter.OpenOrderBaseViewHolder, position)
            }
        }

    private fun setupRefresh() {
        // Fixed identifiers rather than localized text, so they stay the same in every language.
        binding.lHeader.tvAllOpenOrders.contentDescription = "all_open_orders_label"
        binding.lHeader.tvDelete.contentDescription = "delete_all_button"
        binding.lEmpty.binding.tvEmptyMessage.contentDescription = "no_open_orders_label"
        binding.lEmpty.binding.bEmptyAction.contentDescription = "make_first_trade_button"

        // Called before the list is wired, so the screen starts without its own refresh active.
        disableRefresh()

        adapter = OpenOrdersAdapter(
            adapterListener,
            maxItems = 20,
            loadMoreAdapterListener
        )
        binding.rvData.apply {
            layoutManager = LinearLayoutManager(activity)

            val divider = DividerItemDecoration(this@OpenOrdersFragment.context, DividerItemDecoration.VERTICAL).apply {
                // The non-null assertion throws if the divider drawable cannot be resolved.
                setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider)!!)
            }
            addItemDecoration(divider)
            adapter = this@OpenOrdersFragment.adapter
        }
        binding.lHeader.tvDelete.setOnClickListener {
            showDeleteAllDialog()
        }
    }

    /**
     * A new instance is built for each emission and then dropped, because the init block renders
     * the given state during construction.
     */
    inner class StateObserver(lce: LceState<OpenOrdersState>) :
        LceRenderer<OpenOrdersState>() {
        init {
            render(lce)
        }

        override fun showContent(data: OpenOrdersState) {
            renderState(data)
        }

        override fun showError(error: UseCaseError) {
            // Errors are only logged, and the last rendered layout stays on screen.
            Timber2.e("[app] openOrders onError error:$error")
        }

        override fun showLoading(loading: Boolean) {
            setRefreshing(loading)
        }

        fun renderState(data: OpenOrdersState) {
            when (data.screenState) {
                // INIT hides both the list and the empty view, so only the toolbar shows until a
                // real state arrives.
                OpenOrdersState2.INIT -> {
                    binding.lData.visibility = View.GONE
                    binding.lEmpty.visibility = View.GONE
                }
                OpenOrdersState2.EMPTY -> {
                    binding.lData.visibility = View.GONE
                    binding.lEmpty.visibility = View.VISIBLE
                    binding.lEmpty.setMessage(R.string.open_orders_empty)
                    binding.lEmpty.setActionText(R.string.open_orders_empty_action)
                    // The empty state's action just leaves the screen.
                    binding.lEmpty.setActionListener {
                        popBackStack()
                    }
                }
                OpenOrdersState2.HAS_DATA -> {
                    binding.lData.visibility = View.VISIBLE
                    binding.lEmpty.visibility = View.GONE
                    adapter.submitList(data.items)
                }
            }
        }
    }

    /**
     * Left empty, so a refresh request reaches this fragment with no effect; reloading happens in
     * onLocked instead.
     */
    override fun onRefresh() {
        // to do nothing
    }

    private fun renderEvent(event: OpenOrdersScreenEvent) {
        Timber2.e("[app] openOrders renderEvent event:$event")
        // Content asks the shared model to refresh the account, the loading event sets endReached
        // on the adapter, and the empty event clears isLoading.
        when (event) {
            is OpenOrdersContent -> {
                refreshCommonViewModel.postRefreshAccount()
            }
            OpenOrdersLoading.INSTANCE -> {
                adapter.endReached = true
            }
            OpenOrdersEmpty.INSTANCE -> {
                adapter.isLoading = false
            }
        }
    }

    private fun setupToolbar() {
        setToolbarTitleDescription("Open orders")
        setToolbarTitle(getString(R.string.open_orders_title))
        setNavigationIcon(requireContext())
        setNavigationDescription("back_button")
        setNavigationAction { popBackStack() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The screen layout is inflated into the base class's container and attached right away,
        // so the base root is what gets returned.
        binding = OpenOrdersBinding2.inflate(layoutInflater, bindingBaseRepo.lBaseToolbarRepoFragmentContainer, true)
        return bindingBase.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are attached before setupRefresh creates the adapter, so no state or event may
        // be delivered until setupRefresh has run.
        viewModel.observeState().observeWith(viewLifecycleOwner) { StateObserver(it) }
        viewModel.observeEvents().observeWith(viewLifecycleOwner) { renderEvent(it) }

        setupToolbar()
        setupRefresh()
    }

    override fun onLocked() {
        Timber2.e("[app] openOrders onUnlock")
        // Reloads the list through the view model whenever the base class calls onLocked.
        viewModel.refresh()
    }

    private fun showDeleteAllDialog() {
        val bottomSheetDialog = PayloadBottomSheetDialog.newInstance(
            BottomSheetDialogPayload(
                type = MessageType.GENERIC,
                title = getString(R.string.open_orders_delete_all_dialog_title),
                subtitle = getString(R.string.open_orders_delete_all_dialog_description),
                actionButtonText = getString(R.string.open_orders_delete_all_confirm_button),
                actionButtonStyle = R.style.Button_Destructive_Filled,
                actionButtonAccessId = "popup_confirm_button",
                closeButtonText = getString(R.string.dialog_cancel_action),
                isCancelable = true
            )
        )
        // Only a confirmed action deletes all orders; cancelling just closes the sheet.
        bottomSheetDialog.setOnActionListener {
            viewModel.deleteAllOrders()
        }
        // Shown on the parent manager, while order details use the child manager.
        bottomSheetDialog.show(parentFragmentManager, "bottom_sheet_dialog")
    }
}
