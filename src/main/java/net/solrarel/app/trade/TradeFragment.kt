/*
 * Hosts the buy and sell trading screen inside a base toolbar layout, with a two-page pager, a tab
 * strip, an open-orders badge and a toolbar showing the selected trading pair. onCreateView nests
 * the trade layout into the base container. onViewCreated then subscribes to the view models,
 * builds the tabs and toolbar, and finally switches to the tab named by the optional launch
 * payload. Each state emission is rendered by a short-lived TradeContentCallback. Activity-scoped
 * view models deliver navigation and refresh events that either change the tab or reload the data.
 */
package net.solrarel.app.trade

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.TradeBinding
import app.error.UseCaseError
import app.common.lce.LceRenderer
import app.common.lce.LceState
import app.navigation.ChartViewModel
import app.navigation.NavigationEvent
import app.navigation.Navigator
import app.navigation.TabSelectedEvent
import net.solrarel.app.NavigationController
import net.solrarel.app.R
import net.solrarel.app.tradingpairs.TradingPairsMode
import net.solrarel.app.tradingpairs.TradingPairsPayload
import net.solrarel.app.viewmodels.RefreshCommonEventOpenOrders
import net.solrarel.app.viewmodels.RefreshCommonEventRefresh
import net.solrarel.app.viewmodels.RefreshCommonEventRefreshBalances
import net.solrarel.app.viewmodels.RefreshCommonEventRefreshVerificationChange
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.app.viewmodels.RefreshEvent
import net.solrarel.app.viewmodels.TradingPairChange
import net.solrarel.appdomain.model.TradeScreenType
import net.solrarel.common.extensions.observeEvent
import net.solrarel.common.extensions.observeValue
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument
import net.solrarel.data.model.remote.TradingPair
import timber.log.Timber
import app.util.KeyboardHelper
import java.io.Serializable
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf

class TradeFragment : TradeFragmentBase() {

    /**
     * Set in onCreateView; every later member reads it, so none of them may run before the view is
     * created.
     */
    private lateinit var binding: TradeBinding

    /**
     * Must be assigned before the open-orders button is clicked, or the lateinit access throws.
     */
    lateinit var rootNavigationController: NavigationController
    /**
     * Activity-scoped, so tab-selection events can come from other screens of the same activity;
     * the trade view model below belongs to this fragment alone.
     */
    private val navigationViewModel: ChartViewModel by activityViewModels()
    private val refreshCommonViewModel: RefreshCommonViewModel by activityViewModels()
    private val tradeViewModel: TradeViewModel by viewModels()

