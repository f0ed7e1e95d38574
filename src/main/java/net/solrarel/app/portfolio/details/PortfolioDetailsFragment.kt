/*
 * Shows one portfolio entry's balances, action buttons, an earn banner and a paged transaction
 * list. onCreate reads the payload from the arguments and hands it to the view model. From then on
 * the view model drives the screen: each state emission is rendered through DetailsLceObserver,
 * and each event becomes a NavigationController call or a dialog. Refresh events broadcast on the
 * activity-scoped RefreshCommonViewModel make the view model reload, and scrolling near the list's
 * end asks it for the next page.
 */
package net.solrarel.app.portfolio.details

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.PortfolioDetailsBinding
import app.error.UseCaseError
import java.io.Serializable
import javax.inject.Inject
import kotlin.reflect.full.isSubclassOf
import app.common.lce.LceRenderer
import app.common.lce.LceState
import app.navigation.Navigator
import net.solrarel.app.NavigationController
import net.solrarel.app.R
import net.solrarel.app.trade.TradePayload
import net.solrarel.app.viewmodels.RefreshCommonEventRefreshBalances
import net.solrarel.app.viewmodels.RefreshCommonEventRefreshPendingWithdrawals
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.app.viewmodels.RefreshEvent
import net.solrarel.app.viewmodels.SelectedCurrencyChange
import net.solrarel.app.widgets.FullScreenDialogFragment
import net.solrarel.appdomain.model.TradeScreenType
import net.solrarel.common.extensions.makeSnackbar
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.observeEvent
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument
import net.solrarel.data.model.remote.UserTransaction
import app.common.EndlessScrollListener
import app.common.ImageLoader
import app.util.ViewVisibility

/**
 * The fragment is its own swipe-refresh, adapter and bottom-sheet listener, so each of those
 * callbacks is a one-line forward to the view model.
 */
