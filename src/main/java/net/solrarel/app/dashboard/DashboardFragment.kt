/*
 * Drives the dashboard screen: a collapsing balance header above one RecyclerView whose
 * ConcatAdapter stacks the banner, trade-win, favorites, open-orders, gainers/losers, marketing
 * and risk sections. State from DashboardViewModel arrives as an LceState, and each emission is
 * drawn by a new DashboardLceObserver that fills every section adapter, the header texts and the
 * balance chart. One-shot DashboardPrompt events and RefreshEvent items from the activity-scoped
 * RefreshCommonViewModel become dialogs, NavigationController calls or view-model calls. Adapter
 * listeners send taps either to NavigationController or back into the view model. The binding is
 * built in onCreateView and the adapters in onViewCreated, before any observer is registered.
 */
package net.solrarel.app.dashboard

import app.analytics.AnalyticsEvent3.AlertsClickIconEvent
import app.analytics.AnalyticsEvent3.DashboardFavoriteSelectAssetEvent
import app.analytics.AnalyticsEvent3.DashboardFavoriteTradeAssetEvent
import app.analytics.AnalyticsEvent3.DashboardGainersLosersSelectAssetEvent
import app.analytics.AnalyticsEvent3.DashboardStakingBannerEvent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.DashboardBinding
import app.databinding.PortfolioBalanceBinding
import app.error.UseCaseError
import javax.inject.Inject
import kotlin.math.abs
import app.common.lce.LceRenderer
import app.common.lce.LceState
import app.navigation.ApplyFilterPayload
import app.navigation.ItemSelectedEvent
import app.navigation.ListTab
import app.navigation.ResetFilterPayload
import net.solrarel.app.MainTab
import net.solrarel.app.NavigationController
import net.solrarel.app.R
import net.solrarel.app.TermsTextBuilder.Companion.buildLinkText as buildDisclaimerText
import net.solrarel.app.dashboard.adapter.BannerAdapter
import net.solrarel.app.dashboard.adapter.DashboardAdapter
import net.solrarel.app.dashboard.adapter.DashboardSectionAdapter
import net.solrarel.app.dashboard.adapter.EarnProductType
import net.solrarel.app.dashboard.adapter.FavoriteHeaderItem
import net.solrarel.app.dashboard.adapter.FavoriteItem
import net.solrarel.app.dashboard.adapter.FavoritesAdapter
import net.solrarel.app.dashboard.adapter.GainerLoserAdapter
import net.solrarel.app.dashboard.adapter.GainersLosersItem
import net.solrarel.app.dashboard.adapter.MarketingBannerAdapter
import net.solrarel.app.dashboard.adapter.MarketingItem
import net.solrarel.app.dashboard.adapter.OpenOrdersAdapter
import net.solrarel.app.dashboard.adapter.RiskDisclaimerAdapter
import net.solrarel.app.dashboard.adapter.RiskItem
import net.solrarel.app.dashboard.adapter.TradeWinAdapter
import net.solrarel.app.trade.openorders.adapter.OpenOrderItem
import net.solrarel.app.trade.openorders.details.OpenOrderDetailsCallback
import net.solrarel.app.viewmodels.DashboardFavorite
import net.solrarel.app.viewmodels.JoinedTradeWinCampaign
import net.solrarel.app.viewmodels.RefreshBalanceVisibility
import net.solrarel.app.viewmodels.RefreshCommonEventRefresh
import net.solrarel.app.viewmodels.RefreshCommonEventRefreshVerificationChange
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.app.viewmodels.RefreshEvent
import net.solrarel.app.viewmodels.SelectedCurrencyChange
import net.solrarel.app.widgets.FavoritesTouchCallback
import net.solrarel.app.widgets.FullScreenDialogFragment
import net.solrarel.app.widgets.PayloadBottomSheetDialog
import net.solrarel.common.banner.BannerPayload
import net.solrarel.common.extensions.disableRecyclerInteraction
import net.solrarel.common.extensions.observe
import net.solrarel.commondomain.model.PricePeriod
import net.solrarel.data.model.remote.Banner
import app.prefs.PreferenceStore
import net.solrarel.app.referral.ReferralPayload
import timber.log.Timber
import app.util.CookieHelper
import app.util.ViewVisibility

