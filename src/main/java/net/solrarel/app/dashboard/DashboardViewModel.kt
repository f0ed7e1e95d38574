/*
 * Runs the dashboard screen. While the screen is both resumed and unlocked, it polls a dashboard
 * use case every ten seconds and turns each result into one DashboardState of list sections:
 * balance, banners, favorites, open orders, gainers and losers, marketing and campaign. That state
 * is published as LiveData wrapped in LceState, and one-off navigation or dialog requests go out
 * through a SingleLiveEvent. User actions (cancelling an order, dismissing a banner or prompt,
 * toggling favorites) call separate use cases whose observers either patch the current state or
 * restart polling. The polling subscription lives in one CompositeDisposable, which is cleared
 * before each restart and on pause, lock and clear, while the favorites order is stored in
 * FavoritesOrderProvider and reconciled with every result.
 */
package net.solrarel.app.dashboard

import analytics.IdentifyEvents
import app.analytics.AnalyticsEvent3 as TrackingEvents
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.solrarel.app.base.BaseViewModel
import com.github.mikephil.charting.data.Entry
import app.error.UseCaseError
import app.providers.FavoritesOrderProvider
import app.util.CurrencyFormatter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Notification
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import app.common.lce.LceState
import app.common.SingleLiveEvent
import logging.AppLogger
import net.solrarel.app.R
import net.solrarel.app.dashboard.adapter.BalanceItem
import net.solrarel.app.dashboard.adapter.BannerItems
import net.solrarel.app.dashboard.adapter.DashboardItem
import net.solrarel.app.dashboard.adapter.DashboardCardItem
import net.solrarel.app.dashboard.adapter.DashboardItem2
import net.solrarel.app.dashboard.adapter.DashboardSealedBase
import net.solrarel.app.dashboard.adapter.DashboardListItem
import net.solrarel.app.dashboard.adapter.BannerItem as DashboardSectionItem
import net.solrarel.app.dashboard.adapter.DefaultAdapterItem
import net.solrarel.app.dashboard.adapter.EarnProductType
import net.solrarel.app.dashboard.adapter.FavoriteHeaderItem
import net.solrarel.app.dashboard.adapter.FavoriteItem
import net.solrarel.app.dashboard.adapter.FavoriteItemBase
import net.solrarel.app.dashboard.adapter.GainerLoserHeaderItem
import net.solrarel.app.dashboard.adapter.GainerLoserItems
import net.solrarel.app.dashboard.adapter.GainersLosersItem
import net.solrarel.app.dashboard.adapter.GetVerifiedItem
import net.solrarel.app.dashboard.adapter.MarketingHeaderItem
import net.solrarel.app.dashboard.adapter.MarketingItem
import net.solrarel.app.dashboard.adapter.MarketingItemList
import net.solrarel.app.dashboard.adapter.PendingVerificationItem
import net.solrarel.app.dashboard.adapter.PlaceholderAdapterItem
import net.solrarel.app.dashboard.adapter.PromptItem
import net.solrarel.app.dashboard.adapter.SetTwoFaItem
import net.solrarel.app.dashboard.adapter.TradeWinCampaignEndItem
import net.solrarel.app.dashboard.adapter.TradeWinEnrolledItem
import net.solrarel.app.dashboard.adapter.TradeWinHeaderItem
import net.solrarel.app.dashboard.adapter.TradeWinItem
import net.solrarel.app.trade.openorders.adapter.OpenOrderHeaderItem
import net.solrarel.app.trade.openorders.adapter.OpenOrderItem
import net.solrarel.app.trade.openorders.adapter.OpenOrderListItem
import net.solrarel.app.trade.openorders.adapter.OpenOrderSpaceItem
import net.solrarel.app.tradewin.TradeWinPayload
import net.solrarel.app.widgets.BottomSheetDialogPayload
import net.solrarel.app.widgets.MessageType
import net.solrarel.app.withdrawal.confirmsca.WithdrawalConfirmScaPayload
import net.solrarel.appdomain.useCase.DashboardUseCase
import net.solrarel.commondomain.model.PricePeriod
import net.solrarel.commondomain.usecase.AcknowledgePromptUseCase
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.common.extensions.normalize
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.extensions.toUpperEnglish
import net.solrarel.data.model.remote.Banner
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.model.remote.UserInfoVerificationStatus
import net.solrarel.data.model.remote.featurestatus.FeatureStatus
import net.solrarel.data.model.remote.featurestatus.FeatureStatusType
import net.solrarel.data.model.remote.tradewin.TradeWinOverview
import net.solrarel.data.useCase.api.AddFavoritePairUseCase
import net.solrarel.data.useCase.api.GetAccountById
import net.solrarel.data.useCase.api.GetAppById
import net.solrarel.data.useCase.api.GetPairWithUserData
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import app.prefs.PreferenceStore
import app.files.ScreenContext
import retrofit2.Response
import java.util.Comparator
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * State is updated read-copy-write: each handler reads _state.value.data, copies it with changes
 * and sets it back. Setting LiveData.value must happen on the main thread, which the polling chain
 * ensures with observeOn(mainThread).
 */
