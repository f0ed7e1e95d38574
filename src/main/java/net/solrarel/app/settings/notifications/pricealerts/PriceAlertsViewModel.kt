/*
 * Runs the price alerts screen. It loads trading settings through LoadTradingSettingsUseCase,
 * buildState turns the result's currencies, pairs and notification settings into PriceAlertItem
 * rows, and the rows are published as an LceState in state. Removal goes through
 * DisablePriceAlertUseCase, whose result carries the same three lists, so both flows end in
 * buildState. The two inner observers move each use case's outcome into _state and post errors
 * onto the current state.
 */
package net.solrarel.app.settings.notifications.pricealerts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.error.UseCaseError
import app.analytics.AnalyticsEvent3
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import java.math.BigDecimal
import app.common.lce.LceState
import net.solrarel.app.R
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.commondomain.usecase.DisablePriceAlertUseCase
import net.solrarel.commondomain.usecase.LoadTradingSettingsUseCase
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.model.remote.notifications.NotificationRuleAttributeStatus
import net.solrarel.data.model.remote.notifications.NotificationRuleAttributeType
import net.solrarel.data.model.remote.notifications.NotificationSettings
import app.files.ScreenContext as ScreenResourceProvider
import app.util.CurrencyFormatter
import net.solrarel.app.base.BaseViewModel

