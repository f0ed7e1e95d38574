/*
 * Drives EarnDetailsViewModel from an EarnDetailsPayload that newInstance stores in the arguments,
 * and renders what the view model emits. onCreate seeds the view model and builds the history
 * adapter. onCreateView inflates the layout into the base toolbar container, and onViewCreated
 * wires the buttons and starts observing with the view lifecycle owner. Each state emission is
 * drawn by a fresh DetailsObserver. Each event goes through renderEvent, which navigates, sets
 * adapter paging flags or shows a snackbar. The adapter is made once per fragment instance, so a
 * recreated view reattaches the same one.
 */
package net.solrarel.app.earn.details

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.ImageLoader
import app.common.lce.LceRenderer
import app.common.lce.LceState
import app.databinding.EarnDetailsBinding
import app.error.UseCaseError
import app.util.ViewVisibility
import javax.inject.Inject
import net.solrarel.app.NavigationController
import net.solrarel.app.R
import net.solrarel.app.adapters.EndlessScrollAdapter
import net.solrarel.app.earn.details.adapter.EarnDetailsAdapter
import net.solrarel.app.quickbuy.QuickBuyPayload
import net.solrarel.common.earn.details.AdapterEndReached
import net.solrarel.common.earn.details.AdapterLoadingStop
import net.solrarel.common.earn.details.DetailsBase
import net.solrarel.common.earn.details.EarnDetailsPayload
import net.solrarel.common.earn.details.EarnDetailsState
import net.solrarel.common.earn.details.EarnDetailsViewModel
import net.solrarel.common.earn.details.InformationItem
import net.solrarel.common.earn.details.ShowBuyWithCard
import net.solrarel.common.earn.details.ShowDeposit
import net.solrarel.common.earn.details.ShowEarnEntry
import net.solrarel.common.earn.details.ShowErrorEvent
import net.solrarel.common.earn.details.ShowMessageEvent
import net.solrarel.common.earn.details.ShowOptOutDialog
import net.solrarel.common.extensions.makeSnackbar
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument
import timber.log.Timber

/**
 * Shows one earn position: its balance, rewards, the detail sections and the paged history.
 */
class EarnDetailsFragment : DetailsFragmentBase() {

    /**
     * It must be injected before any event or link click arrives, since reading a lateinit
     * property before it is set throws.
     */
    @Inject
    lateinit var navigationController: NavigationController

    /**
     * Scoped to this fragment by viewModels(), so it outlives configuration changes while the
     * fragment's view is rebuilt.
     */
    private val viewModel: EarnDetailsViewModel by viewModels()

    /**
     * Assigned in onCreateView; DetailsObserver and the click listeners read it, so nothing may
     * touch it before the view exists.
     */
    private lateinit var binding: EarnDetailsBinding

    /**
     * Created in onCreate, so it belongs to the fragment rather than to one view, and it keeps its
     * current list when the view is recreated.
     */
    private lateinit var adapter: EarnDetailsAdapter

    /**
     * When a detail section's more-info is tapped, the item's link is opened through the
     * navigation controller.
     */
    private val itemListener = object : EarnDetailsAdapter.ItemListener {
        override fun onMoreInfoClick(item: InformationItem) {
            navigationController.openLink(item.link)
        }
    }