class DashboardViewModel(
    private val getDashboardModel: DashboardUseCase,
    private var deleteOrder: GetAppById,
    private val settingsHelper: PreferenceStore,
    private val resourceProvider: ScreenContext,
    private val dismissBanner: GetAccountById,
    private val analytics: AnalyticsTracker,
    private val addFavoritePair: AddFavoritePairUseCase,
    private val deleteFavoritePair: GetPairWithUserData,
    private val dismissTradeWinPrompt: AcknowledgePromptUseCase,
    private val favoritesOrderProvider: FavoritesOrderProvider,
) : BaseViewModel() {

    /**
     * Set from each poll result to the first status of type DEPOSIT; null when the statuses list
     * is null or holds no DEPOSIT entry.
     */
    private var depositFeatureStatus: FeatureStatus? = null

    /**
     * Polling starts only once both flags are true, so whichever of onResume and onUnlocked
     * arrives second is the call that starts it.
     */
    private var isResumed = false
    private var isUnlocked = false
    /**
     * Campaign data from the last successful poll. The campaign and prompt action methods read
     * only its first prompt or campaign and do nothing while it is null.
     */
    private var tradeWinOverview: TradeWinOverview? = null
    private val _state = MutableLiveData<LceState<DashboardState>>()
    private val _event = SingleLiveEvent<DashboardPrompt>()
    /**
     * Holds only the interval subscriptions from schedulePolling. The per-tick RefreshObserver
     * requests are not added here.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()
    private var currencies: List<Currency> = listOf()
    /**
     * The unmasked formatted total from the last result, kept so setBalanceVisible can reveal the
     * balance without waiting for the next poll.
     */
    private var currentBalance = ""

    val state: LiveData<LceState<DashboardState>>
        get() = _state
    val event: LiveData<DashboardPrompt>
        get() = _event
    /**
     * Assigned in init from the saved preference, before any poll can read it.
     */
    private var selectedPricePeriodFilter: PricePeriod

    init {
        // The state starts with non-null data holding empty lists, because handleResult produces
        // null data whenever the previous data is null.
        val initialState = DashboardState(
            balanceItem = null,
            bannersSectionItems = listOf(),
            gainerLoserSectionItems = listOf(),
            marketingSectionItems = listOf(),
            favoriteItems = listOf(),
            openOrderItems = listOf(),
            tradingPairs = listOf(),
            openOrderItemsAll = listOf(),
            userInfo = null,
            defaultCurrency = null,
            tradeWinSectionItems = listOf(),
            showCta = false,
            showPortfolioChange = false,
            isPositiveBalanceChange = false,
            portfolioChange = "",
            balanceHistory = listOf(),
            showRiskDisclaimer = false,
            riskDisclaimerUrl = "",
        )
        selectedPricePeriodFilter = readSavedPricePeriod()
        _state.value = LceState(isLoading = false, data = initialState)
    }

    /**
     * Choosing the same period again does nothing. Otherwise the new period is saved by its enum
     * name, which readSavedPricePeriod reads back, and polling restarts with no delay so the next
     * result uses it. The positional false is refreshBanners.
     */
    fun setPricePeriod(pricePeriod: PricePeriod) {
        if (pricePeriod != selectedPricePeriodFilter) {
            selectedPricePeriodFilter = pricePeriod
            settingsHelper.setSelectedPricePeriodOnPrices(selectedPricePeriodFilter.name)
            schedulePolling(0, false)
        }
    }

    /**
     * If the lock has not been cleared yet, polling is left to onUnlocked.
     */
    fun onResume() {
        if (isUnlocked) {
            schedulePolling()
        }
        isResumed = true
    }

    override fun onUnlocked() {
        isUnlocked = true
        if (isResumed) {
            schedulePolling()
        }
    }

    /**
     * Restarts polling with a zero first delay, so the first tick shows the loading indicator
     * again.
     */
    fun refresh(refreshTradingPairs: Boolean = false) {
        schedulePolling(refreshTradingPairs = refreshTradingPairs)
    }

    /**
     * Polling stops before the flag is cleared; a later onResume restarts it only if isUnlocked is
     * still true.
     */
    fun onPause() {
        stopPolling()
        isResumed = false
    }

    fun stopPolling() {
        SchedulerTransformers.disposeAll(disposables)
    }

    /**
     * Starts polling when the screen is also resumed.
     */
    fun onScreenUnlocked() {
        onUnlocked()
    }

    /**
     * The balance header opens the portfolio tab.
     */
    fun onBalanceClicked() {
        _event.value = ShowPortfolioEvent
    }

    /**
     * Flips the stored preference, reports it to analytics and emits DisplayBalance. It does not
     * change _state; setBalanceVisible does that.
     */
    fun toggleBalanceVisibility() {
        val isVisible = !settingsHelper.isBalanceVisible
        settingsHelper.setBalanceVisible(isVisible)
        analytics.identifyUser(TrackingEvents.DashboardShowHideEvent.create(isVisible))
        _event.value = DisplayBalance(isVisible)
    }

    /**
     * Swaps between the unmasked currentBalance and the hidden_content string. Nothing changes
     * while the state data is null, and balanceItem stays null if no result has arrived yet.
     */
    fun setBalanceVisible(visible: Boolean) {
        val balance = if (visible) currentBalance else resourceProvider.getString(R.string.hidden_content)
        _state.value?.data?.let { dashboardState ->
            val balanceItem = dashboardState.balanceItem?.copy(showBalance = visible, balance = balance)
            val updatedState = dashboardState.copy(balanceItem = balanceItem)
            // Writes a state with loading off and no error, dropping any earlier error.
            _state.value = LceState(false, updatedState, null)
        }
    }

    fun cancelOrder(item: OpenOrderItem) {
        val params = GetAppById.AppByIdParams(item.id)
        // CancelOrderObserver shows loading on start and, on a successful response, removes this
        // order from both order lists.
        deleteOrder.subscribeSingle(CancelOrderObserver(item.id), params, SchedulerTransformers.singleTransformer())
    }

    /**
     * Called with the reordered favorites list. Polling restarts with a ten-second first delay
     * instead of an immediate poll. Only FavoriteItem entries are persisted, so headers and
     * placeholders are skipped, and then the list is emitted exactly as given.
     */
    fun updateFavorites(items: List<FavoriteItemBase>) {
        schedulePolling(10)
        // current state
        val currentState: DashboardState? = state.value?.data
        // persistence of favorites
        val favoritesOrder = items.filterIsInstance<FavoriteItem>().map { it.tradingPair }.toMutableList()
        favoritesOrderProvider.setFavoritesOrder(favoritesOrder)
        // emit state
        _state.value = state.value?.copy(data = currentState?.copy(favoriteItems = items))
    }

    /**
     * A successful response restarts polling with refreshBanners true. A failed response or an
     * error leaves the state unchanged.
     */
    fun dismissBannerAction(banner: Banner) {
        dismissBanner.subscribeSingle(
            DismissBannerObserver(),
            GetAccountById.GetAccountByIdParams(banner.externalId),
            SchedulerTransformers.singleTransformer()
        )
    }

    /**
     * Cancels the previous interval and starts a new one that first fires after initialDelay
     * seconds, then every 10 seconds. Each tick starts one dashboard request. The flags are passed
     * into every request of this run and stay fixed until the next call.
     */
    private fun schedulePolling(
        initialDelay: Long = 0,
        refreshBanners: Boolean = false,
        refreshTradingPairs: Boolean = false
    ) {
        SchedulerTransformers.disposeAll(disposables)

        // A fresh counter for each call, shared by reference between TickCounter and the subscribe
        // lambda. TickCounter raises it before the value reaches the lambda, so the first tick
        // sees 1 and passes displayRefresh true, while the second sees 2 and passes false.
        val count = Ref.IntRef()

        val rxTask = Observable
            .interval(
                initialDelay,
                10,
                TimeUnit.SECONDS
            )
            .doOnEach(
                // the loading indicator is shown only for the first tick
                TickCounter(count)
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                getDashboardModel.subscribeSingle(
                    RefreshObserver(count.element <= 1),
                    DashboardUseCase.Params(
                        selectedPricePeriodFilter,
                        refreshBanners = refreshBanners,
                        refreshTradingPairs = refreshTradingPairs
                    ),
                    SchedulerTransformers.singleTransformer()
                )
            }
        disposables.add(rxTask)
    }

    /**
     * displayRefresh only decides whether onStart shows the loading indicator. Results and errors
     * are handled the same way either way.
     */
    inner class RefreshObserver(private val displayRefresh: Boolean) :
        DisposableSingleObserver<DashboardUseCase.Result>() {

        override fun onSuccess(result: DashboardUseCase.Result) {
            handleResult(result)
        }

        override fun onStart() {
            super.onStart()
            // The previous data is kept while loading, so the lists stay on screen during a
            // refresh.
            _state.value = LceState(
                isLoading = displayRefresh,
                data = state.value?.data
            )
        }

        override fun onError(e: Throwable) {
            // On failure the last data is kept and only the error is added, so the screen stays
            // filled.
            _state.value = LceState(false, data = state.value?.data, error = UseCaseError("", e, Unit))
            AppLogger.error(e)
        }

        /**
         * Builds every section from one result and writes the whole state once at the end, with
         * loading off and no error.
         */
        private fun handleResult(result: DashboardUseCase.Result) {
            currencies = result.currencies
            this@DashboardViewModel.depositFeatureStatus =
                result.statuses?.firstOrNull { it.type == FeatureStatusType.DEPOSIT }

            val bannersSection = mutableListOf<DashboardCardItem>()

            // some part of data for analytics
            val isUserVerified = result.userVerificationStatus == UserInfoVerificationStatus.VERIFIED
            // Identification events need a VERIFIED result and a userInfo already in state. They
            // fire when that stored userInfo still has isVerified false, so the very first result,
            // which finds userInfo null, sends nothing.
            if (isUserVerified && state.value?.data?.userInfo != null) {
                val current: UserInfo? = state.value?.data?.userInfo
                if (current == null || isUserVerified != current.isVerified) {
                    analytics.identifyUser(TrackingEvents.CompleteOnboardingVerificationEvent.create())
                    analytics.identifyUser(IdentifyEvents.CompleteOnboardingVerificationEvent.create(result.userInfo))
                }
            }
            // this is banners
            val bannerItems = ArrayList<DashboardSectionItem>()
            // Adds at most one verification banner: GetVerifiedItem for UNVERIFIED,
            // PendingVerificationItem for PENDING, and none for any other status.
            if (result.userVerificationStatus == UserInfoVerificationStatus.UNVERIFIED) {
                bannerItems.add(GetVerifiedItem.INSTANCE)
            } else if (result.userVerificationStatus == UserInfoVerificationStatus.PENDING) {
                bannerItems.add(PendingVerificationItem.INSTANCE)
            }
            if (!result.hasEnabledTwoFa) {
                bannerItems.add(SetTwoFaItem.INSTANCE)
            }
            // Server banners are shown only to verified users, each wrapped in a PromptItem in the
            // order received.
            if (isUserVerified) {
                result.banners?.forEach {
                    bannerItems.add(PromptItem(it))
                }
            }
            // this is balance data
            val isBalanceVisible = settingsHelper.isBalanceVisible
            // The hidden preference is read on every poll, so a result never reveals a balance the
            // user has hidden.
            val balance = if (isBalanceVisible)
                result.formattedTotalBalance
            else
                resourceProvider.getString(R.string.hidden_content)
            // Quick buy needs all three: support from the backend, a verified user and two-factor
            // enabled.
            val isQuickBuySupported = result.isQuickBuySupported && isUserVerified && result.hasEnabledTwoFa
            // show quick buy item
            val balanceItem = BalanceItem(
                showBalance = isBalanceVisible,
                balance = balance,
                showQuickBuy = isQuickBuySupported,
                isUserVerified = isUserVerified,
            )
            // Stored unmasked whatever the visibility, for later use by setBalanceVisible.
            currentBalance = result.formattedTotalBalance
            // The banners section is either empty or holds a single BannerItems that wraps all
            // banners.
            if (bannerItems.isNotEmpty()) {
                bannersSection.add(BannerItems(banners = bannerItems))
            }
            // ask to confirm the first pending authorization request
            if (result.authorizationRequests.isNotEmpty()) {
                // Only the first pending request is shown. It is posted on every successful poll
                // while the list is non-empty, so the same request can be emitted again on the
                // next tick.
                val request = result.authorizationRequests[0]
                val authId = request.authId
                _event.postValue(
                    DashboardViewModelEvent.ShowWithdrawalConfirmSca(
                        WithdrawalConfirmScaPayload(authId)
                    )
                )
            }
            val favoritesWithOrder = makeFavoritesSection(result)
            val openOrdersWithHeader = makeOpenOrderItems(result)
            val marketsWithHeader = makeMarketsSection(result)
            val bannersItems = makeBannersSection(result)
            tradeWinOverview = result.tradeWinOverview
            // No overview yields an empty campaign section.
            val tradeWinSectionItems = result.tradeWinOverview?.let { makeTradeWinSection(it) } ?: listOf()
            val hasBalanceHistory = result.balanceHistory != null
            val isPositiveBalanceChange = result.isPositiveBalanceChange
            // The string is "+" then a space for a positive change, or just a space otherwise.
            // After that come the value formatted with two decimals and "%". With no balance
            // history it is empty, and showPortfolioChange is false.
            val balancePercentChange = if (result.balanceHistory != null) {
                "${if (isPositiveBalanceChange) "+" else ""} " + CurrencyFormatter.formatCurrency(
                    result.balancePercentChange,
                    null,
                    2,
                    false
                ) + "%"
            } else {
                ""
            }
            // Each normalized value becomes a chart entry whose x is its index; for example, three
            // values give entries at x 0, 1 and 2. A null history gives an empty chart.
            val balanceHistory =
                result.balanceHistory?.map { it.toDouble() }?.normalize()?.mapIndexed { index, value ->
                    Entry(index.toFloat(), value.toFloat())
                }
                    ?: listOf()

            val currentState = state.value?.data
            // Once a result arrives, every section is replaced; fields not listed here are kept
            // from the previous data.
            val newState = if (state.value != null && currentState != null) {
                currentState.copy(
                    balanceItem = balanceItem,
                    bannersSectionItems = bannersSection,
                    favoriteItems = favoritesWithOrder,
                    openOrderItems = openOrdersWithHeader,
                    openOrderItemsAll = makeOpenOrdersSection(openOrdersWithHeader),
                    gainerLoserSectionItems = marketsWithHeader,
                    marketingSectionItems = bannersItems,
                    tradeWinSectionItems = tradeWinSectionItems,
                    userInfo = result.userInfo,
                    tradingPairs = result.tradingPairs,
                    defaultCurrency = result.defaultCurrency,
                    showCta = result.isZeroBalance && isUserVerified,
                    showPortfolioChange = hasBalanceHistory,
                    isPositiveBalanceChange = isPositiveBalanceChange,
                    portfolioChange = balancePercentChange,
                    balanceHistory = balanceHistory,
                    showRiskDisclaimer = result.userInfo.showVaspInvestmentRiskWarning,
                    riskDisclaimerUrl = result.userInfo.vaspInvestmentRiskWarningUrl.orEmpty(),
                )
            } else {
                null
            }
            _state.value = LceState(isLoading = false, data = newState, error = null)
        }
    }

    /**
     * Reconciles the stored order with this result's favorites. For example, stored [A, B, C] with
     * favorites {B, D} gives new pairs {D} and stale pairs [A, C]. Adding gives [A, B, C, D],
     * removing gives [B, D], and [B, D] is saved and used to order the items. New pairs are
     * appended in result order.
     */
    private fun makeFavoritesSection(result: DashboardUseCase.Result): List<FavoriteItemBase> {
        val domainFavoritesOrderItems = favoritesOrderProvider.getFavoritesOrder().toMutableList()
        val listOfItems = mutableListOf<FavoriteItemBase>()
        // A price for which FavoriteItem.create returns null is left out, so its pair is also
        // removed from the stored order. If two prices share a trading pair, associateBy keeps the
        // last one.
        val favoriteItems = result.favoritePrices.mapNotNull {
            FavoriteItem.create(
                pricePeriod = selectedPricePeriodFilter,
                price = it,
                tickers = result.tickers,
                tradingPairs = result.tradingPairs,
                currencies = result.currencies,
                animateGraph = false
            )
        }.associateBy { it.tradingPair }
        // trading pairs that are not in the stored order yet
        val favoriteOrderNewItems = favoriteItems.keys.minus(domainFavoritesOrderItems.toSet())
        // stored trading pairs that are no longer favorites
        val numberOfOldItemsRemoved = domainFavoritesOrderItems.minus(favoriteItems.keys)
        // append new pairs
        domainFavoritesOrderItems.addAll(favoriteOrderNewItems)
        // drop removed pairs
        domainFavoritesOrderItems.removeAll(numberOfOldItemsRemoved)
        // persist the updated order
        favoritesOrderProvider.setFavoritesOrder(domainFavoritesOrderItems)
        // favorite items in the stored order
        val dashboardFavorites: MutableList<FavoriteItemBase> = domainFavoritesOrderItems.mapNotNull {
            favoriteItems[it]
        }.toMutableList()


        // A non-empty list becomes a header, the favorites and a trailing placeholder. An empty
        // list becomes DefaultAdapterItem alone.
        if (dashboardFavorites.isNotEmpty()) {
            // The when is used as an expression, so a new PricePeriod value will not compile until
            // it gets a header string here.
            val headerTitle = when (selectedPricePeriodFilter) {
                PricePeriod.ONE_DAY -> R.string.pair_price_interval_day_long
                PricePeriod.ONE_WEEK -> R.string.pair_price_interval_week_long
                PricePeriod.ONE_MONTH -> R.string.pair_price_interval_month_long
                PricePeriod.ONE_YEAR -> R.string.pair_price_interval_year_long
            }

            listOfItems.add(
                FavoriteHeaderItem(resourceProvider.getString(headerTitle))
            )
            listOfItems.addAll(dashboardFavorites)

            listOfItems.add(PlaceholderAdapterItem.INSTANCE)
        } else {
            listOfItems.add(DefaultAdapterItem.INSTANCE)
        }
        return listOfItems
    }

    /**
     * One OpenOrderItem per open order, in the order received, with no header or spacer.
     * makeOpenOrdersSection adds those for the preview list.
     */
    private fun makeOpenOrderItems(result: DashboardUseCase.Result): List<OpenOrderListItem> {
        val openOrderItems = result.openOrdersResult.openOrders.map {
            OpenOrderItem.create(
                resourceProvider,
                it,
                result.openOrdersResult.currencies,
                result.openOrdersResult.tradingPairs,
            )
        }
        return openOrderItems.toMutableList()
    }

    /**
     * Prompts take priority: the first prompt becomes a header and a campaign-end card. Only when
     * there are no prompts does the first campaign show. If both lists are empty, the section is
     * empty.
     */
    private fun makeTradeWinSection(tradeWinOverview: TradeWinOverview): List<DashboardSealedBase> {
        val listOfItems = mutableListOf<DashboardSealedBase>()
        if (tradeWinOverview.prompts.isNotEmpty()) {
            val dashboardPrompt = tradeWinOverview.prompts.first()
            listOfItems.add(
                TradeWinHeaderItem(dashboardPrompt.name, showDisclaimer = false, showDismissPrompt = true)
            )
            listOfItems.add(
                TradeWinCampaignEndItem(
                    id = dashboardPrompt.externalId,
                    title = dashboardPrompt.title,
                    subtitle = dashboardPrompt.excerpt,
                    imageUrl = dashboardPrompt.imageUrl,
                )
            )
        } else if (tradeWinOverview.campaigns.isNotEmpty()) {
            val campaign = tradeWinOverview.campaigns.first()
            listOfItems.add(
                TradeWinHeaderItem(campaign.name, showDisclaimer = true, showDismissPrompt = false)
            )
            // Enrolled users get the progress card with the end date and generic label/value
            // pairs; everyone else gets the intro card with a call to action.
            if (campaign.enrolled) {
                val zone = DateTimeZone.getDefault()
                val time = DateTime(zone)
                val millis = campaign.endDateTimestamp
                // endDateTimestamp is taken as seconds and multiplied by 1000 for Joda's
                // milliseconds. It is then formatted in the device's default time zone with the
                // pattern "MMM dd, yyyy".
                val withMillis = time.withMillis(millis * 1000)
                val endDate = withMillis.toString("MMM dd, yyyy")

                listOfItems.add(
                    TradeWinEnrolledItem(
                        campaign.externalId,
                        endDate,
                        campaign.faqUrl,
                        campaign.genericLabel1,
                        campaign.genericValue1,
                        campaign.genericLabel2,
                        campaign.genericValue2,
                        campaign.cta,
                        campaign.marketUrl,
                    )
                )
            } else {
                listOfItems.add(
                    TradeWinItem(
                        id = campaign.externalId,
                        title = campaign.title,
                        subtitle = campaign.excerpt,
                        imageUrl = campaign.imageUrl,
                        ctaTitle = resourceProvider.getString((R.string.dashboard_trade_win_show_me_how_text))
                    )
                )
            }
        }
        return listOfItems
    }

    /**
     * Opens the first campaign from the last poll and does nothing when there is none.
     */
    fun openTradeWinCampaign() {
        tradeWinOverview?.campaigns?.firstOrNull()?.let {
            _event.value = DashboardViewModelEvent.OpenTradeWinCampaign(
                TradeWinPayload(
                    id = it.externalId,
                    title = it.name,
                    description = it.description,
                    iconUrl = it.imageUrl,
                    faqUrl = it.faqUrl,
                    touUrl = it.touUrl
                )
            )
        }
    }

    /**
     * Builds up to five gainers and five losers. For example, losers with changes -1, -5, -3, -8,
     * -2, -7 sort ascending to -8, -7, -5, -3, -2, -1. Taking five keeps -8 through -2, and
     * reversing gives -2, -3, -5, -7, -8. Gainers sorted descending come first, so the combined
     * list keeps falling from the top gain to the biggest drop.
     */
    private fun makeMarketsSection(result: DashboardUseCase.Result): List<DashboardListItem> {

        // Prices for which GainersLosersItem.create returns null are dropped before sorting.
        val items = result.prices.mapNotNull {
            GainersLosersItem.create(
                tickers = result.tickers,
                price = it,
                tradingPairs = result.tradingPairs,
                currencies = result.currencies,
                selectedCounterCurrencyCode = result.selectedCounterCurrencyCode
            )
        }
        val gainers = items
            .filter(GainersLosersItem::isPositiveChange)
            .sortedWith(DescendingOrderComparator())
            .take(5)
        val losers = items
            .filter { !it.isPositiveChange }
            .sortedWith(AscendingOrderComparator())
            .take(5)
            .reversed()

        val dashboardItems = ArrayList<GainersLosersItem>().apply {
            addAll(gainers)
            addAll(losers)
        }

        // The title uses dashboard_markets_title_uk when the user's showVaspInvestmentRiskWarning
        // flag is set. With no items, the whole section, header included, is left out.
        return if (dashboardItems.isNotEmpty()) {
            listOf(
                GainerLoserHeaderItem(
                    if (result.userInfo.showVaspInvestmentRiskWarning)
                        resourceProvider.getString(R.string.dashboard_markets_title_uk) else
                        resourceProvider.getString(R.string.dashboard_markets_title),
                    resourceProvider.getString(R.string.dashboard_header_show_all)
                ),
                GainerLoserItems(dashboardItems)
            )
        } else {
            arrayListOf()
        }
    }

    /**
     * Only verified users get marketing cards. Staking also needs isEarnEnabled, and referral also
     * needs hasReferral, a non-null referral and a live campaign.
     */
    private fun makeBannersSection(result: DashboardUseCase.Result): List<DashboardItem2> {
        val isUserVerified = result.userVerificationStatus == UserInfoVerificationStatus.VERIFIED
        val items = mutableListOf<MarketingItem>()

        if (isUserVerified && result.userInfo.isEarnEnabled) {
            items.add(
                MarketingItem(
                    type = EarnProductType.STAKING,
                    title = resourceProvider.getString(R.string.banner_earn_title),
                    subtitle = resourceProvider.getString(R.string.banner_earn_content),
                    icon = R.drawable.ic_staking_bwg,
                    backgroundColor = R.color.violet
                )
            )
        }

        val referral = result.referral
        if (referral != null && isUserVerified && result.userInfo.hasReferral && referral.isCampaignLive()) {
            items.add(
                MarketingItem(
                    type = EarnProductType.REFERRAL,
                    title = resourceProvider.getString(R.string.banner_referral_title),
                    subtitle = result.referral?.mobileSubtitle ?: "",
                    attachedObject = result.referral,
                    icon = R.drawable.ic_referral_bwg,
                    backgroundColor = R.color.success_800
                )
            )
        }

        // The header and card list appear only when at least one card qualifies.
        return if (items.isNotEmpty()) {
            listOf(
                MarketingHeaderItem(resourceProvider.getString(R.string.dashboard_marketing_banners_title), ""),
                MarketingItemList(items)
            )
        } else {
            listOf()
        }
    }

    /**
     * Builds the preview of open orders: a header at index 0, then up to three orders, then a
     * spacer. For example, 5 orders give the header with label "5" and showAction true, three
     * orders and a spacer. An empty input gives an empty list with no header.
     */
    private fun makeOpenOrdersSection(openOrderItems: List<OpenOrderListItem>): List<OpenOrderListItem> {
        return if (openOrderItems.isEmpty()) {
            mutableListOf()
        } else {
            // subList returns a view of the input, and toMutableList copies it before the header
            // and spacer are added, so the input list is not changed.
            val firstItems = if (openOrderItems.size > 3) openOrderItems.subList(0, 3) else openOrderItems.subList(
                0,
                openOrderItems.size
            )
            val result = firstItems.toMutableList()
            // add first item - synthetic header
            val itemSize = if (openOrderItems.size < 99) {
                openOrderItems.size.toString()
            } else {
                "99+"
            }
            result.add(
                0,
                OpenOrderHeaderItem(
                    title = resourceProvider.getString(R.string.dashboard_orders_title),
                    action = resourceProvider.getString(R.string.dashboard_header_show_all),
                    openOrdersLabel = itemSize,
                    showAction = openOrderItems.size > 3
                ),
            )
            // add last item - spacer
            result.add(OpenOrderSpaceItem.INSTANCE)
            result
        }
    }

    /**
     * Tracks one cancellation by order id. Loading is shown on start and cleared on success or
     * error.
     */
    inner class CancelOrderObserver(private val orderId: String) : DisposableSingleObserver<Response<Any>>() {

        override fun onStart() {
            // copy() with no arguments makes a shallow copy of the data class, sharing its lists.
            val currentState = state.value?.data?.copy()
            _state.value = LceState(
                isLoading = true,
                data = currentState
            )
        }

        override fun onSuccess(cancelOrderResponse: Response<Any>) {
            handleCancelResponse(cancelOrderResponse)
        }

        override fun onError(e: Throwable) {
            AppLogger.error(e)
            val error = UseCaseError("", e, Unit)
            // On error the data is unchanged and the error is set, so the order stays listed.
            val currentState = state.value?.data?.copy()
            _state.value = LceState(
                isLoading = false,
                data = currentState,
                error = error
            )
        }

        /**
         * The order is removed only when the response is successful. Otherwise the lists are
         * rebuilt unchanged and only loading is cleared. The preview is recomputed from the
         * remaining orders, so 4 orders minus one cancelled become a header labelled "3" with
         * showAction false.
         */
        private fun handleCancelResponse(cancelOrderResponse: Response<Any>) {
            val items = state.value?.data?.openOrderItems
                ?.filterNot { cancelOrderResponse.isSuccessful && it is OpenOrderItem && it.id == orderId }
                ?: listOf()
            val currentState = state.value?.data?.copy(
                openOrderItems = items,
                openOrderItemsAll = makeOpenOrdersSection(items)
            )
            _state.value = LceState(
                isLoading = false,
                data = currentState
            )
        }
    }

    inner class DismissBannerObserver : DisposableSingleObserver<Response<Any>>() {

        override fun onSuccess(cancelOrderResponse: Response<Any>) {
            handleDismissResponse(cancelOrderResponse)
        }

        override fun onError(e: Throwable) {
            AppLogger.error(e)
        }

        /**
         * Any successful response triggers a new poll that asks for fresh banners. Other responses
         * are ignored.
         */
        private fun handleDismissResponse(cancelOrderResponse: Response<Any>) {
            if (cancelOrderResponse.isSuccessful) {
                schedulePolling(refreshBanners = true)
            }
        }
    }

    inner class DismissTradeWinPromptObserver :
        DisposableSingleObserver<AcknowledgePromptUseCase.AcknowledgePromptResult>() {

        override fun onSuccess(dismissResponse: AcknowledgePromptUseCase.AcknowledgePromptResult) {
            handleDismissTradeWinResponse(dismissResponse)
        }

        override fun onError(e: Throwable) {
            AppLogger.error(e)
        }

        /**
         * The result's contents are not inspected; any success triggers refresh() so the prompt
         * list is reloaded.
         */
        private fun handleDismissTradeWinResponse(dismissResponse: AcknowledgePromptUseCase.AcknowledgePromptResult) {
            refresh()
        }
    }

    /**
     * Acknowledges the first prompt from the last poll by its externalId, and does nothing when
     * there are no prompts.
     */
    fun dismissTradeWinPromptAction() {
        tradeWinOverview?.prompts?.firstOrNull()?.let {
            dismissTradeWinPrompt.subscribeSingle(
                DismissTradeWinPromptObserver(),
                AcknowledgePromptUseCase.AcknowledgePromptParams(it.externalId),
                SchedulerTransformers.singleTransformer()
            )
        }
    }

    fun showTradeWinPromptDetails() {
        tradeWinOverview?.prompts?.firstOrNull()?.let { dashboardPrompt ->
            _event.value = ShowPromptDetails(
                title = dashboardPrompt.name,
                description = dashboardPrompt.description.ifEmpty { dashboardPrompt.excerpt },
                imageUrl = dashboardPrompt.imageUrl
            )
        }
    }

    /**
     * Shows a cancelable success bottom sheet for the first campaign, with its tooltipText as the
     * subtitle.
     */
    fun showCampaignSuccess() {
        tradeWinOverview?.campaigns?.firstOrNull()?.let { dashboardCampaign ->
            val payload = BottomSheetDialogPayload(
                type = MessageType.SUCCESS,
                title = dashboardCampaign.name,
                subtitle = dashboardCampaign.tooltipText,
                actionButtonText = resourceProvider.getString(R.string.dialog_done_action),
                isCancelable = true,
            )
            _event.value = ShowBottomSheetEvent(
                payload
            )
        }
    }

    fun emitEmptyEvent() {
        // Replaces the event value with DashboardViewModelEvent.Empty.
        _event.value = DashboardViewModelEvent.Empty
    }

    fun showTradeWinFaq() {
        tradeWinOverview?.campaigns?.firstOrNull()?.let { dashboardCampaign ->
            _event.value = ShowCustomTabEvent(dashboardCampaign.faqUrl)
        }
    }

    /**
     * Does nothing when isFavorite is true. Otherwise it removes every FavoriteItem whose trading
     * pair equals tradingPair ignoring case, so "btc-eur" matches "BTC-EUR". Headers, placeholders
     * and default items are kept.
     */
    fun removeFavoriteFromState(isFavorite: Boolean, tradingPair: String) {
        if (isFavorite) {
            return
        }

        _state.value?.data?.let {
            val handledStateList: MutableList<FavoriteItemBase> = mutableListOf()
            it.favoriteItems.forEach { favoriteItem ->
                var isValid = true
                if (favoriteItem is FavoriteItem) {
                    if (favoriteItem.tradingPair.equals(tradingPair, true)) {
                        isValid = false
                    }
                }
                if (isValid) {
                    handledStateList.add(favoriteItem)
                }
            }

            val dashboardState = it.copy(
                favoriteItems = handledStateList,
            )
            // Written with loading off.
            _state.value = LceState(false, dashboardState)
        }
    }

    /**
     * Runs only when state data exists. It sends a delete request for the item's pair: on a
     * successful response it refreshes with trading pairs and removes the pair; on a failed
     * response or an error it calls removeFavoriteFromState with true, which leaves the list
     * unchanged.
     */
    fun toggleFavorite(isFavorite: Boolean, item: FavoriteItem) {
        _state.value?.data?.let {
            // remove anything in favorite processing
            addFavoritePair.dispose()
            deleteFavoritePair.dispose()
            deleteFavoritePair.subscribeSingle(
                object : DisposableSingleObserver<Response<Any>>() {
                    override fun onSuccess(t: Response<Any>) {
                        if (t.isSuccessful) {
                            refresh(true)
                            removeFavoriteFromState(false, item.tradingPair)
                        } else {
                            removeFavoriteFromState(true, item.tradingPair)
                        }
                    }

                    override fun onError(e: Throwable) {
                        AppLogger.debug(e, "[app] favorite response failed to delete")
                        removeFavoriteFromState(true, item.tradingPair)
                    }
                },
                GetPairWithUserData.Params(item.tradingPair),
                SchedulerTransformers.singleTransformer()
            )
            val isRemoved = !isFavorite
            /// get state of current favorites
            val currentState = state.value?.data?.favoriteItems ?: listOf()
            // The count includes the header and trailing placeholder. So header plus one favorite
            // plus placeholder is 3, below 4, and the list becomes DefaultAdapterItem alone, while
            // two favorites make 4 and keep the list.
            val isLessThanMultiFavoriteThreshold = currentState.size < 4
            if (!isRemoved && isLessThanMultiFavoriteThreshold) {
                _state.value = _state.value?.copy(
                    data = _state.value?.data?.copy(
                        favoriteItems = listOf(DefaultAdapterItem.INSTANCE)
                    )
                )
            }

            // update the favorites list right away
            removeFavoriteFromState(!isFavorite, item.tradingPair)
        }
    }

    /**
     * Reads the saved enum name, uppercases it with toUpperEnglish and resolves it with valueOf,
     * which throws IllegalArgumentException for a name that is not a PricePeriod constant. With
     * nothing saved, it returns ONE_DAY.
     */
    private fun readSavedPricePeriod(): PricePeriod {
        val savedPricePeriod = settingsHelper.selectedPricePeriodOnPrices
        return if (savedPricePeriod != null) {
            PricePeriod.valueOf(savedPricePeriod.toUpperEnglish())
        } else {
            PricePeriod.ONE_DAY
        }
    }

    /**
     * Stops the interval; polling starts again through onUnlocked or onResume.
     */
    override fun onLocked() {
        super.onLocked()
        SchedulerTransformers.disposeAll(disposables)
    }

    /**
     * Disposes each use case's subscriptions as well as the polling interval, since the
     * RefreshObserver requests are not kept in disposables.
     */
    override fun onCleared() {
        super.onCleared()
        getDashboardModel.dispose()
        dismissBanner.dispose()
        deleteOrder.dispose()
        addFavoritePair.dispose()
        deleteFavoritePair.dispose()
        SchedulerTransformers.disposeAll(disposables)
    }
}

/**
 * Orders by priceChange using compareValues, which places null before any value.
 */
private class AscendingOrderComparator : Comparator<GainersLosersItem> {
    override fun compare(lhs: GainersLosersItem, rhs: GainersLosersItem): Int {
        return compareValues(lhs.priceChange, rhs.priceChange)
    }
}

/**
 * Swaps the arguments of compareValues, which reverses the order so the largest priceChange comes
 * first.
 */
private class DescendingOrderComparator : Comparator<GainersLosersItem> {
    override fun compare(left: GainersLosersItem, right: GainersLosersItem): Int {
        return compareValues(right.priceChange, left.priceChange)
    }
}

/**
 * Raises the shared counter for every notification the interval emits. schedulePolling reads it to
 * show loading only on the first tick of each run.
 */
private class TickCounter(private val count: Ref.IntRef) : Consumer<Notification<Long>> {
    override fun accept(t: Notification<Long>) {
        count.element++
    }
}