@AndroidEntryPoint
class DashboardFragment : DashboardHiltFragment() {
    /**
     * Scoped to this fragment; it owns the dashboard state and the one-shot prompts that
     * renderEvent handles.
     */
    private val viewModel: DashboardViewModel by viewModels()
    /**
     * Activity-scoped, so every fragment of the activity shares this instance; events posted here
     * reach the other tabs, and its eventStream carries their events back to renderViewEvent.
     */
    private val refreshCommonViewModel: RefreshCommonViewModel by activityViewModels()

    /**
     * Assigned in onCreateView, where it is inflated into the base fragment's container rather
     * than returned directly.
     */
    private lateinit var binding: DashboardBinding
    @Inject
    lateinit var rootNavigationController: NavigationController
    @Inject
    lateinit var settingsHelper: PreferenceStore

    /**
     * All seven section adapters are created in onViewCreated before the state observers are
     * registered; reading any of them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var bannersSectionAdapter: BannerAdapter
    lateinit var favoritesAdapter: FavoritesAdapter
    lateinit var openOrdersShortAdapter: OpenOrdersAdapter
    lateinit var gainersLosersSectionAdapter: DashboardSectionAdapter
    lateinit var marketingSectionAdapter: DashboardAdapter
    lateinit var tradeWinSectionAdapter: TradeWinAdapter
    lateinit var riskAdapter: RiskDisclaimerAdapter

    // region Listeners
    private val bannersAdapterListener = object : BannerAdapter.BannerListener {
        // Opens the banner through a BannerPayload built from the tapped Banner; dismissal is
        // handed to the view model instead of editing the list here.
        override fun onBannerClick(banner: Banner) {
            rootNavigationController.showBanner(
                BannerPayload.fromBanner(banner)
            )
        }

        override fun onBannerDismissed(banner: Banner) {
            viewModel.dismissBannerAction(banner)
        }

        override fun onActivateAccountClick() {
            // Both buttons dismiss the dialog, but only confirm goes on to the full verification
            // flow, passing false.
            FullScreenDialogFragment.create(
                requireContext(),
                getString(R.string.get_verified_activateaccount_title),
                iconRes = R.drawable.ic_verify,
                subtitle = getString(R.string.get_verified_activateaccount_subtitle),
                positiveButtonText = getString(R.string.get_verified_activateaccount_button),
                negativeButtonText = getString(R.string.disabled_feature_cancel),
                cancelable = true,
            ).apply {
                setListener(object : FullScreenDialogFragment.ActionListener {
                    override fun onConfirm() {
                        dismiss()
                        rootNavigationController.showFullVerification(false)
                    }

                    override fun onCancel() {
                        dismiss()
                    }
                })
            }.showDialog(parentFragmentManager)
        }

        override fun onVerifyAccountClick() {
            FullScreenDialogFragment.createTwoFaDisabledDialog(requireContext(), rootNavigationController)
                .showDialog(parentFragmentManager)
        }
    }

    private val favoritesAdapterListener = object : FavoritesAdapter.FavoritesListener {

        override fun onTradeClicked(position: Int, item: FavoriteItem) {
            // The analytics event records the pair and whether its change is positive before
            // navigating.
            analytics.track(DashboardFavoriteTradeAssetEvent.create(item.tradingPair, item.isPositiveChange))
            rootNavigationController.onError(item.tradingPair)
        }

        override fun onSeeAllClicked() {
            // Switches to the Markets tab on its MARKETS list, resets any filter and asks for a
            // scroll to the top.
            rootNavigationController.onItemsUpdated(
                MainTab.MARKETS,
                ItemSelectedEvent(
                    screen = ListTab.MARKETS,
                    payload = ResetFilterPayload,
                    scrollToTop = true,
                )
            )
        }

        override fun onPeriodSwitchClicked(item: FavoriteHeaderItem) {
            // The picked period goes straight to the view model; the sheet is shown with
            // childFragmentManager under a fixed tag, so it belongs to this fragment.
            PeriodPickerBottomSheet.newInstance(object : PeriodPickerBottomSheet.OnPeriodSelectedListener {
                override fun onPeriodSelected(pricePeriod: PricePeriod) {
                    viewModel.setPricePeriod(pricePeriod)
                }
            }).show(childFragmentManager, "period_picker_fragment")
        }

        override fun onFavoriteClicked(item: FavoriteItem) {
            analytics.track(DashboardFavoriteSelectAssetEvent.create(item.tradingPair, item.isPositiveChange))
            rootNavigationController.onTitleChanged(item.tradingPair)
        }

        override fun onFavoriteToggled(position: Int, item: FavoriteItem) {
            // Taps on a favorite's toggle pass true here, while the shared DashboardFavorite event
            // in renderViewEvent removes the pair with false.
            viewModel.toggleFavorite(true, item)
        }
    }

    private val openOrdersAdapterListener = object : OpenOrdersAdapter.OpenOrdersListener {
        override fun onDeleteClicked(position: Int, item: OpenOrderItem) {
            viewModel.cancelOrder(item)
        }

        override fun onShowAllClicked() {
            rootNavigationController.onOrdersRefreshed()
        }

        override fun onOrderClicked(position: Int, item: OpenOrderItem) {
            // The details screen gets a callback; any result it reports, for whatever order id,
            // triggers a full dashboard refresh rather than an update of that one order.
            rootNavigationController.onOrderCancelRequested(
                item.id,
                item.subType,
                object : OpenOrderDetailsCallback {
                    override fun onResult(orderId: String) {
                        viewModel.refresh()
                    }
                }
            )

        }
    }

    private val gainersLosersSectionAdapterListener =
        object : DashboardSectionAdapter.SectionClickListener {
            override fun onShowAllClicked() {
                // Unlike the favorites see-all, this opens the ASSETS list with
                // ApplyFilterPayload; both ask for a scroll to the top.
                rootNavigationController.onItemsUpdated(
                    MainTab.MARKETS,
                    ItemSelectedEvent(
                        screen = ListTab.ASSETS,
                        payload = ApplyFilterPayload,
                        scrollToTop = true,
                    )
                )
            }
        }

    private val gainersLosersAdapterListener =
        object : GainerLoserAdapter.OnItemClickListener {

            override fun onItemClick(item: GainersLosersItem) {
                analytics.track(DashboardGainersLosersSelectAssetEvent.create(item.tradingPair, item.isPositiveChange))
                rootNavigationController.onTitleChanged(item.tradingPair)
            }
        }

    private val marketingAdapterListener = object : MarketingBannerAdapter.MarketingBannerListener {
        override fun onMarketingClicked(item: MarketingItem) {
            // Only STAKING and REFERRAL items act; any other EarnProductType tap does nothing.
            when (item.type) {
                EarnProductType.STAKING -> {
                    analytics.track(DashboardStakingBannerEvent.create())
                    rootNavigationController.openEarn("Banner")
                }

                EarnProductType.REFERRAL -> {
                    rootNavigationController.onReferralLinkShared(ReferralPayload("Dashboard"))
                }

                else -> {}
            }
        }
    }

    private val tradeWinAdapterListener = object : TradeWinAdapter.TradeWinListener {
        override fun onCardClick() {
            viewModel.showTradeWinPromptDetails()
        }

        override fun onEnrolledClick(url: String) {
            // The trading pair is built from the second and third path segments
            val pathSegments = Uri.parse(url).pathSegments
            // For a path /trade/BTC/EUR the segments are trade, BTC and EUR, so the pair becomes
            // BTCEUR with no separator.
            val path = "" + pathSegments[1] + pathSegments[2]
            rootNavigationController.onTitleChanged(path)
        }

        override fun onCtaClick() {
            viewModel.openTradeWinCampaign()
        }

        override fun onTermsClick() {
            viewModel.showTradeWinFaq()
        }

        override fun onDismissClick() {
            viewModel.dismissTradeWinPromptAction()
        }

        override fun onDisclaimerClick() {
            viewModel.showCampaignSuccess()
        }
    }

    // endregion

    private fun renderEvent(event: DashboardPrompt) {
        Timber.e("[app] renderEvent event:$event")
        when (event) {
            is ShowTwoFaDisabledEvent -> {
                FullScreenDialogFragment.createTwoFaDisabledDialog(requireContext(), rootNavigationController)
                    .showDialog(parentFragmentManager)
            }

            is ShowPortfolioEvent -> {
                rootNavigationController.onItemSelected(MainTab.PORTFOLIO)
            }

            is ShowTradingPairEvent -> {
                rootNavigationController.showTradingPair(event.tradingPair, null)
            }

            is DisplayBalance -> {
                // The flag is applied here first and then posted for the PORTFOLIO tab so that tab
                // can mirror it; renderViewEvent applies a RefreshBalanceVisibility only when its
                // screenType is DASHBOARD.
                viewModel.setBalanceVisible(event.visible)
                refreshCommonViewModel.postBalanceVisibility(event.visible, MainTab.PORTFOLIO)
            }

            is ShowDepositEvent -> {
                rootNavigationController.showDeposit(event.depositPage)
            }

            is ShowCustomTabEvent -> {
                CookieHelper.openCustomTab(requireContext(), event.url)
            }

            is ShowBottomSheetEvent -> {
                // The bottom sheet goes to parentFragmentManager under a fixed tag, unlike the
                // period picker, which uses childFragmentManager.
                PayloadBottomSheetDialog.newInstance(event.payload).show(parentFragmentManager, "bottom_sheet_dialog")
            }

            is ShowPromptDetails -> {
                FullScreenDialogFragment.create(
                    requireContext(),
                    title = event.title,
                    cancelable = true,
                    subtitle = event.description,
                    iconUrl = event.imageUrl,
                )
                    .showDialog(parentFragmentManager)
            }

            is DashboardViewModelEvent.ShowWithdrawalConfirmSca -> {
                rootNavigationController.onScaConfirmed(event.payload, null)
            }

            is DashboardViewModelEvent.OpenTradeWinCampaign -> {
                rootNavigationController.showTradeWin(event.payload)
            }
        }
    }

    /**
     * Handles events that other screens post to the activity-scoped RefreshCommonViewModel; each
     * branch either refreshes or patches the dashboard state.
     */
    private fun renderViewEvent(event: RefreshEvent) {
        Timber.e("[app] renderEvent:$event")
        when (event) {
            is RefreshCommonEventRefreshVerificationChange -> {
                // A verification change reloads only when its refresh flag is set.
                if (event.refresh) {
                    reloadDashboard()
                }
            }
            is RefreshCommonEventRefresh -> viewModel.refresh(true)
            is RefreshBalanceVisibility -> {
                if (event.screenType == MainTab.DASHBOARD) {
                    viewModel.setBalanceVisible(event.visible)
                }
            }

            is DashboardFavorite -> {
                // Drops the pair from the dashboard state and clears the favorites adapter's swipe
                // state for that same pair.
                viewModel.removeFavoriteFromState(false, event.tradingPair)
                favoritesAdapter.resetSwipeState(event.tradingPair)
            }

            is SelectedCurrencyChange -> viewModel.refresh()

            // Matched by equality against the single INSTANCE value instead of a type check.
            JoinedTradeWinCampaign.INSTANCE -> viewModel.refresh()
        }
    }

