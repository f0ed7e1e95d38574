/*
 * Loads currencies, trading pairs and notification settings together and combines them into one
 * result that keeps only the price alert settings. Settings passed in through Params take the
 * place of the remote settings request.
 */
package net.solrarel.commondomain.usecase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function3
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.model.remote.notifications.NotificationContentType
import net.solrarel.data.model.remote.notifications.NotificationSettings

/**
 * Loads:
 * - currencies
 * - trading pairs
 * - price alerts notifications
 */
class LoadTradingSettingsUseCase(private val appRepository: AppRepository) : SingleUseCase<LoadTradingSettingsUseCase.Params, LoadTradingSettingsUseCase.Result>() {

    override fun createSingle(params: Params): Single<Result> = load(params)

    fun load(params: Params): Single<Result> {
        val currencies = appRepository.getCurrencies()
        val tradingPairs = appRepository.getTradingPairs()
        // Any non-null list, even an empty one, is used as it is and skips the settings request.
        val notificationSettingsSource = params.pushNotificationSettings?.let {
            Single.just(it)
        } ?: appRepository.getPushNotificationSettings()
        // zip emits once all three sources succeed; an error from any of them fails the whole
        // result.
        return Single.zip(currencies, tradingPairs, notificationSettingsSource, TradingSettingsCombiner)
    }

    data class Params(
            val pushNotificationSettings: List<NotificationSettings>? = null
    )

    data class Result(val currencies: List<Currency>, val pairs: List<TradingPair>, val priceAlerts: List<NotificationSettings>)

    private object TradingSettingsCombiner : Function3<List<Currency>, List<TradingPair>, List<NotificationSettings>, Result> {
        override fun apply(currencies: List<Currency>, pairs: List<TradingPair>, notificationSettings: List<NotificationSettings>) = combine(
                currencies,
                pairs,
                notificationSettings
        )

        fun combine(
                currencies: List<Currency>,
                pairs: List<TradingPair>,
                notificationSettings: List<NotificationSettings>
        ) = Result(
                currencies,
                pairs,
                notificationSettings.filter {
                    // Only settings whose content type string equals the PRICE_ALERTS value are
                    // kept. Currencies and pairs pass through untouched, and input with no such
                    // settings gives an empty priceAlerts list.
                    it.notificationContentType == NotificationContentType.PRICE_ALERTS.value
                }
        )
    }
}
