/*
 * Shows a list of prices with pull-to-refresh, passing user actions from the adapter to
 * PricesViewModel and navigation requests to RootNavigationController. PricesViewModel belongs to
 * this fragment, while RefreshCommonViewModel belongs to the activity, so refresh requests and
 * messages are shared with other screens of that activity. Price states are mapped by
 * PricesLceSubscriber onto the error layout, the refresh spinner and the adapter. A
 * ShowMessageEvent is passed on to the shared view model and also opens the activity's price
 * alert.
 */
package net.solrarel.app.dashboard.prices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_prices.*
import shared.core.settings.helper.SettingsHelper
import app.error.UseCaseError as LceError
import app.common.lce.LceState
import app.common.lce.LceSubscriber
import net.solrarel.app.R
import net.solrarel.app.RootNavigationController
import net.solrarel.app.base.BaseFragment
import net.solrarel.app.dashboard.PeriodPicker
import net.solrarel.app.dashboard.PeriodPicker.PeriodPickerListener
import net.solrarel.app.dashboard.PricesAdapter
import net.solrarel.app.dashboard.PricesAdapter.PricesAdapterListener
import net.solrarel.app.main.MainActivity
import net.solrarel.appdomain.model.PricePeriod
import net.solrarel.common.extensions.subscribe
import net.solrarel.common.banner.BannerPayload
import net.solrarel.common.payload.FeatureStatusPayload
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.common.refresh.RefreshDataEvent
import net.solrarel.app.viewmodels.RefreshEvent
import net.solrarel.data.model.remote.Banner

class PricesFragment : BaseFragment(), PricesAdapterListener {

    @Inject
    lateinit var rootNavigationController: RootNavigationController
    @Inject
    lateinit var injector: SettingsHelper

    private lateinit var viewModel: PricesViewModel
    private lateinit var refreshCommonViewModel: RefreshCommonViewModel

    private val pricesAdapter = PricesAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and before the view model lookups below, so the
        // injected members are set before anything reads them.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Using requireActivity() as the owner returns the same RefreshCommonViewModel that other
        // fragments of this activity get. The prices view model below is scoped to this fragment
        // alone.
        refreshCommonViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[RefreshCommonViewModel::class.java]
        viewModel = ViewModelProvider(this, viewModelFactory)[PricesViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The prices layout goes inside the container that BaseFragment builds in baseView. With
        // attachToRoot set to true it is added there directly, which is why baseView is returned.
        val container: ViewGroup = baseView.findViewById(R.id.lBaseFragContainer)
        inflater.inflate(R.layout.fragment_prices, container, true)
        return baseView
    }

    override fun onPause() {
        super.onPause()
        // Pause and resume are passed to the view model so its work can follow the fragment's
        // visible state.
        viewModel.pause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lSwipeRefresh.setOnRefreshListener {
            refreshPrices()
        }

        rvPrices.layoutManager = LinearLayoutManager(context)
        rvPrices.adapter = pricesAdapter

        // Observers are tied to viewLifecycleOwner, so delivery follows the view's lifetime rather
        // than the fragment's. The synthetic view references used by the handlers depend on that
        // view.
        viewModel.prices().subscribe(viewLifecycleOwner) {
            // A new subscriber is built for each state. Its init handles the state at once, so the
            // instance is never kept.
            PricesLceSubscriber(it)
        }
        viewModel.events().subscribe(viewLifecycleOwner) {
            onPricesEvent(it)
        }
        refreshCommonViewModel.refreshEvents().subscribe(viewLifecycleOwner) {
            onRefreshEvent(it)
        }

    }

    private fun onPricesEvent(event: PricesEvent) {
        when (event) {
            is ShowMessageEvent -> {
                // The message is shown through the shared view model. The cast on the next line
                // assumes the host is MainActivity and throws otherwise.
                refreshCommonViewModel.showMessage(event.payload)
                (activity as MainActivity).showPriceAlert()
            }
        }
    }

    private fun refreshPrices() {
        viewModel.refresh()
    }

    private fun onRefreshEvent(event: RefreshEvent) {
        when (event) {
            is RefreshDataEvent -> {
                // A refresh event from another screen reloads prices only when the event says it
                // should.
                if (event.shouldRefresh()) {
                    refreshPrices()
                }
            }
        }
    }

    override fun openLink(title: String, link: String) {
        rootNavigationController.showFeatureStatus(FeatureStatusPayload(link, title))
    }

    override fun navigateHome() {
        rootNavigationController.goHome()
    }

    override fun navigateBack() {
        rootNavigationController.goBack()
    }

    override fun closeFragment() {
        rootNavigationController.close()
    }

    override fun onBannerClick(banner: Banner) {
        // The click is ignored unless both call-to-action fields are present. The !! is used
        // because the null check above does not narrow these properties.
        if (banner.ctaTitle != null && banner.ctaLink != null) {
            rootNavigationController.showBanner(BannerPayload(banner.ctaTitle!!, banner.ctaLink!!))
        }
    }

    override fun selectItem(index: Int) {
        viewModel.selectItem(index)
    }

    override fun onFragmentShown() {
        super.onFragmentShown()
        viewModel.onShown()
    }

    override fun onRetry() {
        viewModel.retry()
    }

    override fun showPeriodPicker() {
        // The chosen period goes straight to the view model. The picker is attached to
        // childFragmentManager under a fixed tag.
        PeriodPicker.newInstance(object : PeriodPickerListener {
            override fun onPeriodSelected(pricePeriod: PricePeriod) {
                viewModel.setPricePeriod(pricePeriod)
            }
        }).show(childFragmentManager, "period_picker_fragment")
    }

    override fun selectPair(pair: String) {
        viewModel.selectPair(pair)
    }

    companion object {
        fun newInstance(): PricesFragment {
            return PricesFragment()
        }
    }

    inner class PricesLceSubscriber(lce: LceState<PricesData>) : LceSubscriber<PricesData>() {
        init {
            // handle dispatches the state to onError, onLoading or onContent.
            handle(lce)
        }

        override fun onError(error: LceError) {
            // An error shows the error layout but leaves the current list in place. Content hides
            // it again with INVISIBLE, which keeps its layout space.
            lError.visibility = View.VISIBLE
        }

        override fun onLoading(loading: Boolean) {
            lSwipeRefresh.isRefreshing = loading
        }

        override fun onContent(data: PricesData) {
            lError.visibility = View.INVISIBLE
            pricesAdapter.setPrices(data.items)
        }
    }
}