    private fun reloadDashboard() {
        viewModel.refresh()
    }

    //region Balance

    private fun onToggleBalanceClick(view: View) {
        viewModel.toggleBalanceVisibility()
    }

    private fun onBalanceClick(view: View) {
        viewModel.onBalanceClicked()
    }

    //endregion

    //region Alert

    private fun onPriceAlertClick(view: View) {
        analytics.track(AlertsClickIconEvent.createAlertsClickIconEvent("Dashboard"))
        rootNavigationController.onAboutClicked()
    }

    // Fades the collapsing balance header and only keeps its buttons clickable while fully expanded
    private fun onAppBarOffsetChanged(adapterItemBalanceBinding: PortfolioBalanceBinding, layout: AppBarLayout, verticalOffset: Int) {
        val totalScrollRange = layout.totalScrollRange
        // Alpha falls at twice the scroll rate: with totalScrollRange 200, offset -50 gives 1 -
        // 0.25 * 2 = 0.5 and offset -100 gives 0, so the header is fully faded at half the range.
        val alphaValue = 1 - abs(verticalOffset) / totalScrollRange.toFloat() * 2
        // The toolbar title is shown only at offset 0, where alphaValue is exactly 1.
        ViewVisibility.setVisible(binding.tvToolbarTitle, verticalOffset == 0)
        binding.tvToolbarTitle.alpha = alphaValue
        adapterItemBalanceBinding.tvTotalBalanceTitle
            .alpha = alphaValue
        adapterItemBalanceBinding.ivToggleBalanceVisibility
            .alpha = alphaValue
        adapterItemBalanceBinding.bQuickBuy.alpha = alphaValue
        adapterItemBalanceBinding.bDeposit.alpha = alphaValue
        adapterItemBalanceBinding.bDepositLeft.alpha = alphaValue
        adapterItemBalanceBinding.ivArrow.alpha = alphaValue
        if (verticalOffset == 0) {
            // Click listeners are attached only in this callback, so the three buttons respond
            // only after an offset of 0 has been reported.
            adapterItemBalanceBinding.bQuickBuy.setOnClickListener(::onQuickBuyClick)
            adapterItemBalanceBinding.bDeposit.setOnClickListener(::onDepositClick)
            adapterItemBalanceBinding.bDepositLeft.setOnClickListener(::onDepositLeftClick)
        } else {
            adapterItemBalanceBinding.bQuickBuy.setOnClickListener(null)
            adapterItemBalanceBinding.bDeposit.setOnClickListener(null)
            adapterItemBalanceBinding.bDepositLeft.setOnClickListener(null)
        }
    }