    /**
     * Recolors the tab strip for the selected side: the success color for buy and the error color
     * for sell. Unselect and reselect do nothing.
     */
    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // Uses non-null assertions, so the fragment must be attached to a context and an
            // activity whenever a tab is selected.
            val successColor = ContextCompat.getColor(context!!, R.color.success_800)
            val errorColor = ContextCompat.getColor(context!!, R.color.error_800)
            val standardTextColor = ContextCompat.getColor(context!!, R.color.tab_text_color)
            KeyboardHelper.hideKeyboard(activity!!)
            // A null tab, or a position matching neither screen type, falls to the empty branch
            // and leaves the colors unchanged.
            when (tab?.position) {
                TradeScreenType.BUY.id -> {
                    binding.tlTradeTabs.setSelectedTabIndicatorColor(successColor)
                    binding.tlTradeTabs.setTabTextColors(standardTextColor, successColor)
                }
                TradeScreenType.SELL.id -> {
                    binding.tlTradeTabs.setSelectedTabIndicatorColor(errorColor)
                    binding.tlTradeTabs.setTabTextColors(standardTextColor, errorColor)
                }
                else -> {
                }
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Called first so the base layout exists before the trade layout is inflated into its
        // toolbar container.
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is true, so the trade views are added directly to the container and the
        // view returned is the base root, not this binding's root.
        binding = TradeBinding.inflate(
            layoutInflater,
            bindingBaseToolbar.lBaseToolbarFragmentContainer,
            true
        )
        return bindingBase.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the pager adapter along with the view; setupTabs creates a new one when the view
        // is recreated.
        binding.vpViews.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers use viewLifecycleOwner, so they stop with the view rather than with the
        // fragment.
        navigationViewModel.data.observeEvent(viewLifecycleOwner, ::handleNavEvent)
        // Only the second component of the notification is shown as badge text, and a null
        // notification clears it; each update also resets the badge to the gray circle and
        // secondary text color.
        tradeViewModel.ordersNumberNotification.observe(viewLifecycleOwner){ notification ->
            binding.tvOpenOrdersCount.setBackgroundResource(R.drawable.bg_circle_gray)
            binding.tvOpenOrdersCount.setTextColor(ContextCompat.getColor(requireContext(), R.color.secondary_text))
            binding.tvOpenOrdersCount.text = notification?.second
        }
        // Each state value builds a new TradeContentCallback, whose init renders it at once; the
        // instance is not kept.
        tradeViewModel.state.observeValue(viewLifecycleOwner) { TradeContentCallback(it) }
        refreshCommonViewModel.eventStream.observeValue(viewLifecycleOwner, ::handleRefreshEvent)
        // Tabs are built before the payload is applied, because selectTab needs the pager adapter.
        setupTabs()
        // Without a payload the pager stays on its default page.
        if (arguments?.containsKey(PAYLOAD) == true) {
            // Reads the payload from the arguments according to its declared type
            val payload: TradePayload? = arguments?.let { bundle ->
                val type: KClass<*> = TradePayload::class
                // The branch is chosen by the declared TradePayload class, not by what the bundle
                // holds; a class that is none of these types and neither Parcelable nor
                // Serializable throws UnsupportedOperationException.
                when (type) {
                    String::class -> bundle.getString(PAYLOAD) as TradePayload
                    CharSequence::class -> bundle.getCharSequence(PAYLOAD) as TradePayload
                    Int::class -> bundle.getInt(PAYLOAD) as TradePayload
                    Boolean::class -> bundle.getBoolean(PAYLOAD) as TradePayload
                    Float::class -> bundle.getFloat(PAYLOAD) as TradePayload
                    Long::class -> bundle.getLong(PAYLOAD) as TradePayload
                    Double::class -> bundle.getDouble(PAYLOAD) as TradePayload
                    else -> when {
                        type.isSubclassOf(Parcelable::class) -> {
                            val parcelable = if (Build.VERSION.SDK_INT >= 33) {
                                bundle.getParcelable(PAYLOAD, Parcelable::class.java)
                            } else {
                                bundle.getParcelable<Parcelable>(PAYLOAD)
                            }
                            parcelable as TradePayload
                        }
                        type.isSubclassOf(Serializable::class) -> {
                            val serializable = if (Build.VERSION.SDK_INT >= 33) {
                                bundle.getSerializable(PAYLOAD, Serializable::class.java)
                            } else {
                                bundle.getSerializable(PAYLOAD)
                            }
                            serializable as TradePayload
                        }
                        else -> throw UnsupportedOperationException("Not yet implemented")
                    }
                }
            }
            // Only the payload's tradeType is used, as the pager position to show.
            payload?.let {
                selectTab(payload.tradeType)
            }
        }
    }

    /**
     * Joins base and counter with a slash, so base "BTC" and counter "EUR" give "BTC/EUR", shown
     * with a down-arrow icon as a toolbar menu item.
     */
    private fun showPairTitle(pair: TradingPair) {
        val context = requireContext()
        setToolbarMenuItem(
            context,
            pair.base + "/" + pair.counter,
            R.color.info_800,
            R.drawable.ic_blue_arrow_down,
            accessibilityId = "active_trade_pair_button"
        )
    }

    /**
     * Reloads through refresh rather than loadAll.
     */
    override fun onLocked() {
        tradeViewModel.refresh()
    }

    private fun setupTabs() {
        setupToolbar()
        // The listener is added before the mediator attaches, so the mediator's initial tab
        // selection already applies the buy or sell colors.
        binding.tlTradeTabs.addOnTabSelectedListener(onTabSelectedListener)
        binding.vpViews.adapter = TradePagerAdapter(this)
        // The mediator keeps tabs and pages in sync both ways and calls configureTab for each
        // adapter page.
        TabLayoutMediator(
            binding.tlTradeTabs,
            binding.vpViews,
            ::configureTab
        )
            .attach()

        binding.tvOpenOrdersCount.contentDescription = "open_orders_count_label"
        binding.bOpenOrders.contentDescription = "orders_label"
        binding.bOpenOrders.setOnClickListener { onOpenOrdersClicked(it) }
    }

    /**
     * Supports exactly two pages, position 0 as buy and 1 as sell; any other position throws, so
     * the adapter must not offer more than two.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.contentDescription = when (position) {
            0 -> "buy_tab_button"
            1 -> "sell_tab_button"
            else -> throw IllegalArgumentException("Unknown position")
        }
        tab.text = when (position) {
            0 -> getString(R.string.buy)
            1 -> getString(R.string.sell)
            else -> throw IllegalArgumentException("Unknown position")
        }
    }

    /**
     * The clicked view is unused; the method hides the keyboard and then hands the action to the
     * root navigation controller.
     */
    private fun onOpenOrdersClicked(view: View) {
        KeyboardHelper.hideKeyboard(requireActivity())
        rootNavigationController.onOrdersRefreshed()
    }

