/*
 * Decides whether a currency-conversion disclaimer shows and builds its text. buildDisclaimerInfo
 * applies the visibility rule and fills one localized template. Both steps branch on the app type,
 * read from appTypeProvider on each call. The two results come back together in a
 * ConvertDisclaimerInfo.
 */
package net.solrarel.common.deposit.fiat

import app.providers.AppTypeProvider
import app.resources.DefaultResourceKey
import app.resources.ResourceKey
import app.resources.ResourceMapper
import net.solrarel.data.model.local.CurrencyCode
import app.files.ScreenContext as ResourceProvider
import net.solrarel.data.di.interceptors.AppType

class ConvertDisclaimerProvider(
    private val resourceMediator: ResourceMapper<ResourceKey>,
    private val resourceProvider: ResourceProvider,
    private val appTypeProvider: AppTypeProvider,
) {

    fun buildDisclaimerInfo(
        baseCurrency: String,
        appCurrency: String,
        walletCurrency: String?,
    ): ConvertDisclaimerInfo {
        val shouldShow = shouldShowDisclaimer(baseCurrency, walletCurrency)
        val description = formatDisclaimerText(appCurrency, walletCurrency)
        return ConvertDisclaimerInfo(shouldShow, description)
    }

    private fun shouldShowDisclaimer(baseCurrencyTicker: String, walletCurrency: String?): Boolean {
        return when (appTypeProvider.appType) {
            AppType.SIMPLE -> {
                // In SIMPLE mode only an AUD, CHF or NOK base currency shows it, compared
                // case-insensitively, and the wallet currency is ignored; for example "aud" shows
                // and "EUR" does not.
                baseCurrencyTicker.equals(CurrencyCode.AUD.value, ignoreCase = true) ||
                    baseCurrencyTicker.equals(CurrencyCode.CHF.value, ignoreCase = true) ||
                    baseCurrencyTicker.equals(CurrencyCode.NOK.value, ignoreCase = true)
            }
            AppType.ADVANCED -> {
                // In ADVANCED mode it shows whenever the base differs from the wallet currency; a
                // null walletCurrency never matches, so it shows.
                !baseCurrencyTicker.equals(walletCurrency, ignoreCase = true)
            }
        }
    }

    private fun formatDisclaimerText(transactionCurrency: String, walletCurrency: String?): String {
        val disclaimerTextTmpl = resourceProvider.getString(
            resourceMediator.resolveMessage(DefaultResourceKey),
        )
        // The template gets one argument: appCurrency in SIMPLE mode, walletCurrency otherwise.
        return String.format(
            disclaimerTextTmpl,
            if (appTypeProvider.appType == AppType.SIMPLE) {
                transactionCurrency
            } else {
                walletCurrency
            },
        )
    }

    data class ConvertDisclaimerInfo(
        val visible: Boolean,
        val text: String,
    )
}