class PriceAlertsViewModel(
    private val getPriceAlertsModel: LoadTradingSettingsUseCase,
    private val resourceProvider: ScreenResourceProvider,
    private val removePriceAlert: DisablePriceAlertUseCase,
    private val analytics: AnalyticsTracker
) : BaseViewModel() {

    /**
     * Every write uses LiveData's value setter, which must run on the main thread, so the
     * observers' callbacks have to arrive there.
     */
    private val _state = MutableLiveData<LceState<PriceAlertsState>>()
    val state: LiveData<LceState<PriceAlertsState>> get() = _state

    /**
     * Sends the page event through analytics once for each view model instance.
     */
    init {
        analytics.identifyUser(AnalyticsEvent3.PriceAlertsPageEvent.createPriceAlertsPageEvent())
    }

    /**
     * Both use cases are disposed together with the view model.
     */
    override fun onCleared() {
        super.onCleared()
        getPriceAlertsModel.dispose()
        removePriceAlert.dispose()
    }

    fun loadPriceAlerts() {
        getPriceAlertsModel.apply {
            // Calls dispose() on the use case before subscribing. refreshPriceAlerts and
            // loadPriceAlertsFor skip this step.
            dispose()
            subscribeSingle(
                GetPriceAlertsObserver(),
                LoadTradingSettingsUseCase.Params(),
                SchedulerTransformers.singleSchedulers()
            )
        }
    }

    /**
     * Doesn't call dispose() first, and its success result rebuilds the list without a second
     * load.
     */
    fun removeItem(item: PriceAlertItem) {
        removePriceAlert.subscribeSingle(
            RemovePriceAlertObserver(item),
            DisablePriceAlertUseCase.DisablePriceAlertParams(item.id),
            SchedulerTransformers.singleSchedulers()
        )
    }

    fun refreshPriceAlerts() {
        getPriceAlertsModel.apply {
            subscribeSingle(
                GetPriceAlertsObserver(),
                LoadTradingSettingsUseCase.Params(),
                SchedulerTransformers.singleSchedulers()
            )
        }
    }

    /**
     * Passes the given settings in Params, where the other loads pass a no-argument Params. The
     * result still flows through buildState.
     */
    fun loadPriceAlertsFor(pushNotificationSettings: List<NotificationSettings>) {
        getPriceAlertsModel.apply {
            subscribeSingle(
                GetPriceAlertsObserver(),
                LoadTradingSettingsUseCase.Params(pushNotificationSettings),
                SchedulerTransformers.singleSchedulers()
            )
        }
    }

    // Turns every pending price-limit attribute of a known pair into a list item.
    private fun buildState(
        currencies: List<Currency>,
        pairs: List<TradingPair>,
        priceAlerts: List<NotificationSettings>
    ) {
        val priceItemList = arrayListOf<PriceAlertItem>()
        val priceAnalytics = arrayListOf<String>()

        // Pair names match ignoring case, so "abc" matches "ABC". An alert whose pair isn't in
        // pairs adds no rows.
        priceAlerts.forEach { priceAlert ->
            val pair = pairs.find { it.pair.equals(priceAlert.currencyPair, true) }

            if (pair != null) {
                // Each matched pair must have a currency whose code equals its counter, ignoring
                // case. If none does, !! throws.
                val counter = currencies.find { it.code.equals(pair.counter, true) }!!
                // A null ruleAttributes gives a null list here, so that alert adds no rows.
                val attribute = priceAlert.ruleAttributes?.filter {
                    it.attributeStatus == NotificationRuleAttributeStatus.PENDING.value
                }

                attribute?.forEach {
                    // If attributeValue is text that doesn't parse as a number, BigDecimal throws
                    // NumberFormatException.
                    val price = BigDecimal(it.attributeValue)
                    val formattedPrice =
                        CurrencyFormatter.formatCurrency(price, counter.currencySymbol, pair.counterDecimals, true)
                    // Any type other than above or below gives an empty prefix, so the description
                    // then begins with a space before the price.
                    val priceAlertAboveBelow = when (it.attributeType) {
                        NotificationRuleAttributeType.PRICE_LIMIT_ABOVE.value -> resourceProvider.getString(R.string.price_alert_above)
                        NotificationRuleAttributeType.PRICE_LIMIT_BELOW.value -> resourceProvider.getString(R.string.price_alert_below)
                        else -> ""
                    }

                    // Uses the same type switch as the prefix. A value of 0 leaves the adapter's
                    // label without an icon.
                    val img = when (it.attributeType) {
                        NotificationRuleAttributeType.PRICE_LIMIT_ABOVE.value -> R.drawable.ic_price_alert_above
                        NotificationRuleAttributeType.PRICE_LIMIT_BELOW.value -> R.drawable.ic_price_alert_below
                        else -> 0
                    }
                    // The row id is the attribute id, not the settings entry's id, so one entry
                    // with two pending limits yields two rows. This id is what removeItem sends to
                    // DisablePriceAlertUseCase.
                    priceItemList.add(
                        PriceAlertItem(
                            it.attributeId.toString(),
                            price,
                            pair.name,
                            "$priceAlertAboveBelow $formattedPrice",
                            img
                        )
                    )
                    priceAnalytics.add("${pair.name} $formattedPrice")
                }
            }
        }
        // PriceAlertsState's first value is true exactly when no row was built, for example when
        // no attribute is pending.
        _state.value = LceState(
            false,
            PriceAlertsState(
                priceItemList.isEmpty(),
                priceItemList
            )
        )
    }

    /**
     * Shared by all three load methods. It posts a loading state on start, rebuilds the rows on
     * success, and on error attaches the error to the current state.
     */
    inner class GetPriceAlertsObserver : DisposableSingleObserver<LoadTradingSettingsUseCase.Result>() {

        override fun onStart() {
            super.onStart()
            // Runs after super.onStart() and before any result arrives.
            _state.value = LceState(isLoading = true)
        }

        override fun onSuccess(data: LoadTradingSettingsUseCase.Result) {
            buildState(data.currencies, data.pairs, data.priceAlerts)
        }

        override fun onError(e: Throwable) {
            val error = UseCaseError("", e, Unit)
            // copy keeps whatever data the current state holds, so rows loaded earlier stay
            // alongside the error.
            _state.value = _state.value?.copy(
                isLoading = false,
                error = error
            )
        }
    }

    /**
     * Keeps the removed item so the analytics event can report its pair and price once the removal
     * succeeds.
     */
    inner class RemovePriceAlertObserver(
        private val item: PriceAlertItem
    ) : DisposableSingleObserver<DisablePriceAlertUseCase.DisablePriceAlertResult>() {

        override fun onSuccess(data: DisablePriceAlertUseCase.DisablePriceAlertResult) {
            analytics.identifyUser(
                AnalyticsEvent3.DeletePriceAlertEvent.create(
                    item.pair,
                    item.price
                )
            )
            // The result carries fresh currencies, pairs and alerts, so the list is rebuilt from
            // it directly.
            buildState(data.currencies, data.pairs, data.priceAlerts)
        }

        override fun onError(e: Throwable) {
            val error = UseCaseError("", e, Unit)
            // There is no onStart override here, so no loading state is posted. If nothing was
            // posted before, _state.value is null and the error is dropped.
            _state.value = _state.value?.copy(
                isLoading = false,
                error = error
            )
        }
    }
}
