/*
 * Shows the user's price alerts in a list with an empty label, and lets the user remove alerts or
 * start adding one. PriceAlertsViewModel owns the alert data: each state it emits is drawn through
 * the inner renderer, which switches the refresh spinner, the error snackbar or the list. Reloads
 * come from three places: the activity-wide refresh stream, pull-to-refresh and the locked
 * callback. Adding an alert goes through the trading pair picker and then the add-alert screen.
 */
package net.solrarel.app.settings.notifications.pricealerts

import app.analytics.AnalyticsEvent3
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.SettingsCallbacks
import app.databinding.PriceAlertsBinding
import app.error.UseCaseError
import javax.inject.Inject
import app.common.lce.LceRenderer
import app.common.lce.LceState
import net.solrarel.app.R
import net.solrarel.app.settings.notifications.addpricealert.AddPriceAlertPayload
import net.solrarel.app.tradingpairs.TradingPairSelectionListener
import net.solrarel.app.tradingpairs.TradingPairsMode
import net.solrarel.app.tradingpairs.TradingPairsPayload
import net.solrarel.app.viewmodels.PriceAlertsRefresh
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.app.viewmodels.RefreshEvent
import net.solrarel.common.extensions.makeSnackbar
import net.solrarel.common.extensions.observeWith
import net.solrarel.common.extensions.popBackStack
import net.solrarel.data.model.remote.TradingPair
import app.util.ViewVisibility

class PriceAlertsFragment : PriceAlertsFragmentBase() {

    /**
     * Set in onCreateView and read by the renderer, so state can only be drawn once the view
     * exists.
     */
    private lateinit var binding: PriceAlertsBinding

    @Inject
    lateinit var settingsNavigationController: SettingsCallbacks
    private lateinit var adapter: PriceAlertsAdapter

    /**
     * Activity-scoped, so refresh events sent from other screens reach this fragment.
     */
    private val refreshCommonViewModel: RefreshCommonViewModel by activityViewModels()

    private val viewModel: PriceAlertsViewModel by viewModels()

    /**
     * Adapter rows call this to remove an alert; the view model removes it and the new state comes
     * back through the observer.
     */
    private val listener = object : PriceAlertsAdapter.OnPriceAlertRemoveListener {
        override fun onRemove(item: PriceAlertItem) {
            viewModel.removeItem(item)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Attached to the base toolbar layout's container, so this screen's views sit inside the
        // shared base layout.
        binding = PriceAlertsBinding.inflate(
            layoutInflater,
            bindingBaseRepo.lBaseToolbarRepoFragmentContainer,
            true
        )

        // The base root is returned, because this binding's views are already attached under it.
        return bindingBase.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each emission builds a new renderer, whose init draws that state at once.
        viewModel.state.observeWith(viewLifecycleOwner) { lce -> PriceAlertsLceObserver(lce) }

        // Tied to viewLifecycleOwner, so events stop when the view is destroyed.
        refreshCommonViewModel.eventStream.observeWith(viewLifecycleOwner) { event ->
            handleEvent(event)
        }

        setToolbarTitleRes(R.string.settings_price_alerts_title)
        setToolbarTitleDescription(getString(R.string.settings_price_alerts_title))
        initToolbar(requireContext())
        setNavigationAction { popBackStack() }

        // The adapter is created here, before any state can be drawn.
        adapter = PriceAlertsAdapter(listener)

        binding.rvAlerts.layoutManager = LinearLayoutManager(requireContext())
        binding.rvAlerts.adapter = adapter

        binding.tvAlertsEmpty.contentDescription = "empty_label"
        binding.bAddAlert.contentDescription = "add_alert_button"
        // The click is tracked before the picker opens.
        binding.bAddAlert.setOnClickListener {
            analytics.track(AnalyticsEvent3.ClickAddNewPriceAlertEvent.create())

            // Opens the trading pair picker; the chosen pair leads to the add-alert screen
            settingsNavigationController.onTradingPairsSelected(
                TradingPairsPayload(
                    source = "Price Alert",
                    type = TradingPairsMode.PICKER
                ),
                object : TradingPairSelectionListener {
                    override fun onTradingPairSelected(tradingPair: TradingPair) {
                        // The picker is popped first, so going back from the add-alert screen
                        // skips it.
                        parentFragmentManager.popBackStack()
                        analytics.track(
                            AnalyticsEvent3.SelectAlertTradingPairEvent.create(tradingPair.pair)
                        )
                        settingsNavigationController.onPriceAlertAdded(
                            AddPriceAlertPayload(tradingPair)
                        )
                    }
                }
            )
        }
    }

    /**
     * Only PriceAlertsRefresh reloads the list, using the notification settings carried by the
     * event. Other refresh events on the shared stream are ignored.
     */
    private fun handleEvent(event: RefreshEvent) {
        when (event) {
            is PriceAlertsRefresh -> viewModel.loadPriceAlertsFor(event.pushNotificationSettings)
            else -> { }
        }
    }

    /**
     * Pull-to-refresh calls loadPriceAlerts, while onLocked calls refreshPriceAlerts.
     */
    override fun onRefresh() {
        viewModel.loadPriceAlerts()
    }

    override fun onLocked() {
        viewModel.refreshPriceAlerts()
    }

    inner class PriceAlertsLceObserver(lce: LceState<PriceAlertsState>) : LceRenderer<PriceAlertsState>() {

        /**
         * Renders in the constructor, so creating the object is enough to draw the state.
         */
        init {
            render(lce)
        }

        /**
         * Loading state is shown through the base class's refresh spinner.
         */
        override fun showLoading(loading: Boolean) {
            setRefreshing(loading)
        }

        override fun showContent(content: PriceAlertsState) {
            showState(content)
        }

        override fun showError(error: UseCaseError) {
            requireView().makeSnackbar(
                getString(R.string.oops_something_went_wrong),
                -1
            )
        }

        fun showState(data: PriceAlertsState) {
            // The label shows only when isEmpty is true, and the items are submitted either way.
            ViewVisibility.setVisible(binding.tvAlertsEmpty, data.isEmpty)
            adapter.submitList(data.items)
        }
    }

    companion object {
        fun newInstance(): PriceAlertsFragment {
            return PriceAlertsFragment()
        }
    }
}
