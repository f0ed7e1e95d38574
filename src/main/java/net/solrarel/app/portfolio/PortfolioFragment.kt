/*
 * Drives the portfolio screen. PortfolioViewModel state arrives as LCE values, and
 * PortfolioContentObserver renders each one into several parts of the screen: the balance header,
 * the account pager, the action buttons, the empty-portfolio payment options, the verification
 * overlays, the balance chart and the wallet list. One-off PortfolioEvents either navigate or
 * overwrite the header while the chart is touched. Clicks, swipes and refresh events from the
 * activity-scoped RefreshCommonViewModel go back to the view model, or straight to
 * NavigationController. A chart touch runs in a fixed order: the parents stop intercepting, the
 * marker is attached and the touched point highlighted (the entry goes to the view model); on
 * release the summary is requested, the highlight and marker are removed, and the parents are
 * released again. The buttons in ctaButtons fade out 100 ms after a touch starts and back in 100
 * ms after it ends, and the shared handler drops whichever fade is still pending.
 */
package net.solrarel.app.portfolio

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.android.material.snackbar.BaseTransientBottomBar
import app.databinding.FragmentPortfolioBinding
import app.error.UseCaseError
import app.labels.PortfolioLabels
import app.common.lce.LceRenderer
import app.common.lce.LceState
import app.navigation.ChartViewModel
import app.navigation.PortfolioNavigationInstance as EarnScreen
import app.navigation.PortfolioNavigationParams as NavigateToScreen
import app.navigation.NavigationEvent
import net.solrarel.app.MainTab
import net.solrarel.app.NavigationController
import net.solrarel.app.R
import net.solrarel.app.portfolio.lockedbalance.LockedBalancePayload
import net.solrarel.app.viewmodels.RefreshBalanceVisibility
import net.solrarel.app.viewmodels.RefreshCommonEventRefresh
import net.solrarel.app.viewmodels.RefreshCommonEventRefreshBalances
import net.solrarel.app.viewmodels.RefreshCommonEventRefreshPendingWithdrawals
import net.solrarel.app.viewmodels.RefreshCommonEventRefreshVerificationChange
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.app.viewmodels.RefreshEvent
import net.solrarel.app.viewmodels.SelectedCurrencyChange
import net.solrarel.app.widgets.FullScreenDialogFragment
import net.solrarel.common.extensions.isHidden
import net.solrarel.common.extensions.observeEvents
import net.solrarel.common.extensions.observeState
import net.solrarel.common.extensions.showSnackbar
import net.solrarel.data.model.remote.BalanceHistoryPeriod
import net.solrarel.data.model.remote.UserInfoVerificationStatus
import net.solrarel.app.widgets.layout.PaymentMethodTag
import timber.log.Timber
import app.util.ViewVisibility
import kotlin.math.abs
import android.view.MotionEvent
import chart.ChartGestureListenerAdapter
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

