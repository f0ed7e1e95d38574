/*
 * Shared view model that turns UI actions into RefreshEvent values on one stream. Each post method
 * wraps its argument, or a fixed true flag or singleton, in an event and posts it to the pending
 * live data, which observers read through eventStream. The selection methods also update the
 * trading pair or account provider. Trading pair selection also tracks an analytics event and
 * refreshes the live market feed. Three schedule methods each post one event after a delay, and
 * all of them share one disposable container that onCleared hands off.
 */
package net.solrarel.app.viewmodels

import app.analytics.AnalyticsEvent3 as AnalyticsEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.callbacks.RetryCallbacks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import app.common.PendingLiveData
import net.solrarel.app.Destination
import net.solrarel.common.LiveMarketDataManager
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.model.remote.account.response.Account
import net.solrarel.data.model.remote.bankaccount.BankAccount
import net.solrarel.data.model.remote.notifications.NotificationSettings
import net.solrarel.data.model.remote.payment.PaymentMethodType
import app.providers.AccountProvider
import app.providers.SelectedTradingPairProvider

class RefreshCommonViewModel(
    private val selectedTradingPairProvider: SelectedTradingPairProvider,
    private val selectedAccountProvider: AccountProvider,
    private val webSocketsObserver: LiveMarketDataManager,
    private val analytics: AnalyticsTracker
) :
    ViewModel(), RetryCallbacks {

    /**
     * Kept private so that only this class can post, while eventStream exposes the same object as
     * read-only LiveData.
     */
    private val _event = PendingLiveData<RefreshEvent>()
    val eventStream: LiveData<RefreshEvent>
        get() = _event
    /**
     * One container holds the pending timers of all three schedule methods.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Reached only from the scheduleLoading timer.
     */
    private fun postLoading() {
        _event.postValue(RefreshCommonEventRefreshBalances(true))
    }

    fun postCurrencyChange(currencyCode: String) {
        // The widgets list prices in the selected currency. Set at once, so that the change posted
        // below does not replace it before delivery.
        _event.setValue(UpdateWidgets)
        _event.postValue(SelectedCurrencyChange(true, currencyCode))
    }

    fun postRefreshBalance() {
        _event.postValue(RefreshCommonEventRefreshSelectedPaymentTypes(true))
    }

    fun postRefreshOrders() {
        _event.postValue(RefreshCommonEventRefreshSettings(true))
    }

    fun postClearEvent() {
        _event.postValue(JoinedTradeWinCampaign.INSTANCE)
    }

    /**
     * The provider is set before the event is posted, so an observer that reads the provider on
     * delivery sees the new pair. The market feed is refreshed with the raw pair string.
     */
    fun selectTradingPair(tradingPair: TradingPair, source: String? = null) {
        analytics.track(AnalyticsEvent.SelectCurrencyPairEvent.create(tradingPair, source))
        selectedTradingPairProvider.selectedTradingPair = tradingPair.pair
        _event.postValue(TradingPairChange(tradingPair))
        webSocketsObserver.refreshWithPair(tradingPair.pair)
    }

    fun postResetEvent() {
        _event.postValue(ShowPortfolio.INSTANCE)
    }

    /**
     * Example: scheduleRefresh(30) posts RefreshCommonEventShowRateDialog.INSTANCE once, about 30
     * seconds later, unless the container has been disposed before then.
     */
    fun scheduleRefresh(seconds: Long) {
        // A single item emitted after the delay triggers the event once
        val observable = Observable.range(0, 1)
            .delay(seconds, TimeUnit.SECONDS)
        // The emission thread comes from the shared transformer, which is why the subscriber uses
        // postValue rather than setValue.
        val disposable = observable.compose(SchedulerTransformers.observableSchedulers())
            .subscribe {
                _event.postValue(RefreshCommonEventShowRateDialog.INSTANCE)
            }
        // disposeComposite runs on the shared container before the new subscription is added.
        // Whatever it does to earlier timers therefore applies to all three schedule methods.
        SchedulerTransformers.disposeComposite(disposables)
        disposables.add(disposable)

    }

    fun postBankAccountAdded(bankAccount: BankAccount) {
        _event.postValue(BankAccountAdded(bankAccount))
    }

    /**
     * Retry callback: posts RefreshCommonEventRefreshVerificationChange with its flag set to true.
     */
    override fun onRetry() {
        _event.postValue(RefreshCommonEventRefreshVerificationChange(true))
    }

    fun postAccountRefresh() {
        _event.postValue(
            RefreshCommonEventRefreshAchBankAccounts(true)
        )
    }

    fun postBalanceVisibility(visible: Boolean, screenType: Destination) {
        _event.postValue(RefreshBalanceVisibility(visible, screenType))
    }

    /**
     * Same one-shot delay as scheduleRefresh, ending in postLoading.
     */
    fun scheduleLoading(seconds: Long) {
        // A single item emitted after the delay triggers the event once
        val observable = Observable.range(0, 1)
            .delay(seconds, TimeUnit.SECONDS)
        val disposable = observable.compose(SchedulerTransformers.observableSchedulers())
            .subscribe {
                postLoading()
            }
        SchedulerTransformers.disposeComposite(disposables)
        disposables.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        // Hands the shared container, with any timer still pending, to disposeComposite when the
        // view model is cleared.
        SchedulerTransformers.disposeComposite(disposables)
    }

    fun postFavorite(tradingPair: String) {
        _event.postValue(DashboardFavorite(tradingPair))
    }

    fun postFavoritesReset() {
        _event.postValue(RefreshDevices.INSTANCE)
    }

    fun postRefreshPrices() {
        _event.postValue(RefreshEarn.INSTANCE)
    }

    fun postRefreshAccount() {
        _event.postValue(RefreshCommonEventRefresh(true))
    }

    /**
     * Same one-shot delay, ending in postRefreshAccount.
     */
    fun scheduleAccountRefresh(seconds: Long) {
        // A single item emitted after the delay triggers the event once
        val observable = Observable.range(0, 1)
            .delay(seconds, TimeUnit.SECONDS)
        val disposable = observable.compose(SchedulerTransformers.observableSchedulers())
            .subscribe {
                postRefreshAccount()
            }
        SchedulerTransformers.disposeComposite(disposables)
        disposables.add(disposable)
    }

    fun postPriceAlertsReset() {
        _event.postValue(RefreshCommonEventOpenOrders.INSTANCE)
    }

    fun postPaymentMethodAdded(type: PaymentMethodType) {
        _event.postValue(PaymentMethodAdded(type))
    }

    fun postRefreshHistory() {
        _event.postValue(
            RefreshCommonEventRefreshPendingWithdrawals(true)
        )
    }

    fun postPriceAlertsChange(pushNotificationSettings: List<NotificationSettings>) {
        _event.postValue(PriceAlertsRefresh(pushNotificationSettings))
    }

    /**
     * Only the account id goes into the provider, but the event carries the whole account.
     */
    fun selectAccount(account: Account) {
        selectedAccountProvider.selectedAccount = account.id
        _event.postValue(AccountChange(account))
    }
}
