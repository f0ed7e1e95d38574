/*
 * Shows a list of accounts and hands the one the user picks to a view model shared across the
 * activity. onCreate gets a fragment-scoped AccountsViewModel and an activity-scoped
 * RefreshCommonViewModel. onViewCreated subscribes to the accounts state stream and wraps each
 * emitted state in a new LceObserver, which sends it to the loading, empty, error or content
 * handler. Content fills the adapter, and a click stores the chosen account in the shared model.
 */
package net.solrarel.app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import app.error.UseCaseError as LceError
import app.common.lce.LceState
import app.common.lce.LceSubscriber
import net.solrarel.app.BaseFragment2
import net.solrarel.app.R
import net.solrarel.app.R.id as ViewIds
import net.solrarel.app.ui.OpenOrdersLayoutHelper
import net.solrarel.common.extensions.subscribe
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.common.widgets.swiperefresh.SwipeRefreshSlopeLayout
import timber.log.Timber

class AccountsFragment : BaseFragment2(), AccountsAdapter.OnAccountClickListener {

    /**
     * The adapter lives as long as the fragment, not its view, so onDestroyView detaches it from
     * the RecyclerView.
     */
    private val adapter: AccountsAdapter = AccountsAdapter(this)

    private lateinit var viewModel: AccountsViewModel
    private lateinit var refreshCommonViewModel: RefreshCommonViewModel

    companion object {
        fun newInstance(): AccountsFragment = AccountsFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModelProvider = ViewModelProvider(this, viewModelFactory())
        viewModel = viewModelProvider.get(AccountsViewModel::class.java)
        // Scoped to the activity, so the selected account outlives this fragment and other
        // fragments of the same activity see the same instance.
        refreshCommonViewModel = ViewModelProvider(requireActivity(), viewModelFactory())[RefreshCommonViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout is attached to the base layout's container, and the fragment's view is
        // rootLayout() rather than the inflated layout.
        inflater.inflate(
            R.layout.fragment_accounts,
            baseLayout().findViewById<ViewGroup>(R.id.lBaseFragRepoContainer),
            true
        )
        return rootLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each emission constructs an LceObserver, and its init block handles the state at once.
        viewModel.accounts().subscribe(viewLifecycleOwner) { LceObserver(it) }
        setupRecyclerView()
        setupToolbar()
    }

    override fun onDestroyView() {
        // Without this, the longer-lived adapter would keep a reference to the destroyed
        // RecyclerView.
        view?.findViewById<RecyclerView>(ViewIds.rvAccounts)?.adapter = null
        super.onDestroyView()
    }

    private fun setupToolbar() {
        setToolbarTitle(R.string.account_select)
        initToolbar(requireContext())
        setNavigationClickListener(View.OnClickListener {
            parentFragmentManager.G0()
        })
    }

    private fun setupRecyclerView() {
        val rv: RecyclerView = requireView().findViewById(ViewIds.rvAccounts)
        rv.layoutManager = OpenOrdersLayoutHelper.createLayoutManager(requireContext())
        val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // The !! throws if the divider drawable cannot be loaded.
        decoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider)!!)
        rv.addItemDecoration(decoration)
        rv.adapter = adapter
        rv.itemAnimator = null
    }

    // AccountsAdapter.Listener
    override fun onRetry() {
        viewModel.retry()
    }

    // AccountsAdapter.Listener
    override fun onRefresh() {
        viewModel.refresh()
    }

    // AccountsAdapter.OnAccountClickListener
    override fun onAccountClick(position: Int, item: AccountDataItem) {
        Timber.e("[app] account onClick $item")
        // The selection is stored on the shared model before G0 runs on the parent fragment
        // manager.
        refreshCommonViewModel.selectAccount(item.account)
        parentFragmentManager.G0()
    }

    inner class LceObserver(state: LceState<AccountsData>) : LceSubscriber<AccountsData>() {

        init {
            // Because the state is dispatched here, creating the observer is enough to process it.
            handle(state)
        }

        override fun onEmpty(value: Boolean) {
            Timber.e("[app] account onEmpty empty:$value")
        }

        override fun onError(error: LceError) {
            Timber.e("[app] account onError error:$error")

            // The view?.let skips the Snackbar when the fragment has no view.
            view?.let {
                Snackbar.make(it, getString(R.string.oops_something_went_wrong), Snackbar.LENGTH_SHORT)
                    .show()
            }
        }

        override fun onLoading(value: Boolean) {
            // The refresh spinner follows the loading flag, and requireView() throws if no view
            // exists yet.
            requireView().findViewById<SwipeRefreshSlopeLayout>(ViewIds.lSwipeRefresh).isRefreshing = value
            Timber.e("[app] account onLoading loading:$value")
        }

        override fun onContent(data: AccountsData) {
            Timber.e("[app] account onContent data:$data")
            // submitList hands the accounts to the adapter's list differ, so only changed rows are
            // rebound.
            adapter.submitList(data.accounts())
        }

    }

}