    private fun onQuickBuyClick(view: View) {
        // The quick-buy flow is opened with the fixed source "Dashboard" and false.
        rootNavigationController.showBuyWithCard("Dashboard", false)
    }

    /**
     * bDeposit and bDepositLeft do the same thing; showData makes only one of them visible,
     * depending on whether quick buy is shown.
     */
    private fun onDepositClick(view: View) {
        openDepositPage()
    }

    private fun onDepositLeftClick(view: View) {
        openDepositPage()
    }

    private fun openDepositPage() {
        rootNavigationController.openDeposit("Dashboard")
    }

    //endregion

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base class must build its own binding first, because the dashboard layout is
        // inflated into its container.
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToParent is true, so the dashboard views become children of lBaseFragmentContainer
        // and the base root is returned as the fragment's view.
        binding = DashboardBinding.inflate(layoutInflater, getBindingBase().lBaseFragmentContainer, true)

        return getBindingBase().root
    }

    override fun onPause() {
        super.onPause()
        // Pause and resume are forwarded so the view model can follow the fragment's visibility.
        viewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fixed identifier strings are set as content descriptions rather than localized
        // resources.
        binding.tvToolbarTitle.contentDescription = "dashboard_title_label"
        binding.lAdapterItemBalanceDashboard.tvTotalBalanceTitle.contentDescription = "total_balance_title_label"
        binding.lAdapterItemBalanceDashboard.ivToggleBalanceVisibility.contentDescription = "balance_visibility_image"
        binding.lCollapsingToolbar.contentDescription = "total_balance_value_label"
        // The user can't pull to refresh, but showLoading still drives the refresh indicator from
        // code.
        binding.lSwipeRefresh.isEnabled = false

        bannersSectionAdapter = BannerAdapter(bannersAdapterListener)
        favoritesAdapter = FavoritesAdapter(favoritesAdapterListener)
        openOrdersShortAdapter = OpenOrdersAdapter(openOrdersAdapterListener)
        gainersLosersSectionAdapter = DashboardSectionAdapter(
            gainersLosersSectionAdapterListener,
            gainersLosersAdapterListener,
            listOf()
        )
        marketingSectionAdapter = DashboardAdapter(marketingAdapterListener, listOf())
        tradeWinSectionAdapter = TradeWinAdapter(tradeWinAdapterListener)
        riskAdapter = RiskDisclaimerAdapter()

        // The order of the adapters here is the top-to-bottom order of the sections on screen.
        val mergeAdapter = ConcatAdapter(
            bannersSectionAdapter,
            tradeWinSectionAdapter,
            favoritesAdapter,
            openOrdersShortAdapter,
            gainersLosersSectionAdapter,
            marketingSectionAdapter,
            riskAdapter,
        )

        // The swipe callback is given the view model directly, so swipe actions on favorites reach
        // it without going through favoritesAdapterListener.
        val swipeHelper = ItemTouchHelper(FavoritesTouchCallback(viewModel))
        swipeHelper.attachToRecyclerView(binding.rvItems)

        binding.rvItems.layoutManager = LinearLayoutManager(requireContext())
        binding.rvItems.adapter = mergeAdapter
        binding.rvItems.disableRecyclerInteraction()

        // When items are inserted at overall position 0 (the top section, banners), the list jumps
        // to the top so the new rows are visible instead of staying scrolled past them.
        binding.rvItems.adapter?.registerAdapterDataObserver(
            object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    super.onItemRangeInserted(positionStart, itemCount)
                    if (positionStart == 0) {
                        (binding.rvItems.layoutManager as LinearLayoutManager)
                            .scrollToPositionWithOffset(positionStart, 0)
                    }
                }
            }
        )

        // Each state emission builds a new DashboardLceObserver, whose init block renders it;
        // observers are tied to the view lifecycle, so they stop with the view.
        observe(viewModel.state, viewLifecycleOwner) {
            DashboardLceObserver(it)
        }
        observe(viewModel.event, viewLifecycleOwner) {
            renderEvent(it)
        }
        observe(refreshCommonViewModel.eventStream, viewLifecycleOwner) {
            renderViewEvent(it)
        }

        // The same header binding is captured by the app bar offset listener below, which
        // reattaches the button click listeners.
        val adapterItemBalanceBinding = binding.lAdapterItemBalanceDashboard

        adapterItemBalanceBinding.ivToggleBalanceVisibility.setOnClickListener { onToggleBalanceClick(it) }
        adapterItemBalanceBinding.balanceClickListener.setOnClickListener { onBalanceClick(it) }

        adapterItemBalanceBinding.bDeposit.contentDescription = "deposit_button"
        adapterItemBalanceBinding.bDepositLeft.contentDescription = "deposit_button"
        adapterItemBalanceBinding.bQuickBuy.contentDescription = "quick_buy_button"

        binding.ivAlert.contentDescription = "price_alerts_button"

        binding.ivAlert.setOnClickListener { onPriceAlertClick(it) }
        // The header fade and the button listeners depend on this callback's offsets; see
        // onAppBarOffsetChanged.
        binding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
            onAppBarOffsetChanged(adapterItemBalanceBinding, layout, verticalOffset)
        })
        // Without LinkMovementMethod the link spans built into tvRiskDisclaimer by showData would
        // not respond to taps.
        binding.tvRiskDisclaimer.movementMethod = LinkMovementMethod.getInstance()

    }

    override fun onUnlocked() {
        super.onUnlocked()
        viewModel.onLocked()
    }

    override fun onLocked() {
        viewModel.onUnlocked()
    }

    /**
     * Renders one LceState snapshot: the init block calls render with it at construction, so
     * creating the object draws the state.
     */
    inner class DashboardLceObserver(
        lce: LceState<DashboardState>
    ) : LceRenderer<DashboardState>() {

        init {
            render(lce)
        }

        override fun showContent(data: DashboardState) {
            showData(data)
        }

        /**
         * The error value is not read; the three views are switched with flags opposite to those
         * in showData.
         */
        override fun showError(error: UseCaseError) {
            val errorTitle = binding.tvErrorTitle

            ViewVisibility.setInvisible(binding.rvItems, false)
            ViewVisibility.setInvisible(binding.appbar, false)
            ViewVisibility.setInvisible(errorTitle, true)
        }

        override fun showLoading(loading: Boolean) {
            // This is the only place the disabled swipe layout's indicator is toggled.
            binding.lSwipeRefresh.isRefreshing = loading
        }

        fun showData(data: DashboardState) {
            // The disclaimer text view and its delimiter share the showRiskDisclaimer flag.
            ViewVisibility.setVisible(binding.tvRiskDisclaimer, data.showRiskDisclaimer)
            ViewVisibility.setVisible(binding.delimiter, data.showRiskDisclaimer)
            ViewVisibility.setInvisible(binding.rvItems, true)
            ViewVisibility.setInvisible(binding.appbar, true)
            ViewVisibility.setInvisible(binding.tvErrorTitle, false)

            // The disclaimer text is rebuilt on every render, even when the view is hidden.
            binding.tvRiskDisclaimer.text = buildDisclaimerText(
                requireContext(),
                data.riskDisclaimerUrl,
                R.string.trade_risk_warning,
                R.string.trade_risk_warning_action,
            )

            // When the flag is false the risk adapter is left with its previous list rather than
            // being emptied.
            if (data.showRiskDisclaimer) {
                riskAdapter.submitList(listOf(RiskItem(data.riskDisclaimerUrl)))
            }

            val adapterItemBalanceBinding = binding.lAdapterItemBalanceDashboard

            val item = data.balanceItem
            // With no balanceItem, the toolbar title, quick-buy visibility and eye icon keep
            // whatever the previous render set.
            if (item != null) {
                Timber.e("[app] renderEvent balanceItem:$item")
                binding.lCollapsingToolbar.title = item.balance

                val btnQuickBuy = adapterItemBalanceBinding.bQuickBuy
                // Quick buy needs both the item's showQuickBuy and the state's showCta.
                ViewVisibility.setVisible(btnQuickBuy, item.showQuickBuy && data.showCta)

                val balanceChange = adapterItemBalanceBinding.tvBalanceChange
                ViewVisibility.setInvisible(balanceChange, false)

                val balanceHidden = adapterItemBalanceBinding.tvBalanceChangeHidden
                ViewVisibility.setInvisible(balanceHidden, false)

                // The eye icon follows showBalance; tapping it goes through
                // toggleBalanceVisibility in the view model.
                if (item.showBalance) {
                    adapterItemBalanceBinding.ivToggleBalanceVisibility.setImageResource(R.drawable.ic_visible)
                } else {
                    adapterItemBalanceBinding.ivToggleBalanceVisibility.setImageResource(R.drawable.ic_invisible)
                }
            }
            // Every section list is resubmitted on each state, including empty ones, which leaves
            // that section with no rows.
            bannersSectionAdapter.submitList(data.bannersSectionItems)
            favoritesAdapter.submitList(data.favoriteItems)
            openOrdersShortAdapter.submitList(data.openOrderItems)
            gainersLosersSectionAdapter.submitList(data.gainerLoserSectionItems)
            marketingSectionAdapter.submitList(data.marketingSectionItems)
            tradeWinSectionAdapter.submitList(data.tradeWinSectionItems)

            ViewVisibility.setVisible(adapterItemBalanceBinding.tvPortfolioChangeLabel, false)
            adapterItemBalanceBinding.tvBalanceChange.text = data.portfolioChange
            // A positive change colours the text success_800, otherwise error_800; the chart line
            // below uses the same rule.
            val colorResId =
                if (data.isPositiveBalanceChange) R.color.success_800 else R.color.error_800
            adapterItemBalanceBinding.tvBalanceChange.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    colorResId
                )
            )

            // The chart is set up as a static sparkline with no touch, scaling, axes, grid, legend
            // or description, and this setup is repeated on every render.
            adapterItemBalanceBinding.chart.setTouchEnabled(false)
            adapterItemBalanceBinding.chart.setDrawGridBackground(false)
            adapterItemBalanceBinding.chart.setDrawBorders(false)
            adapterItemBalanceBinding.chart.minOffset = 0f
            adapterItemBalanceBinding.chart.legend.isEnabled = false
            adapterItemBalanceBinding.chart.description.isEnabled = false
            adapterItemBalanceBinding.chart.axisLeft.isEnabled = false
            adapterItemBalanceBinding.chart.axisLeft.setDrawGridLines(false)
            adapterItemBalanceBinding.chart.axisLeft.setDrawLabels(false)
            adapterItemBalanceBinding.chart.axisRight.isEnabled = false
            adapterItemBalanceBinding.chart.axisRight.setDrawGridLines(false)
            adapterItemBalanceBinding.chart.axisRight.setDrawLabels(false)
            adapterItemBalanceBinding.chart.xAxis.isEnabled = false
            adapterItemBalanceBinding.chart.xAxis.setDrawGridLines(false)
            adapterItemBalanceBinding.chart.xAxis.setDrawLabels(false)

            adapterItemBalanceBinding.chart.setScaleXEnabled(false)
            adapterItemBalanceBinding.chart.setScaleYEnabled(false)

            val chart = adapterItemBalanceBinding.chart
            // The chart is hidden on every render; new data is set only when balanceHistory has
            // points, otherwise the previous data stays on it.
            ViewVisibility.setVisible(chart, false)
            if (data.balanceHistory.isNotEmpty()) {
                // balanceHistory is passed straight in as the chart entries; "Label" is never
                // shown because the legend is disabled.
                val dataSet: LineDataSet = LineDataSet(data.balanceHistory, "Label")

                dataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                dataSet.setDrawCircleHole(false)
                dataSet.setDrawCircles(false)
                dataSet.setDrawValues(false)

                dataSet.setDrawFilled(true)

                val colorId = if (data.isPositiveBalanceChange) R.color.success_800 else R.color.error_800
                dataSet.color =
                    ContextCompat.getColor(
                        requireContext(),
                        colorId
                    )
                val fillDrawableId =
                    if (data.isPositiveBalanceChange) R.drawable.bg_green_gradient else R.drawable.bg_red_gradient
                // The area under the line is filled with a green or red gradient drawable,
                // matching the line colour.
                val drawable = ContextCompat.getDrawable(requireContext(), fillDrawableId)
                dataSet.fillDrawable = drawable
                // Old data is cleared before the new LineData is set.
                adapterItemBalanceBinding.chart.clear()
                adapterItemBalanceBinding.chart.data = LineData(dataSet)
            }

            // Reads the quick-buy visibility set earlier in this pass, so this must stay after
            // that step: GONE puts deposit on bDepositLeft, otherwise on bDeposit. Only the chosen
            // button is updated; the other keeps its previous visibility.
            if (adapterItemBalanceBinding.bQuickBuy.visibility == View.GONE) {
                val btnDepositLeft = adapterItemBalanceBinding.bDepositLeft
                ViewVisibility.setVisible(btnDepositLeft, data.showCta)
            } else {
                val btnDeposit = adapterItemBalanceBinding.bDeposit
                ViewVisibility.setVisible(btnDeposit, data.showCta)
            }

            val arrowIcon = adapterItemBalanceBinding.ivArrow
            // The arrow is the opposite of the call-to-action buttons: shown only when showCta is
            // false.
            ViewVisibility.setVisible(arrowIcon, !data.showCta)

            // The expanded balance title sits higher or lower depending on whether the button row
            // is shown.
            if (data.showCta) {
                binding.lCollapsingToolbar.setExpandedTitleMarginBottom(
                    resources.getDimensionPixelSize(R.dimen.balance_bottom_margin_with_cta)
                )
            } else {
                binding.lCollapsingToolbar.setExpandedTitleMarginBottom(
                    resources.getDimensionPixelSize(R.dimen.balance_bottom_margin_no_cta)
                )
            }
        }
    }

    companion object {

        /**
         * Takes no arguments, so the fragment needs nothing passed in to start.
         */
        fun newInstance() = DashboardFragment()
    }
}

/**
 * Opens the pair the way a tapped favorite does; source is only informative.
 */
private fun NavigationController.showTradingPair(tradingPair: String, source: String?) {
    // renderEvent passes null as source, and the pair is handed to onTitleChanged, the same call
    // used for favorite and gainer/loser taps.
    onTitleChanged(tradingPair)
}

/**
 * Starts the deposit flow with depositPage as its source.
 */
private fun NavigationController.showDeposit(depositPage: String) {
    // renderEvent passes the event's depositPage here, while the header buttons pass "Dashboard".
    openDeposit(depositPage)
}
