/*
 * Turns off one price alert, then gathers currencies and trading pairs alongside the updated
 * notification settings. The update call runs first, and its response body becomes the settings
 * list. A flatMap hands that list to a zip of the currency and pair sources, and the zip's
 * combiner keeps only price-alert settings in the result. An error from the update, from either
 * fetch or from the zip ends the returned Single with that error.
 */
package net.solrarel.commondomain.usecase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.model.remote.notifications.NotificationContentType
import net.solrarel.data.model.remote.notifications.NotificationSettings
import net.solrarel.data.model.remote.notifications.UpdatePriceAlert

class DisablePriceAlertUseCase(
    private val appRepository: AppRepository
) : SingleUseCase<DisablePriceAlertUseCase.DisablePriceAlertParams, DisablePriceAlertUseCase.DisablePriceAlertResult>() {

    override fun createSingle(params: DisablePriceAlertParams): Single<DisablePriceAlertResult> {
        return disablePriceAlert(params)
    }

    fun disablePriceAlert(params: DisablePriceAlertParams): Single<DisablePriceAlertResult> {
        // Both sources are only built here; the zip subscribes to them after the update has
        // emitted, so neither is subscribed if the update fails.
        val currenciesSingle = appRepository.getCurrencies()
        val pairsSingle = appRepository.getTradingPairs()

        // Sends UpdatePriceAlert(false) for attributeId and unwraps the response's data field,
        // which is the settings list the flatMap step receives.
        return appRepository.updatePriceAlert(params.attributeId, UpdatePriceAlert(false)).map { it.data }
            .flatMap(ZipCurrenciesAndPairsFunction(currenciesSingle, pairsSingle))
    }

    data class DisablePriceAlertParams(
        val attributeId: String
    ) {
        override fun toString(): String = "Params(attributeId=$attributeId)"
    }

    data class DisablePriceAlertResult(
        val currencies: List<Currency>,
        val pairs: List<TradingPair>,
        val priceAlerts: List<NotificationSettings>
    ) {
        override fun toString(): String =
            "Result(currencies=$currencies, pairs=$pairs, priceAlerts=$priceAlerts)"
    }

    private class ZipCurrenciesAndPairsFunction(
        private val currenciesSingle: Single<List<Currency>>,
        private val tradingPairsSingle: Single<List<TradingPair>>
    ) : Function<List<NotificationSettings>, SingleSource<DisablePriceAlertResult>> {

        override fun apply(
            t: List<NotificationSettings>
        ): SingleSource<DisablePriceAlertResult> {
            return zipWithSettings(t)
        }

        fun zipWithSettings(
            settings: List<NotificationSettings>
        ): SingleSource<DisablePriceAlertResult> {
            // Single.zip waits for both lists and calls the combiner once; the settings captured
            // by this call ride along in the combiner instance.
            return Single.zip(currenciesSingle, tradingPairsSingle, ZipWithPriceAlertsFunction(settings))
        }

        private class ZipWithPriceAlertsFunction(
            private val settings: List<NotificationSettings>
        ) : BiFunction<List<Currency>, List<TradingPair>, DisablePriceAlertResult> {

            override fun apply(
                t1: List<Currency>,
                t2: List<TradingPair>
            ): DisablePriceAlertResult {
                return buildResult(t1, t2)
            }

            fun buildResult(
                currencies: List<Currency>,
                tradingPairs: List<TradingPair>
            ): DisablePriceAlertResult {
                // Currencies and pairs pass through unchanged, and only settings whose content
                // type equals the PRICE_ALERTS value are kept. Three settings with one price-alert
                // entry yield a one-element priceAlerts list, and with none the list is empty.
                return DisablePriceAlertResult(
                    currencies,
                    tradingPairs,
                    settings.filter {
                        it.notificationContentType == NotificationContentType.PRICE_ALERTS.value
                    }
                )
            }
        }
    }
}
