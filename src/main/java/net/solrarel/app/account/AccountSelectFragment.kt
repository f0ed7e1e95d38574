/*
 * Shows a list of accounts and, when one is tapped, passes its account to an activity-scoped view
 * model and pops this fragment off the back stack. The fragment-scoped AccountsViewModel exposes
 * an LceState that is observed on the view lifecycle. Each emission builds a new renderer, which
 * sends it to the content, empty, error or loading handler. Content fills the adapter, loading
 * drives the base layout's swipe-refresh spinner, and errors show a snackbar.
 */
package net.solrarel.app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.lce.LceRenderer
import app.common.lce.LceState
import app.databinding.AccountsBinding
import app.error.UseCaseError
import logging.Timber2
import net.solrarel.app.R
import net.solrarel.app.helpers.LinearLayoutManagerFactory
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.common.extensions.makeSnackbar
import net.solrarel.common.extensions.observe

/**
 * The base class supplies bindingBase, bindingBaseRepo, the toolbar helpers and the refresh
 * callbacks, and this class implements the click listener so the adapter can report taps.
 */
internal class AccountSelectFragment :
    AccountsHiltFragment(),
    AccountsAdapter.OnAccountClickListener {

    /**
     * Assigned in onCreateView, so reading it before then throws.
     */
    private lateinit var binding: AccountsBinding

    private val viewModel: AccountsViewModel by viewModels()

    /**
     * Shared with the hosting activity, so the chosen account stays available after this fragment
     * pops.
     */
    private val refreshCommonViewModel: RefreshCommonViewModel by activityViewModels()

    /**
     * Created once per fragment instance, so it can outlive a single view; onDestroyView detaches
     * it.
     */
    private val adapter = AccountsAdapter(this)

    override fun onRefresh() {
        viewModel.loadAccounts()
    }

    override fun onLocked() {
        viewModel.refresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflates into the base container, so the super call must run first; the base root is
        // returned, not this binding's root.
        binding = AccountsBinding.inflate(layoutInflater, bindingBaseRepo.lBaseToolbarRepoFragmentContainer, true)

        return bindingBase.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed.
        observe(viewModel.state, viewLifecycleOwner) { state: LceState<AccountsState> ->
            AccountsLceObserver(state)
        }

        setupRefresh()
        setupToolbar()
    }

    override fun onDestroyView() {
        // Detaching the adapter lets the destroyed RecyclerView be released while the adapter
        // lives on.
        binding.rvAccounts.adapter = null
        super.onDestroyView()
    }

    private fun setupRefresh() {
        binding.rvAccounts.layoutManager = LinearLayoutManagerFactory.createLayoutManager(requireContext())
        val divider = DividerItemDecoration(
            context,
            LinearLayoutManager.VERTICAL
        )
        // The !! throws if the divider drawable cannot be resolved.
        divider.setDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.divider
            )!!
        )
        binding.rvAccounts.addItemDecoration(divider)

        binding.rvAccounts.adapter = adapter
        binding.rvAccounts.itemAnimator = null
    }

    private fun setupToolbar() {
        setToolbarTitleRes(R.string.account_select)
        setToolbarTitleDescription(getString(R.string.account_select))

        setToolbarNavIcon(requireContext())
        setNavigationClickListener {
            parentFragmentManager.popBackStack()
        }
    }

    override fun onAccountClick(position: Int, item: AccountDataItem) {
        Timber2.e("[app] account onClick $item")
        // The account is published before popping so the previous screen can read it from the
        // shared view model.
        refreshCommonViewModel.selectAccount(item.account)
        parentFragmentManager.popBackStack()
    }

    /**
     * Inner so it can reach the adapter and the fragment helpers; each state emission creates a
     * new instance, and rendering runs in init.
     */
    private inner class AccountsLceObserver(lce: LceState<AccountsState>) : LceRenderer<AccountsState>() {
        init {
            render(lce)
        }

        override fun showContent(data: AccountsState) {
            Timber2.e("[app] account onContent data:$data")
            adapter.submitList(data.accountItems)
        }

        /**
         * The empty case only logs, so the last submitted list stays on screen.
         */
        override fun showEmpty(empty: Boolean) {
            Timber2.e("[app] account onEmpty empty:$empty")
        }

        override fun showError(error: UseCaseError) {
            Timber2.e("[app] account onError error:$error")
            // -1 is the short snackbar duration
            requireView().makeSnackbar(getString(R.string.oops_something_went_wrong), -1)
        }

        override fun showLoading(loading: Boolean) {
            bindingBaseRepo.lSwipeRefresh.isRefreshing = loading
            Timber2.e("[app] account onLoading loading:$loading")
        }
    }

    companion object {
        fun create(): AccountSelectFragment {
            return AccountSelectFragment()
        }
    }
}