    private val loadMoreListener = object : EndlessScrollAdapter.LoadMoreListener {
        // The page and perPage arguments are ignored; the view model decides which history page
        // comes next.
        override fun onLoadMore(page: Int, perPage: Int) {
            viewModel.loadNextHistoryPage()
        }

        // Binds nothing for any holder or position; this listener only reacts to load-more.
        override fun bindItem(holder: Any, position: Int) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a payload the view model is never seeded, and refresh does nothing.
        val payload = arguments?.let {
            // API 33 and up use the typed getParcelable; older releases fall back to the
            // deprecated untyped call, and either gives the payload or null.
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable(PAYLOAD, EarnDetailsPayload::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<EarnDetailsPayload>(PAYLOAD)
            }
        }
        // The payload is handed over first, then the first load starts; because this is in
        // onCreate, it runs once per fragment instance, not on every view recreation.
        payload?.let {
            viewModel.showLoading(it)
            viewModel.onRefresh()
        }
        // Built with the view model's HISTORY_PAGE_SIZE and both listeners; it exists before
        // onViewCreated attaches it to the list.
        adapter = EarnDetailsAdapter(itemListener, EarnDetailsViewModel.HISTORY_PAGE_SIZE, loadMoreListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The layout is attached into the base toolbar container, so the base root is returned.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = EarnDetailsBinding.inflate(
            layoutInflater,
            getBindingBaseRepo().lBaseToolbarRepoFragmentContainer,
            true,
        )
        return getBindingBase().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is set up first, then the list and the buttons; each button only forwards to
        // a view model method, which answers through the events observed below.
        setupToolbar()
        binding.rvHistory.layoutManager = LinearLayoutManager(activity)
        binding.rvHistory.adapter = adapter
        binding.tvAddMore.setOnClickListener { viewModel.onStakeMoreClicked() }
        binding.tvRemove.setOnClickListener { viewModel.onRemoveClicked() }
        binding.tvOptOut.setOnClickListener { viewModel.onCloseClicked() }
        binding.tvQuickBuy.setOnClickListener { viewModel.onBuyClicked() }
        binding.tvDeposit.setOnClickListener { viewModel.onDepositClicked() }
        binding.bAction.setOnClickListener { viewModel.onAddClicked() }
        // Each emission builds a new observer whose init block renders that state at once.
        observe(viewModel.getState(), viewLifecycleOwner) { lce -> DetailsObserver(lce) }
        // Events are observed with viewLifecycleOwner, so none are delivered while the view is
        // gone.
        observe(viewModel.getEvents(), viewLifecycleOwner, ::renderEvent)
    }

    override fun onRefresh() {
        // A refresh request from the base reloads the position through the view model.
        viewModel.onRefresh()
    }

    override fun onLocked() {
        // When the screen is locked, the view model is asked to retry its load.
        viewModel.onRetry()
    }

    private fun setupToolbar() {
        setToolbarNavIcon(requireContext(), R.drawable.ic_back)
        // The toolbar's back icon pops this fragment off the back stack.
        setNavigationClickListener { popBackStack() }
    }

    /**
     * Payload events become navigation, and the three singleton events are matched by equality
     * with their INSTANCE. Messages and errors become snackbars, and any other DetailsBase falls
     * back to the generic error text.
     */
    private fun renderEvent(event: DetailsBase) {
        Timber.e("[app] earnDetails renderEvent:$event")
        when (event) {
            is ShowEarnEntry -> navigationController.onEarnEntrySelected(event.earnEntryPayload)
            is ShowBuyWithCard -> navigationController.onQuickBuyStarted(
                QuickBuyPayload(
                    event.pair,
                    event.baseCode,
                    event.counterCode,
                    event.amount,
                    event.paymentMethodType,
                    event.overrideSelectedMethod,
                )
            )
            is ShowDeposit -> navigationController.showCurrencyDetails(event.currencyCode, event.source)
            // No dialog is shown here; the event goes straight back to the view model as
            // onOptOutClicked.
            ShowOptOutDialog.INSTANCE -> viewModel.onOptOutClicked()
            // The adapter's paging flags change only through these two events, which the view
            // model sends.
            AdapterEndReached.INSTANCE -> adapter.endReached = true
            AdapterLoadingStop.INSTANCE -> adapter.isLoading = false
            is ShowMessageEvent -> requireView().makeSnackbar(event.message, -1)
            is ShowErrorEvent -> requireView().makeSnackbar(event.error, -1)
            else -> requireView().makeSnackbar(getString(R.string.oops_something_went_wrong), -1)
        }
    }

    /**
     * An LceRenderer that renders in its constructor, so creating one per state is the whole
     * rendering step; it keeps nothing between emissions.
     */
    inner class DetailsObserver(lce: LceState<EarnDetailsState>) : LceRenderer<EarnDetailsState>() {
        init {
            render(lce)
        }

        override fun showContent(data: EarnDetailsState) {
            setToolbarTitle(data.toolbarTitle)
            setToolbarTitleDescription(data.toolbarTitle)
            ImageLoader.loadImage(data.logo, binding.ivIcon)
            binding.tvLowBalanceTitle.text = data.lowBalanceTitle
            binding.tvLowBalanceSubTitle.text = data.lowBalanceSubtitle
            binding.tvAmountLabel.text = data.amountLabel
            binding.tvAmount.text = data.amount
            binding.tvCounterAmount.text = data.counterAmount
            binding.tvRewards.text = data.earnedAmount
            binding.tvRewardsLabel.text = data.yieldLabel
            binding.tvQuickBuy.text = data.buyWithCardTitle
            binding.bAction.text = data.ctaTitle
            // The call to action's access id becomes its content description.
            binding.bAction.contentDescription = data.ctaAccessId
            // Each flag shows or hides its action; setVisible hides with GONE, so hidden actions
            // take no space.
            ViewVisibility.setVisible(binding.tvAddMore, data.showAddMore)
            ViewVisibility.setVisible(binding.tvRemove, data.showRemove)
            ViewVisibility.setVisible(binding.tvOptOut, data.showOptOut)
            ViewVisibility.setVisible(binding.tvQuickBuy, data.showQuickBuy)
            ViewVisibility.setVisible(binding.tvDeposit, data.showDeposit)
            ViewVisibility.setVisible(binding.bAction, data.showCta)
            ViewVisibility.setVisible(binding.tvRewards, data.showEarnedAmount)
            // The history list is replaced by the state's items; ListAdapter diffs them against
            // the current list.
            adapter.submitList(data.items)
        }

        override fun showEmpty(isEmpty: Boolean) {
            // An empty result is only logged, and whatever content was drawn stays on screen.
            Timber.e("[app] earnDetails onEmpty:$isEmpty")
        }

        override fun showError(error: UseCaseError) {
            // The error detail is only logged; the user always sees the same generic text.
            Timber.e("[app] earnDetails onError:$error")
            requireView().makeSnackbar(getString(R.string.oops_something_went_wrong), -1)
        }

        override fun showLoading(isLoading: Boolean) {
            // The loading flag drives the base class's refreshing indicator.
            setRefreshing(isLoading)
        }
    }

    companion object {
        private const val PAYLOAD = "earn_details_payload"

        /**
         * The payload is stored under PAYLOAD, the key onCreate reads; a fragment built any other
         * way has no payload and never loads.
         */
        fun newInstance(payload: EarnDetailsPayload) = EarnDetailsFragment().apply {
            putArgument(PAYLOAD, payload)
        }
    }
}