@AndroidEntryPoint
class PortfolioDetailsFragment :
    HiltPortfolioDetailsFragment(),
    SwipeRefreshLayout.OnRefreshListener,
    PortfolioDetailsAdapter.Listener,
    PortfolioActionsBottomSheet.ActionListener {

    /**
     * Injected by Hilt, and every navigation event and the empty-list action go through it.
     */
    @Inject
    lateinit var navigationController: NavigationController
    /**
     * Assigned in onCreateView, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: PortfolioDetailsBinding

    /**
     * Scoped to the activity, so refresh events sent there by other screens of the same activity
     * reach this fragment too.
     */
    private val refreshCommonViewModel: RefreshCommonViewModel by activityViewModels()
    private val viewModel: PortfolioDetailsViewModel by viewModels()

    /**
     * Created once with the fragment and kept across view recreation, which is why onDestroyView
     * detaches it from the RecyclerView.
     */
    private val adapter = PortfolioDetailsAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // Without the payload key, loadDetails is never called from here.
        if (args != null && args.containsKey(PAYLOAD)) {
            // The payload is read as whichever of Parcelable or Serializable its class implements.
            val value: Any? = when {
                // isSubclassOf checks the payload class itself, through kotlin-reflect, so the
                // branch is fixed by the type and not by the stored value. If the type implements
                // neither interface, the else branch throws.
                PortfolioDetailsPayload::class.isSubclassOf(Parcelable::class) ->
                    if (Build.VERSION.SDK_INT >= 33) {
                        args.getParcelable(PAYLOAD, Parcelable::class.java)
                    } else {
                        args.getParcelable<Parcelable>(PAYLOAD)
                    }
                PortfolioDetailsPayload::class.isSubclassOf(Serializable::class) ->
                    if (Build.VERSION.SDK_INT >= 33) {
                        args.getSerializable(PAYLOAD, Serializable::class.java)
                    } else {
                        args.getSerializable(PAYLOAD)
                    }
                else -> throw UnsupportedOperationException("Not yet implemented")
            }
            // If the key maps to null, this cast to a non-null type throws instead of passing null
            // on.
            viewModel.loadDetails(value as PortfolioDetailsPayload)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The base class call sets up getBindingBaseToolbar(). That must happen before this layout is
        // inflated into its fragment container.
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is true, so this layout is added inside the base toolbar container, and
        // the base root is returned rather than binding.root.
        binding = PortfolioDetailsBinding.inflate(
            layoutInflater,
            getBindingBaseToolbar().lBaseToolbarFragmentContainer,
            true
        )

        return getBindingBase().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()

        // Each emission builds a new DetailsLceObserver whose init renders at once, and the
        // instance is not kept.
        viewModel.state.observe(viewLifecycleOwner) {
            DetailsLceObserver(it)
        }

        viewModel.event.observe(viewLifecycleOwner) {
            // An event of any other type fails this cast with ClassCastException.
            handlePortfolioEvent(it as PortfolioDetailsConstants)
        }

        viewModel.transactionClickNotification.observeEvent(viewLifecycleOwner) {
            navigateDetailsView(it.id)
        }

        // Only these three refresh events cause a reload, and the when's else branch ignores all
        // others.
        refreshCommonViewModel.eventStream.observe(viewLifecycleOwner) {
            handleViewModelEventInternal(it)
        }
    }

    override fun onDestroyView() {
        // Drops the view's reference to the long-lived adapter before the view is destroyed.
        binding.rvTransactions.adapter = null
        super.onDestroyView()
    }

    private fun setupViews() = with(binding) {
        rvTransactions.adapter = adapter
        val layoutManager = LinearLayoutManager(activity)
        rvTransactions.layoutManager = layoutManager
        // Paging is gated by the view model: loadNextPage runs only while it reports neither
        // loading nor last page.
        rvTransactions.addOnScrollListener(object : EndlessScrollListener(
            layoutManager,
            100
        ) {
            override fun isLoading() = viewModel.isLoading()
            override fun isLastPage() = viewModel.isLastPage()
            override fun loadNextPage() = viewModel.loadNextPage()
        })

        lSwipeRefresh.setOnRefreshListener(this@PortfolioDetailsFragment)
        btnFilter.setOnClickListener { onFilterClick(it) }
        tvTrade.setOnClickListener { onTradeClick(it) }
        tvWithdraw.setOnClickListener { onWithdrawClick(it) }
        tvDeposit.setOnClickListener { onDepositClick(it) }

        setToolbarNavIcon(requireContext())
        setToolbarNavClickListener { this@PortfolioDetailsFragment.popBackStack() }

        // These fixed identifier strings become the views' content descriptions.
        tvBalance.contentDescription = "wallet_balance_value_label"
        tvCounterBalance.contentDescription = "wallet_balance_equity_label"
        tvTrade.contentDescription = "wallet_trade_button"
        tvEarn.contentDescription = "wallet_earn_button"
        tvWithdraw.contentDescription = "wallet_withdraw_button"
        tvDeposit.contentDescription = "wallet_deposit_button"
        cvEarn.contentDescription = "wallet_earn_banner"
        tvTransactions.contentDescription = "wallet_transactions_label"
        ivEarnIcon.contentDescription = "banner_icon_image"
        tvEarnTitle.contentDescription = "banner_description_label"
        tvEarnSubtitle.contentDescription = "banner_info_label"
        tvEarningBalance.contentDescription = "wallet_in_earn_balance_label"
        lTransactionsEmpty.lCurrencyImages.contentDescription = "empty_image"
        lTransactionsEmpty.tvInfo.contentDescription = "empty_label"
        lTransactionsEmpty.bAction.contentDescription = "empty_action_button"
        btnFilter.contentDescription = "filter_button"
    }

    private fun onFilterClick(view: View) {
        showTransactionTypeBottomSheet()
    }

    /**
     * The private click handlers for the buttons share names with the Listener overrides below,
     * but they call other view model methods.
     */
    private fun onTradeClick(view: View) {
        viewModel.openTradingPair()
    }

    private fun onWithdrawClick(view: View) {
        viewModel.openAssetDetails()
    }

    private fun onDepositClick(view: View) {
        viewModel.openCurrencyDetails()
    }

    private fun handlePortfolioEvent(event: PortfolioDetailsConstants) {
        when (event) {
            is ShowTradeView -> navigationController.onTitleChanged(event.pair)
            is ShowWithdrawal -> navigationController.openCurrency(
                event.currencyCode,
                event.source
            )
            is ShowDeposit -> navigationController.showCurrencyDetails(
                event.currencyCode,
                event.source
            )
            is ShowTransfer -> navigationController.onCurrencySelected(event.currency)
            is PortfolioDetailsStateLoading -> navigationController.openEarn("Wallet")
            is Enable2FaEvent -> {
                // Shown on the parent's fragment manager, not on childFragmentManager.
                val modal = FullScreenDialogFragment.createTwoFaDisabledDialog(
                    requireContext(),
                    navigationController
                )
                modal.showDialog(parentFragmentManager)
            }
        }
    }

    private fun handleViewModelEventInternal(event: RefreshEvent) {
        when (event) {
            is RefreshCommonEventRefreshBalances -> viewModel.reload()
            is RefreshCommonEventRefreshPendingWithdrawals -> viewModel.reload()
            is SelectedCurrencyChange -> viewModel.reload()
            else -> {}
        }
    }

    /**
     * Swipe-to-refresh calls refreshAll, while balance and currency events call reload.
     */
    override fun onRefresh() = viewModel.refreshAll()

    override fun onRewardClick() = viewModel.openReward()

    override fun onDepositClick() = viewModel.openDeposit()

    override fun onTransferClick() = viewModel.openTransfer()

    override fun onAllClick() = viewModel.openAll()

    override fun onEarnClick() = viewModel.openEarn()

    override fun onSellClick() = viewModel.openSell()

    override fun onBuyClick() = viewModel.openBuy()

    /**
     * This no-argument override, called by the bottom sheet or the adapter, filters the list by
     * withdrawals. The private onWithdrawClick(View) opens asset details instead.
     */
    override fun onWithdrawClick() = viewModel.filterByWithdrawal()

    override fun onLocked() = viewModel.refresh()

    override fun onEmptyActionClick() = viewModel.reload()

    override fun onTransactionClick(item: UserTransaction) = viewModel.openTransaction(item.id)

    /**
     * Declared inner so it can reach binding and the fragment's helpers. Rendering happens in
     * init, so constructing an instance is the render.
     */
    inner class DetailsLceObserver(lce: LceState<PortfolioDetailsState>) :
        LceRenderer<PortfolioDetailsState>() {

        init {
            renderLce(lce)
        }

        override fun showContent(data: PortfolioDetailsState) {
            render(data)
        }

        // Left empty because the empty-list layout is driven by showEmptyTransactions in render.
        override fun showEmpty(empty: Boolean) {
        }

        override fun showError(error: UseCaseError) {
            // Only a generic message is shown, and the UseCaseError's details are not used.
            requireView().makeSnackbar(getString(R.string.oops_something_went_wrong), -1)
        }

        override fun showLoading(loading: Boolean) {
            // The swipe indicator mirrors the loading flag whatever triggered the load.
            binding.lSwipeRefresh.isRefreshing = loading
        }

        fun render(data: PortfolioDetailsState) {
            setToolbarTitle(data.title)
            // The same title text is used for both the toolbar title and its description.
            setToolbarTitleDescription(data.title)
            binding.tvBalance.text = data.balance
            binding.tvCounterBalance.text = data.counterBalance
            binding.tvEarningBalance.text = data.earningBalance
            binding.tvTransactions.text = data.transactionsState.title
            binding.btnFilter.text = data.transactionsState.filterLabel
            ViewVisibility.setVisible(binding.tvCounterBalance, data.showCounterBalance)

            // The first toolbar item is set only when showTransfer is true. A later state with it
            // false does not remove an item set earlier.
            if (data.showTransfer) {
                setFirstItem(
                    context = requireContext(),
                    label = getString(R.string.transfer),
                    labelColor = R.color.blue,
                    statusIcon = R.drawable.ic_transfer,
                    contentDescription = "wallet_transfer_button"
                )
                setFirstItemClickListener {
                    viewModel.onTransferClicked()
                }
            }
            ViewVisibility.setVisible(binding.tvDeposit, data.showDeposit)
            ViewVisibility.setVisible(binding.tvWithdraw, data.showWithdraw)
            ViewVisibility.setVisible(binding.tvEarn, data.showEarn)

            ViewVisibility.setVisible(binding.cvEarn, data.showEarnBanner)
            ViewVisibility.setVisible(binding.tvTrade, data.showTrade)

            // The banner and the earn button both go through navigateEarn, which calls
            // onTransactionsClicked.
            binding.cvEarn.setOnClickListener { navigateEarn() }
            // A null iconUrl skips loading, so whatever image the view already holds stays.
            data.iconUrl?.let { ImageLoader.loadImage(it, binding.ivEarnIcon) }
            binding.tvEarnTitle.text = data.stakeTitle
            binding.tvEarnSubtitle.text = data.stakeSubtitle
            binding.tvEarn.setOnClickListener { navigateEarn() }

            ViewVisibility.setVisible(binding.lTransactionsEmpty.root, data.showEmptyTransactions)
            // The base currency code is placed into the localized template with String.format. For
            // example, a template "No %s transactions" with code "BTC" gives "No BTC
            // transactions".
            binding.lTransactionsEmpty.tvInfo.text =
                String.format(getString(R.string.transactions_empty_param), data.baseCurrencyCode)
            binding.lTransactionsEmpty.bAction.setOnClickListener {
                // This action goes to the trade screen directly with the BUY screen id, not
                // through the view model.
                navigationController.showTrade(TradePayload(TradeScreenType.BUY.id))
            }
            // Replaces the whole list with the current page set from the state.
            adapter.submitList(data.transactionsState.transactions)
        }
    }

    /**
     * Wraps the base class's navigation listener setter.
     */
    private fun setToolbarNavClickListener(listener: View.OnClickListener) = setNavigationClickListener(listener)

    /**
     * The toolbar's first item: label in labelColor with statusIcon at its start.
     */
    private fun setFirstItem(
        context: Context,
        label: String,
        labelColor: Int,
        statusIcon: Int,
        contentDescription: String,
    ) = setToolbarMenuItem(
        context = context,
        title = label,
        colorRes = labelColor,
        drawableStartResId = statusIcon,
        accessibilityId = contentDescription,
    )

    /**
     * Transaction details open in the child fragment manager, inside the base fragment container.
     */
    private fun navigateDetailsView(id: String) {
        Navigator.showTransactionDetails(childFragmentManager, R.id.lBaseFragmentContainer, id)
    }

    private fun showTransactionTypeBottomSheet() {
        // The fragment passes itself in, so the sheet's choices come back through the
        // ActionListener overrides above.
        val bottomSheet = PortfolioActionsBottomSheet.newInstance(this)
        bottomSheet.show(childFragmentManager, "transaction_filter")
    }

    private fun navigateEarn() {
        viewModel.onTransactionsClicked()
    }

    companion object {
        /**
         * The argument key shared by newInstance and onCreate. Both must use the same string for
         * the payload to be found.
         */
        private const val PAYLOAD = "portfolio_details_payload"

        /**
         * Stores the payload as an argument so that onCreate can read it back.
         */
        fun newInstance(payload: PortfolioDetailsPayload) =
            PortfolioDetailsFragment().apply { putArgument(PAYLOAD, payload) }
    }
}