class PortfolioFragment :
    PortfolioBaseFragment(),
    PortfolioAdapter.PortfolioItemListener,
    AccountsAdapter.AccountListener {

    /**
     * Not assigned in this class; it must be set before any click handler, event or listener below
     * uses it, or the lateinit access throws.
     */
    lateinit var navigationController: NavigationController

    /**
     * Activity-scoped; only its data stream is read here, and only a request for the Earn screen
     * is acted on.
     */
    private val navigationViewModel: ChartViewModel by activityViewModels()

    /**
     * Activity-scoped, so it is the same instance other fragments of the activity post refresh
     * events to.
     */
    private val refreshCommonViewModel: RefreshCommonViewModel by activityViewModels()

    /**
     * Fragment-scoped; it owns the portfolio state, the one-off events and every user action this
     * screen forwards.
     */
    private val viewModel: PortfolioViewModel by viewModels()

    /**
     * Set in onCreateView; the listeners and observers below read it only when they fire, which is
     * after inflation.
     */
    private lateinit var binding: FragmentPortfolioBinding

    /**
     * The adapter is a field, so it outlives each view; onDestroyView detaches it from the
     * RecyclerView.
     */
    private val adapter = PortfolioAdapter()

    /**
     * The last account page reported to the view model. It starts at 0, so settling on the first
     * page is never reported as a change.
     */
    private var selectedAccountPosition = 0

    /**
     * The adapter receives this fragment as its AccountListener, so account callbacks land in the
     * overrides below.
     */
    private val pagerAdapter = AccountsAdapter(this)

    /**
     * Main-looper handler, so the delayed fades run on the UI thread; its queue holds at most the
     * latest fade because every post is preceded by removeCallbacksAndMessages(null).
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Posted 100 ms after a chart touch ends: fades the buttons in and lets the parents intercept
     * touches again.
     */
    private val showRunnable = Runnable { showCtaButtonsDelayed() }

    /**
     * Posted 100 ms after a chart touch starts: fades the buttons out.
     */
    private val hideRunnable = Runnable { animateCtaButtonsOut() }

    /**
     * Null until the first bindData, which creates a new marker on every render; the chart only
     * gets it as its marker while a touch is in progress.
     */
    private var highlightMarkerView: PortfolioMarkerView? = null

    /**
     * Rebuilt on each render by bindData: the visible action buttons first, then the five period
     * tabs. The fade animations act on exactly this list.
     */
    private val ctaButtons = mutableListOf<TextView>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The content layout is attached into the base fragment's toolbar container, and the base
        // root, not binding.root, is returned as the fragment view.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentPortfolioBinding.inflate(
            layoutInflater,
            getBindingBaseToolbar().lBaseToolbarFragmentContainer,
            true,
        )
        return baseBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each state emission constructs a new PortfolioContentObserver, and its init block
        // renders the state at once; nothing keeps the observer instance.
        viewModel.stateLiveData.observeState(viewLifecycleOwner) { PortfolioContentObserver(it) }
        // The event stream is cast to PortfolioEvent, so renderEvent only ever sees that
        // hierarchy.
        viewModel.eventLiveData.observeState(viewLifecycleOwner) { renderEvent(it as PortfolioEvent) }
        navigationViewModel.data.observeEvents(viewLifecycleOwner) { handleNavigationEvent(it) }
        refreshCommonViewModel.eventStream.observeState(viewLifecycleOwner) { renderViewModelEvent(it) }

        // Pull-to-refresh only asks the view model; the spinner is turned off by showLoading when
        // the next loading state arrives.
        binding.lSwipeRefresh.setOnRefreshListener {
            viewModel.refresh()
        }

        binding.rvWallets.layoutManager = LinearLayoutManager(activity)
        binding.rvWallets.adapter = adapter
        binding.accountsViewPager.adapter = pagerAdapter
        // The callback reports an account selection only once scrolling settles; see
        // pageChangeListener.
        binding.accountsViewPager.registerOnPageChangeCallback(pageChangeListener)

        setToolbarTitleDescription("portfolio_title_label")
        setToolbarTitleRes(R.string.navigation_tab_bar_wallet)

        // Accessibility identifiers for the verification prompt; they are plain strings, not
        // resource ids.
        binding.
        lActivateAccount.tvTitle.contentDescription =
            "full_screen_title_label"
        binding.
        lActivateAccount.tvSubtitle.contentDescription =
            "full_screen_description_label"
        binding.
        lActivateAccount.btnGetVerified.contentDescription =
            "full_screen_positive_button"

        // The argument false is passed through unchanged; the empty-portfolio card option passes
        // true for the same navigation with a different flag.
        binding.lActivateAccount.btnGetVerified.setOnClickListener {
            navigationController.showFullVerification(false)
        }
        binding.tvQuickBuy.setOnClickListener {
            navigationController.showBuyWithCard("Portfolio page", false)
        }
        binding.tvQuickBuy.contentDescription =
            "portfolio_quick_buy_button"
        binding.tvDeposit.setOnClickListener {
            navigationController.openDeposit(
                "My funds",
            )
        }
        binding.tvDeposit.contentDescription =
            "portfolio_deposit_button"

        binding.tvWithdraw.setOnClickListener { navigationController.openWithdraw() }
        binding.tvWithdraw.contentDescription =
            "portfolio_withdraw_button"
        binding.tvEarn.setOnClickListener { navigationController.openEarn("Portfolio") }
        binding.tvEarn.contentDescription =
            "portfolio_earn_button"

        // Each period tab only tells the view model the chosen period; the tab's highlight colour
        // changes when the resulting state is rendered by bindData.
        binding.tv1dPeriod.setOnClickListener {
            viewModel.setBalanceHistoryPeriod(BalanceHistoryPeriod.DAY)
        }
        binding.tv1wPeriod.setOnClickListener {
            viewModel.setBalanceHistoryPeriod(BalanceHistoryPeriod.WEEK)
        }
        binding.tv1mPeriod.setOnClickListener {
            viewModel.setBalanceHistoryPeriod(BalanceHistoryPeriod.MONTH)
        }
        binding.tv1yPeriod.setOnClickListener {
            viewModel.setBalanceHistoryPeriod(BalanceHistoryPeriod.YEAR)
        }
        binding.tvAllPeriod.setOnClickListener {
            viewModel.setBalanceHistoryPeriod(BalanceHistoryPeriod.ALL)
        }

        binding.lPortfolioPeriods.contentDescription =
            "portfolio_periods_label"

        // Accessibility text is built from the period's value by PortfolioLabels, one call per
        // tab.
        binding.tv1dPeriod.contentDescription = PortfolioLabels.periodLabel(
            BalanceHistoryPeriod.DAY.value,
        )

        binding.tv1wPeriod.contentDescription = PortfolioLabels.periodLabel(
            BalanceHistoryPeriod.WEEK.value,
        )

        binding.tv1mPeriod.contentDescription = PortfolioLabels.periodLabel(
            BalanceHistoryPeriod.MONTH.value,
        )

        binding.tv1yPeriod.contentDescription = PortfolioLabels.periodLabel(
            BalanceHistoryPeriod.YEAR.value,
        )

        binding.tvAllPeriod.contentDescription = PortfolioLabels.periodLabel(
            BalanceHistoryPeriod.ALL.value,
        )
    }

    /**
     * This object is built when the fragment is constructed, before binding exists. That works
     * because binding is read only inside the callbacks.
     */
    private val pageChangeListener: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                // Once scrolling has settled, report a changed account selection
                val currentPosition = binding.accountsViewPager.currentItem
                // In ViewPager2, 0 is SCROLL_STATE_IDLE. Requiring it means a swipe from page 1 to
                // page 3 reports 3 once, not every page it passes, and settling back on the same
                // page reports nothing.
                if (state == 0 && currentPosition != selectedAccountPosition) {
                    viewModel.onAccountSelected(currentPosition)
                    selectedAccountPosition = currentPosition
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            // The indicator follows the selected page immediately, while the view model hears of
            // it only when the scroll goes idle.
            override fun onPageSelected(position: Int) {
                binding.accountsPageIndicatorView.setSelection(position)
            }
        }

    override fun onDestroyView() {
        // The adapters are fields that outlive the view, so they are detached here before the
        // views are destroyed. A new view gets them again in onViewCreated.
        binding.rvWallets.adapter = null
        binding.accountsViewPager.adapter = null
        super.onDestroyView()
    }

    /**
     * Adapter callbacks forward straight to the view model or NavigationController; their visible
     * effect comes back through the state or event observers.
     */
    override fun onAccountClick() {
        viewModel.toggleSmallBalances()
    }

    /**
     * The amount string passed by the adapter becomes the locked-balance payload as is.
     */
    override fun onWithdrawalInfoClick(amount: String) {
        navigationController.showLockedBalance(
            LockedBalancePayload(amount),
        )
    }

    override fun onHideSmallBalancesClick() {
        viewModel.toggleHideSmallBalances()
    }

    override fun onConvertSmallBalanceClick() {
        viewModel.postReset()
    }

    override fun onPortfolioItemClick(portfolioItem: PortfolioItem) {
        viewModel.selectPortfolioItem(portfolioItem)
    }

    override fun onRefresh() {
        viewModel.reload()
    }

    override fun onLocked() {
        viewModel.fetchPortfolio()
    }

    /**
     * Fades every button in ctaButtons from alpha 1 to 0 together over 100 ms. Only when the
     * animation ends are they set invisible, so they stay laid out and visible while fading.
     */
    private fun animateCtaButtonsOut() {
        val animatorSet = AnimatorSet()
        val animators = ctaButtons.map {
            ObjectAnimator.ofFloat(it, "alpha", 1f, 0f)
        }
        animatorSet.playTogether(animators)
        animatorSet.duration = 100
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            // After this runs, the buttons are left at alpha 0, which is the start value
            // showCtaButtons animates from.
            override fun onAnimationEnd(animation: Animator) {
                ctaButtons.forEach {
                    ViewVisibility.setInvisible(it, false)
                }
            }
        })
        animatorSet.start()
    }

    /**
     * Toggles the pager and its indicator together. The adapter, page count and offscreen limit
     * are touched only when the pager is shown, so hiding it keeps the last list.
     */
    private fun updateAccountsPager(
        showAccountsPager: Boolean,
        accountItems: List<AccountItem>,
        showBalances: Boolean,
    ) {
        ViewVisibility.setVisible(binding.accountsPageIndicatorView, showAccountsPager)
        ViewVisibility.setVisible(binding.accountsScrollableHost, showAccountsPager)
        if (showAccountsPager) {
            pagerAdapter.submitList(accountItems)
            pagerAdapter.setShowBalances(showBalances)
            // The indicator gets one dot per account, and the offscreen limit keeps every page
            // bound. For example, 3 accounts give 3 dots and a limit of 3.
            binding.accountsPageIndicatorView.count = accountItems.size
            binding.accountsViewPager.offscreenPageLimit = accountItems.size
        }
    }

    private fun handleNavigationEvent(event: NavigationEvent) {
        // NavigateToScreen and EarnScreen are import aliases; any other navigation event is
        // ignored.
        if (event is NavigateToScreen &&
            event.screen == EarnScreen
        ) {
            navigationController.openEarn("Portfolio")
        }
    }

    private fun renderEvent(event: PortfolioEvent) {
        Timber.e("[app] renderEvent event:$event")
        when (event) {
            is ShowSecureAccountEvent -> {
                // The dialog is built with this screen's context and navigation controller, then
                // shown on the parent fragment manager.
                FullScreenDialogFragment
                    .createTwoFaDisabledDialog(
                        requireContext(),
                        navigationController,
                    )
                    .showDialog(parentFragmentManager)
            }

            is ShowPortfolioDetails -> {
                navigationController.showPortfolioDetails(event.payload)
            }

            is ShowAuthorizationRequestEvent -> {
                navigationController.onScaConfirmed(event.payload, null)
            }

            is BalanceHistoryValueSelected -> {
                // A positive change is coloured success_800 and any other change error_800, the
                // same rule bindData uses for the header and chart.
                val balanceColor =
                    if (event.isPositiveChange) R.color.success_800 else R.color.error_800
                binding.tvBalanceChange.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        balanceColor,
                    ),
                )
                binding.tvBalance.text = event.balance
                binding.tvBalanceChange.text = event.balanceChange
                // highlightMarkerView is created in bindData, so this branch expects content to
                // have been rendered at least once. The timestamp is drawn under the highlighted
                // point by PortfolioMarkerView.draw.
                highlightMarkerView!!.setTimestamp(event.timestamp)
                // The pager shows per-account values for the chosen point. A null list is passed
                // through as it is.
                pagerAdapter.submitList(event.accountItems)
            }

            is BalanceHistorySelectionEnd -> {
                val balanceColor =
                    if (event.isPositiveChange) R.color.success_800 else R.color.error_800
                binding.tvBalanceChange.setTextColor(
                    ContextCompat.getColor(requireContext(), balanceColor),
                )
                binding.tvBalance.text = event.balance
                binding.tvBalanceChange.text = event.balanceChange
                // Restores the header and pager with the values the event carries, in the same
                // order as the branch above but with no marker update.
                pagerAdapter.submitList(event.accountItems)
            }

            is ShowConvertSmallBalanceEvent -> {
                navigationController.showMyCards()
            }
        }
    }

    private fun renderViewModelEvent(event: RefreshEvent) {
        Timber.e("[app] renderEvent event:$event")
        // The five refresh-type events all reload the portfolio in the same way; any other event
        // type not handled below is ignored.
        when (event) {
            is RefreshCommonEventRefreshBalances,
            is SelectedCurrencyChange,
            is RefreshCommonEventRefreshVerificationChange,
            is RefreshCommonEventRefreshPendingWithdrawals,
            is RefreshCommonEventRefresh,
                -> {
                viewModel.refresh()
            }

            is RefreshBalanceVisibility -> {
                // Visibility changes meant for other tabs are dropped, so only the portfolio tab's
                // toggle reaches this view model.
                if (event.tab == MainTab.PORTFOLIO) {
                    viewModel.postBalanceVisibility(event.isVisible)
                }
            }
            else -> {}
        }
    }

    private fun showCtaButtons() {
        // Only fade in when every button is currently hidden
        if (!ctaButtons.all { it.isHidden() }) {
            return
        }
        // The buttons are made visible before the fade, so they appear starting from the alpha 0
        // that animateCtaButtonsOut left them at.
        ctaButtons.forEach {
            ViewVisibility.setInvisible(it, true)
        }
        val animatorSet = AnimatorSet()
        val animators = ctaButtons.map {
            ObjectAnimator.ofFloat(it, "alpha", 0f, 1f)
        }
        animatorSet.playTogether(animators)
        animatorSet.duration = 100
        animatorSet.start()
    }

    /**
     * Runs from showRunnable, so it happens 100 ms after a chart touch ends and undoes the
     * intercept block that startChartHighlight set.
     */
    private fun showCtaButtonsDelayed() {
        showCtaButtons()
        // Releasing the block lets the swipe-refresh layout and scroll view handle touches again
        // after the chart drag.
        binding.lSwipeRefresh.requestDisallowInterceptTouchEvent(false)
        binding.lScrollView.requestDisallowInterceptTouchEvent(false)
    }

    inner class PortfolioContentObserver(
        lce: LceState<PortfolioState>,
    ) : LceRenderer<PortfolioState>() {

        /**
         * Rendering happens inside construction, and LceRenderer.render chooses which of the
         * methods below to call.
         */
        init {
            render(lce)
        }

        override fun showContent(data: PortfolioState) {
            bindData(data)
        }

        /**
         * Every error shows the same short generic snackbar; the error itself is not shown.
         */
        override fun showError(error: UseCaseError) {
            val view = requireView()
            view.showSnackbar(
                getString(R.string.oops_something_went_wrong),
                BaseTransientBottomBar.LENGTH_SHORT,
            )
        }

        /**
         * Empty state is not handled here; the empty-portfolio layout is driven by
         * isShowEmptyPortfolio in bindData.
         */
        override fun showEmpty(show: Boolean) {
        }

        override fun showLoading(show: Boolean) {
            // The chart refuses touches while loading. A later bindData sets touch again from
            // isChartInteractionEnabled, so whichever runs last decides.
            binding.lChart.setTouchEnabled(!show)
            binding.lSwipeRefresh.isRefreshing = show
        }

        /**
         * Applies one complete PortfolioState, resetting each view's visibility, text, listeners
         * and colours. This keeps repeated renders idempotent, except for the new marker view and
         * chart listeners it creates every time.
         */
        private fun bindData(data: PortfolioState) {
            // The disclaimer is set only when the flag is true; this method never clears it.
            if (data.isShowRiskDisclaimer) {
                setRiskDisclaimer(
                    data.riskDisclaimerUrl,
                    R.string.trade_risk_warning,
                    R.string.trade_risk_warning_action,
                )
            }
            updateAccountsPager(
                data.isShowAccountsPager,
                data.accountItems,
                data.isShowBalance,
            )
            // Wallet list clicks reach this fragment only while transaction history is shown;
            // otherwise the adapter has no listener.
            if (data.isShowTransactionHistory) {
                adapter.setListener(this@PortfolioFragment)
            } else {
                adapter.setListener(null)
            }
            // The list is cleared first so that buttons hidden by this state stop being animated.
            // For example, with only deposit shown the list holds tvDeposit plus the five period
            // tabs, six views in all.
            ctaButtons.clear()
            ViewVisibility.setVisible(binding.tvQuickBuy, data.isShowQuickBuy)
            if (data.isShowQuickBuy) {
                ctaButtons.add(binding.tvQuickBuy)
            }
            ViewVisibility.setVisible(binding.tvDeposit, data.isShowDeposit)
            if (data.isShowDeposit) {
                ctaButtons.add(binding.tvDeposit)
            }
            ViewVisibility.setVisible(binding.tvWithdraw, data.isShowWithdraw)
            if (data.isShowWithdraw) {
                ctaButtons.add(binding.tvWithdraw)
            }
            ViewVisibility.setVisible(binding.tvEarn, data.isShowEarn)
            if (data.isShowEarn) {
                ctaButtons.add(binding.tvEarn)
            }
            // The period tabs are always added, whatever the action-button flags, so they fade
            // with the buttons during a chart touch.
            ctaButtons.add(binding.tv1dPeriod)
            ctaButtons.add(binding.tv1wPeriod)
            ctaButtons.add(binding.tv1mPeriod)
            ctaButtons.add(binding.tv1yPeriod)
            ctaButtons.add(binding.tvAllPeriod)
            // With the accounts pager shown, every header balance view is hidden and the pager
            // shows balances instead. Without it, isShowBalance picks either the value views or
            // their hidden placeholders. For example, pager off with balance hidden shows
            // tvBalanceHidden and tvBalanceChangeHidden.
            ViewVisibility.setVisible(binding.tvBalanceLabel, !data.isShowAccountsPager)
            ViewVisibility.setVisible(
                binding.tvBalance,
                !data.isShowAccountsPager && data.isShowBalance,
            )
            ViewVisibility.setVisible(
                binding.tvBalanceHidden,
                !data.isShowAccountsPager && !data.isShowBalance,
            )
            ViewVisibility.setVisible(
                binding.tvBalanceChange,
                !data.isShowAccountsPager && data.isShowBalance,
            )
            ViewVisibility.setVisible(
                binding.tvBalanceChangeHidden,
                !data.isShowAccountsPager && !data.isShowBalance,
            )
            ViewVisibility.setVisible(
                binding.ivToggleBalanceVisibility,
                !data.isShowAccountsPager,
            )
            ViewVisibility.setVisible(
                binding.ivLockedBalance,
                data.isShowWithdrawalReservation,
            )
            ViewVisibility.setVisible(
                binding.ivLockedBalance,
                data.isShowWithdrawalReservation,
            )
            // The empty-portfolio layout is driven by its own flag, independent of the chart and
            // balance flags above.
            ViewVisibility.setInvisible(
                binding.lEmptyPortfolio.root,
                data.isShowEmptyPortfolio,
            )
            binding.lEmptyPortfolio.tvTotalBalanceTitle.contentDescription =
                "total_balance_title_label"
            binding.lEmptyPortfolio.tvEmptyBalance.contentDescription =
                "low_available_balance_label"
            binding.lEmptyPortfolio.tvEmptyPortfolioTitle.contentDescription =
                "low_balance_info_label"
            binding.lEmptyPortfolio.tvEmptyPortfolioSubtitle.contentDescription =
                "low_balance_description_label"
            binding.lEmptyPortfolio.tvEmptyPortfolioTitle.text =
                data.emptyPortfolioTitleText
            binding.lEmptyPortfolio.tvEmptyPortfolioSubtitle.text =
                data.emptyPortfolioSubtitleText
            binding.lEmptyPortfolio.tvEmptyBalance.text = data.zeroBalance
            ViewVisibility.setVisible(
                binding.lEmptyPortfolio.lGooglePay,
                data.isShowBuyWithGooglePay,
            )
            binding.lEmptyPortfolio.lGooglePay.contentDescription =
                "google_pay_option_group"
            // Each payment option gets its listener, texts, tags and icon again on every render;
            // each call replaces what the previous render set.
            binding.lEmptyPortfolio.lGooglePay.setListener {
                onGooglePayClick()
            }
            binding.lEmptyPortfolio.lGooglePay.setTitleText(
                getString(R.string.myfunds_emptyview_google_pay_buy_title),
                "payment_name_value_label",
            )
            binding.lEmptyPortfolio.lGooglePay.setDescriptionText(
                getString(R.string.myfunds_emptyview_google_pay_buy_description),
                "payment_description_value_label",
            )
            binding.lEmptyPortfolio.lGooglePay.setTags(
                listOf(
                    PaymentMethodTag(
                        getString(R.string.myfunds_emptyview_google_pay_buy_duration),
                        "payment_tag_value_label",
                    ),
                ),
            )
            binding.lEmptyPortfolio.lGooglePay.setIcon(
                R.drawable.ic_google_pay,
                "payment_icon_image",
            )
            ViewVisibility.setVisible(
                binding.lEmptyPortfolio.lPayPal,
                data.isShowBuyWithPayPal,
            )
            binding.lEmptyPortfolio.lPayPal.contentDescription =
                "paypal_option_group"
            binding.lEmptyPortfolio.lPayPal.setListener {
                onPayPalClick()
            }
            binding.lEmptyPortfolio.lPayPal.setTitleText(
                getString(R.string.trade_paypal_title),
                "payment_name_value_label",
            )
            binding.lEmptyPortfolio.lPayPal.setTags(
                listOf(
                    PaymentMethodTag(
                        getString(R.string.trade_card_buy_duration),
                        "payment_tag_value_label",
                    ),
                ),
            )
            binding.lEmptyPortfolio.lPayPal.setDescriptionText(
                getString(R.string.trade_paypal_description),
                "payment_description_value_label",
            )
            binding.lEmptyPortfolio.lPayPal.setIcon(
                R.drawable.ic_paypal,
                "payment_icon_image",
            )
            ViewVisibility.setVisible(
                binding.lEmptyPortfolio.lCard,
                data.isShowBuyWithCard,
            )
            binding.lEmptyPortfolio.lCard.contentDescription =
                "credit_card_option_group"
            binding.lEmptyPortfolio.lCard.setListener {
                onCardClick()
            }
            binding.lEmptyPortfolio.lCard.setTitleText(
                getString(R.string.myfunds_emptyview_card_buy_title),
                "payment_name_value_label",
            )
            binding.lEmptyPortfolio.lCard.setDescriptionText(
                getString(R.string.myfunds_emptyview_card_buy_description),
                "payment_description_value_label",
            )
            binding.lEmptyPortfolio.lCard.setTags(
                listOf(
                    PaymentMethodTag(
                        getString(R.string.myfunds_emptyview_card_buy_duration),
                        "payment_tag_value_label",
                    ),
                ),
            )
            binding.lEmptyPortfolio.lCard.setIcon(
                R.drawable.ic_cards,
                "payment_icon_image",
            )

            // Picks the deposit option's tags below: true gives one tag with the card duration,
            // false gives two tags for days and fee.
            val showCardTags = data.isInstantDeposit

            ViewVisibility.setVisible(
                binding.lEmptyPortfolio.lDeposit,
                data.isShowDeposit,
            )
            binding.lEmptyPortfolio.lDeposit.contentDescription =
                "deposit_option_group"
            binding.lEmptyPortfolio.lDeposit.setListener {
                onDepositOptionClick()
            }
            binding.lEmptyPortfolio.lDeposit.setTitleText(
                getString(R.string.myfunds_actionbutton_deposit),
                "payment_name_value_label",
            )
            binding.lEmptyPortfolio.lDeposit.setDescriptionText(
                getString(R.string.myfunds_emptyview_deposit_buy_description),
                "payment_description_value_label",
            )
            when (showCardTags) {
                true -> {
                    binding.lEmptyPortfolio.lDeposit.setTags(
                        listOf(
                            PaymentMethodTag(
                                getString(R.string.myfunds_emptyview_card_buy_duration),
                                "payment_tag_value_label",
                            ),
                        ),
                    )
                }

                false -> {
                    binding.lEmptyPortfolio.lDeposit.setTags(
                        listOf(
                            PaymentMethodTag(
                                getString(R.string.myfunds_emptyview_deposit_tag_days),
                                "payment_tag_value_label",
                            ),
                            PaymentMethodTag(
                                getString(R.string.myfunds_emptyview_deposit_tag_fee),
                                "payment_tag_value_label",
                            ),
                        ),
                    )
                }
            }
            // The eye icon's image follows isShowBalance; its click goes to the view model and the
            // new image arrives with the next state.
            binding.ivToggleBalanceVisibility.setOnClickListener(
                {
                    onToggleBalanceVisibility()
                },
            )
            if (data.isShowBalance) {
                binding.ivToggleBalanceVisibility.setImageResource(R.drawable.ic_visible)
            } else {
                binding.ivToggleBalanceVisibility.setImageResource(R.drawable.ic_invisible)
            }
            // These header values are the summary; renderEvent overwrites them during a chart
            // touch.
            binding.tvBalance.text = data.balance
            binding.tvBalanceChange.text = data.balanceChange

            val balanceColor =
                if (data.isPositiveBalanceChange) {
                    R.color.success_800
                } else {
                    R.color.error_800
                }
            binding.tvBalanceChange.setTextColor(
                ContextCompat.getColor(requireContext(), balanceColor),
            )
            // A new marker is created on every render. Later BalanceHistoryValueSelected events
            // and the chart's next touch start use this latest one.
            highlightMarkerView = PortfolioMarkerView(
                requireContext(),
                R.layout.layout_balance_highlight_marker,
                R.color.highlight_color,
            )
            // An empty chartData falls back to max 1 and min 0, so axisDelta is 1 and the non-flat
            // branch below applies.
            val axisMax = data.chartData.map { it.y }.maxOrNull() ?: 1f
            val axisMin = data.chartData.map { it.y }.minOrNull() ?: 0f
            val axisDelta = abs(axisMax - axisMin)

            ViewVisibility.setVisible(
                binding.lChart,
                data.isChartVisible,
            )

            ViewVisibility.setVisible(
                binding.lPortfolioPeriods,
                data.isChartVisible,
            )

            binding.lChart.run {
                setDrawGridBackground(false)
                setDrawBorders(false)
                setExtraTopOffset(4f)
                setExtraBottomOffset(4f)
                setMinOffset(0f)
                legend.isEnabled = false
                description.isEnabled = false
            }
            binding.lChart.axisLeft.run {
                // A flat line gets an artificial range so it is still drawn inside the chart
                if (axisDelta == 0f) {
                    // Flat values are stretched so the line sits two thirds up the axis. All zeros
                    // give the range -2..1. A constant 5 gives -5..10, where 5 lies 10 of 15 units
                    // up.
                    val isFlat = axisMax == 0f && axisMin == 0f
                    axisMaximum = if (isFlat) 1f else axisMax * 2
                    axisMinimum = if (isFlat) -2f else -axisMin
                } else {
                    // Non-flat values also put the lowest point two thirds up. For values from 10
                    // to 40, delta is 30 and the axis runs from -50 to 40, so 10 lies 60 of 90
                    // units up, the same proportion as in the flat cases.
                    axisMaximum = axisMax
                    axisMinimum = axisMin - (2 * axisDelta)
                }
                // The axes only scale the data; none of them is drawn.
                isEnabled = false
                setDrawGridLines(false)
                setDrawLabels(false)
            }
            binding.lChart.axisRight.run {
                isEnabled = false
                setDrawGridLines(false)
                setDrawLabels(false)
            }
            binding.lChart.xAxis.run {
                isEnabled = false
                setDrawGridLines(false)
                setDrawLabels(false)
            }
            binding.lChart.run {
                // Tap, drag highlight and touch all follow one flag, and X/Y scaling stays off, so
                // the chart never zooms.
                isHighlightPerTapEnabled = data.isChartInteractionEnabled
                isHighlightPerDragEnabled = data.isChartInteractionEnabled
                setTouchEnabled(data.isChartInteractionEnabled)
                setScaleXEnabled(false)
                setScaleYEnabled(false)
                // New gesture and value listeners are installed on every render, replacing any set
                // earlier, including those from doOnResume.
                onChartGestureListener = PortfolioChartGestureListener(
                    this@PortfolioFragment,
                )
                setOnChartValueSelectedListener(
                    PortfolioChartValueListener(
                        this@PortfolioFragment,
                    ),
                )
            }
            // This is the chart's only dataset, which is why startChartHighlight highlights
            // dataset index 0.
            val set = LineDataSet(data.chartData, "Label")
            set.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            set.setDrawCircleHole(false)
            set.setDrawCircles(false)
            set.setDrawValues(false)
            set.setDrawFilled(true)
            // The library's highlight lines are off; PortfolioMarkerView draws its own circle and
            // vertical bar instead.
            set.setDrawHorizontalHighlightIndicator(false)
            set.setDrawVerticalHighlightIndicator(false)
            val chartColor =
                if (data.isPositiveBalanceChange) {
                    R.color.success_800
                } else {
                    R.color.error_800
                }
            set.color = ContextCompat.getColor(requireContext(), chartColor)
            val gradientResId =
                if (data.isPositiveBalanceChange) {
                    R.drawable.bg_green_fadeout_gradient
                } else {
                    R.drawable.bg_red_fadeout_gradient
                }
            set.setFillDrawable(ContextCompat.getDrawable(requireContext(), gradientResId))
            // Clearing first drops the previous data and any highlight before the new LineData is
            // set.
            binding.lChart.clear()
            val dataSets = arrayOf<ILineDataSet>(set)
            binding.lChart.data = LineData(*dataSets)

            // VERIFIED passes false for both overlay layouts. PENDING passes true only for the
            // pending layout, and UNVERIFIED passes true only for the activate layout. Any other
            // status leaves the overlays and toolbar as they were.
            when (data.userVerificationStatus) {
                UserInfoVerificationStatus.VERIFIED -> {
                    ViewVisibility.setInvisible(binding.lActivateAccount.root, false)
                    ViewVisibility.setInvisible(binding.lPendingVerification.root, false)
                    // The history item is added only for verified users with transaction history;
                    // the two other handled statuses remove the toolbar items.
                    if (data.isShowTransactionHistory) {
                        setToolbarMenuItem(
                            context = requireContext(),
                            text = getString(R.string.navigation_bar_wallet_history),
                            textColorRes = R.color.blue,
                            imageResId = R.drawable.ic_history,
                            contentDescription = "transactions_button",
                        )
                        setFirstItemClickListener {
                            onTransactionsClick()
                        }
                    }
                }

                UserInfoVerificationStatus.PENDING -> {
                    ViewVisibility.setInvisible(binding.lActivateAccount.root, false)
                    ViewVisibility.setInvisible(binding.lPendingVerification.root, true)
                    hideToolbarMenuItem()
                }

                UserInfoVerificationStatus.UNVERIFIED -> {
                    ViewVisibility.setInvisible(binding.lActivateAccount.root, true)
                    ViewVisibility.setInvisible(binding.lPendingVerification.root, false)
                    hideToolbarMenuItem()
                }

                else -> {}
            }
            // The wallet list gets the state's items on every render; the adapter diffing is not
            // shown here.
            adapter.submitList(data.items)

            val secondaryTextColor =
                ContextCompat.getColor(requireContext(), R.color.secondary_text)
            val primaryTextColor =
                ContextCompat.getColor(requireContext(), R.color.primary_text)

            // Every tab is reset to the secondary colour first, so only the selected period ends
            // up primary. Any other period value leaves all five tabs secondary.
            binding.tv1dPeriod.setTextColor(secondaryTextColor)
            binding.tv1wPeriod.setTextColor(secondaryTextColor)
            binding.tv1mPeriod.setTextColor(secondaryTextColor)
            binding.tv1yPeriod.setTextColor(secondaryTextColor)
            binding.tvAllPeriod.setTextColor(secondaryTextColor)

            when (data.selectedBalanceHistoryPeriod) {
                BalanceHistoryPeriod.DAY -> {
                    binding.tv1dPeriod.setTextColor(primaryTextColor)
                }

                BalanceHistoryPeriod.WEEK -> {
                    binding.tv1wPeriod.setTextColor(primaryTextColor)
                }

                BalanceHistoryPeriod.MONTH -> {
                    binding.tv1mPeriod.setTextColor(primaryTextColor)
                }

                BalanceHistoryPeriod.YEAR -> {
                    binding.tv1yPeriod.setTextColor(primaryTextColor)
                }

                BalanceHistoryPeriod.ALL -> {
                    binding.tvAllPeriod.setTextColor(primaryTextColor)
                }

                else -> {
                    // Do nothing
                }
            }

            // The click captures this render's state, so the payload carries the latest
            // withdrawalReservation.
            binding.ivLockedBalance.setOnClickListener {
                onLockedBalanceInfoClick(data, it)
            }
        }

        /**
         * Only data is used; the clicked view is ignored.
         */
        private fun onLockedBalanceInfoClick(
            data: PortfolioState,
            view: View,
        ) {
            navigationController.showLockedBalance(
                LockedBalancePayload(data.withdrawalReservation),
            )
        }

        private fun onCardClick() {
            // The flag true is the difference from the quick-buy button, which calls the same
            // navigation with false.
            navigationController.showBuyWithCard("Portfolio page", true)
        }

        private fun onGooglePayClick() {
            navigationController.openGooglePay()
        }

        private fun onPayPalClick() {
            navigationController.openPayPal()
        }

        private fun onDepositOptionClick() {
            navigationController.openDeposit(
                "My funds",
            )
        }

        private fun onToggleBalanceVisibility() {
            viewModel.toggleSmallBalances()
        }

        private fun onTransactionsClick() {
            navigationController.showHistory()
        }
    }

    /**
     * Computed on every access from the base fragment, so nothing is cached here.
     */
    private val baseBinding
        get() = getBindingBase()

    /**
     * The toolbar's first item: text in textColorRes with imageResId at its start.
     */
    private fun setToolbarMenuItem(
        context: Context,
        text: String,
        textColorRes: Int,
        imageResId: Int,
        contentDescription: String,
    ) = setToolbarMenuItem(
        context = context,
        title = text,
        colorRes = textColorRes,
        drawableStartResId = imageResId,
        accessibilityId = contentDescription,
    )

    /**
     * Removes both the first and second toolbar items, not only the history item.
     */
    private fun hideToolbarMenuItem() = hideFirstAndSecondItems()

    /**
     * Chart touch start: holds the parents off the touch, shows the marker at the touched point and
     * fades the action buttons out.
     */
    private fun startChartHighlight(me: MotionEvent) {
        // Both parents are told not to intercept, so a horizontal drag on the chart is not taken
        // over by the scroll view or pull-to-refresh; showCtaButtonsDelayed lifts this.
        binding.lSwipeRefresh.requestDisallowInterceptTouchEvent(true)
        binding.lScrollView.requestDisallowInterceptTouchEvent(true)
        // The marker is attached before highlighting, so the highlight draws with it. Setting
        // chartView lets PortfolioMarkerView.draw read the chart's width and height.
        binding.lChart.marker = highlightMarkerView
        highlightMarkerView?.chartView = binding.lChart
        val entry = binding.lChart.getEntryByTouchPoint(me.x, me.y)
        // The point nearest the touch is highlighted by its x value. The library then calls the
        // value listener, which sends the entry to the view model.
        binding.lChart.highlightValue(entry.x, 0)
        // Any pending fade-in from a previous touch end is dropped, so a quick release and touch
        // runs only this fade-out.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(hideRunnable, 100L)
    }

    /**
     * Chart touch end: back to the summary values, no marker, and the action buttons fade in.
     */
    private fun endChartHighlight() {
        // The header goes back to the view model's summary values before the highlight is cleared.
        viewModel.postSummary()
        // Clearing the highlight reaches onNothingSelected, which does nothing; the reset comes
        // from postSummary.
        binding.lChart.highlightValue(null)
        binding.lChart.marker = null
        // Drops a fade-out still pending from a very short touch, so only the fade-in runs, 100 ms
        // after release.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(showRunnable, 100L)
    }

    /**
     * The gesture listener bindData gives the chart.
     */
    class PortfolioChartGestureListener(private val fragment: PortfolioFragment) : ChartGestureListenerAdapter() {
        override fun onChartGestureStart(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
            // A nested class can call the fragment's private methods through the instance it
            // holds.
            fragment.startChartHighlight(me)
        }

        override fun onChartGestureEnd(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
            fragment.endChartHighlight()
        }
    }

    /**
     * The value listener bindData gives the chart: a highlighted point shows its balance.
     */
    class PortfolioChartValueListener(private val fragment: PortfolioFragment) : OnChartValueSelectedListener {
        override fun onValueSelected(e: Entry, h: Highlight) {
            // The entry goes to the view model, whose BalanceHistoryValueSelected event then
            // updates the header, the marker timestamp and the pager.
            fragment.viewModel.onChartEntrySelected(e)
        }

        /**
         * Deselection needs no handling here; endChartHighlight already requests the summary.
         */
        override fun onNothingSelected() {}
    }

    companion object {
        /**
         * Takes no arguments; the fragment reads everything from its view models.
         */
        fun newInstance(): PortfolioFragment = PortfolioFragment()
    }


    /**
     * The view model this screen renders, so chart touches change the values shown (the
     * activity-scoped portfolioViewModelOf loads nothing).
     */
    private val portfolioViewModel: PortfolioViewModel get() = viewModel

    private val portfolioChartViewModel: PortfolioChartViewModel by viewModels()

    //region Overrides for PortfolioBaseFragment
    val portfolioViewModelOf: PortfolioViewModel by activityViewModels()

    /**
     * On each resume the chart gets listeners that run the same steps as startChartHighlight and
     * endChartHighlight. The next bindData replaces them with PortfolioChartGestureListener and
     * PortfolioChartValueListener.
     */
    override fun doOnResume() {
        super.doOnResume()

        binding.lChart.setOnChartGestureListener(object: ChartGestureListenerAdapter() {
            override fun onChartGestureStart(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
                // The parent adapter's method runs first, then the same sequence as
                // startChartHighlight: block interception, attach the marker, highlight, then
                // queue the fade-out.
                super.onChartGestureStart(me, lastPerformedGesture)
                // Keep the parent views from taking over the touch while the chart is dragged
                binding.lSwipeRefresh.requestDisallowInterceptTouchEvent(true)
                binding.lScrollView.requestDisallowInterceptTouchEvent(true)
                binding.lChart.marker = highlightMarkerView
                highlightMarkerView?.chartView = binding.lChart
                val entry = binding.lChart.getEntryByTouchPoint(me.x, me.y)
                binding.lChart.highlightValue(entry.x, 0)
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed(hideRunnable, 100L)
            }

            override fun onChartGestureEnd(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
                super.onChartGestureEnd(me, lastPerformedGesture)
                // Same order as endChartHighlight: summary first, then clear the highlight and
                // marker, then queue the fade-in.
                portfolioViewModel.postSummary()
                binding.lChart.highlightValue(null)
                binding.lChart.marker = null
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed(showRunnable, 100L)
            }
        })

        binding.lChart.setOnChartValueSelectedListener(object: OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                // portfolioViewModel is the fragment-scoped viewModel, so the entry reaches the
                // same instance whose state this screen renders.
                portfolioViewModel.onChartEntrySelected(e)
            }

            override fun onNothingSelected() {}
        })
    }
    //endregion
}