    /**
     * Verification and balance events reload only when their refresh flag is true. Plain refresh,
     * pair change and open-orders events always reload. Any other event type is ignored.
     */
    private fun handleRefreshEvent(event: RefreshEvent) {
        when (event) {
            is RefreshCommonEventRefreshVerificationChange ->
                if (event.refresh) {
                    tradeViewModel.loadAll()
                }
            is RefreshCommonEventRefreshBalances ->
                if (event.refresh) {
                    tradeViewModel.loadAll()
                }
            is RefreshCommonEventRefresh -> tradeViewModel.loadAll()
            is TradingPairChange -> tradeViewModel.loadAll()
            is RefreshCommonEventOpenOrders -> tradeViewModel.loadAll()
        }
    }

    /**
     * Only TabSelectedEvent is handled, and its position goes straight to the pager.
     */
    private fun handleNavEvent(event: NavigationEvent) {
        when (event) {
            is TabSelectedEvent -> selectTab(event.position)
        }
    }

    /**
     * Jumps without animation; the mediator then selects the matching tab, which fires the
     * recoloring listener.
     */
    private fun selectTab(position: Int) {
        binding.vpViews.setCurrentItem(position, false)
    }

    /**
     * The navigation action calls popBackStack, and a click on the first toolbar item opens the
     * trading pair selector.
     */
    private fun setupToolbar() {
        val context = requireContext()
        initToolbar(context)

        setNavigationAction {
            popBackStack()
        }

        setToolbarTitleRes(R.string.buy_and_sell)
        setToolbarTitleDescription("Trade")
        setFirstItemClickListener(::onSwitchAccountClicked)
    }

    /**
     * Opens the trading pairs list in selector mode in lBaseContainer of the parent fragment
     * manager, after hiding the keyboard.
     */
    private fun onSwitchAccountClicked(view: View) {
        KeyboardHelper.hideKeyboard(requireActivity())

        Navigator.showTradingPairs(
            parentFragmentManager,
            R.id.lBaseContainer,
            TradingPairsPayload("Trade", TradingPairsMode.SELECTOR)
        )
    }

    companion object {
        /**
         * Key shared by newInstance, which writes the payload, and onViewCreated, which reads it
         * back.
         */
        private const val PAYLOAD = "payload"

        fun newInstance(payload: TradePayload) = TradeFragment().apply {
            putArgument(PAYLOAD, payload)
        }
    }

    /**
     * Inner so that its callbacks can use the fragment's toolbar methods; rendering happens in
     * init, so constructing it is enough.
     */
    inner class TradeContentCallback(
        lce: LceState<TradeState>,
    ) : LceRenderer<TradeState>() {

        init {
            render(lce)
        }

        /**
         * Errors and loading changes produce no visible change on this screen.
         */
        override fun showError(error: UseCaseError) {
        }

        override fun showLoading(loading: Boolean) {
        }

        override fun showContent(data: TradeState) {
            // Logs at error level on every content render.
            Timber.e("[app] trade onContent user status:" + data.userVerificationStatus)

            // The disclaimer is set only when flagged; a later state without the flag does not
            // remove it here.
            if (data.showRiskDisclaimer) {
                setRiskDisclaimer(
                    data.riskDisclaimerUrl,
                    R.string.trade_risk_warning,
                    R.string.trade_risk_warning_action
                )
            }

            // With no selected pair, the toolbar keeps whatever pair title it showed before.
            data.selectedTradingPair?.let { showPairTitle(it) }

            if (data.showSubAccounts) {
                val context = requireContext()
                setToolbarSecondMenuItem(
                    context,
                    R.drawable.ic_subaccount,
                    R.color.info_800,
                    accessibilityId = "switch_account_button"
                )

                setSecondItemClickListener(::openAccountMenu)
            } else {
                hideSecondItem()
                // Replaces the earlier listener with a no-op, so the hidden item set up by a
                // previous state can no longer open the account screen.
                setSecondItemClickListener { ignoreClick(it) }
            }
        }

        /**
         * Opens the account screen.
         */
        private fun openAccountMenu(view: View) {
            KeyboardHelper.hideKeyboard(requireActivity())

            Navigator.showAccount(parentFragmentManager, R.id.lBaseContainer)
        }

        /**
         * The view parameter exists only to match the click listener signature.
         */
        @Suppress("UNUSED_PARAMETER")
        private fun ignoreClick(view: View) {}
    }
}
