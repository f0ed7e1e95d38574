/*
 * Fetches the currency list, narrows it to the currencies offered in settings, and picks the
 * counter currency from that narrowed list. The choice runs inside map, so the stored selection
 * and the default locale are read when the fetch emits, not when execute is called. If nothing
 * matches, two errors are logged and a default currency is used, so the Result's currency is never
 * null. Callers also get the narrowed list for reuse.
 */
package net.solrarel.data.useCase.domain

import app.core.CrashLogger
import io.reactivex.rxjava3.core.Single
import java.util.Locale
import logging.Timber2
import net.solrarel.data.model.local.CurrencyCode
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.CurrencyType
import net.solrarel.data.useCase.api.FetchWithRefreshFlag
import app.providers.SelectedCounterCurrencyProvider
import app.error.SingleUseCase

/**
 * Gets the counter currency selected by the user, falling back to the currency of the default locale and then to USD.
 */
class SelectedCurrencyUseCase(
    private val getCurrencies: FetchWithRefreshFlag,
    private val selectedCounterCurrencyProvider: SelectedCounterCurrencyProvider,
    private val crashLogger: CrashLogger,
) : SingleUseCase<SelectedCurrencyUseCase.Params, SelectedCurrencyUseCase.Result>() {

    override fun createSingle(params: Params) = execute(params)

    fun execute(params: Params): Single<Result> = getCurrencies.fetch(FetchWithRefreshFlag.FetchWithRefreshFlagParams())
        .map { currencies ->
            val selectedCurrencyCode = if (params.forceLocalCurrency) {
                ""
            } else {
                selectedCounterCurrencyProvider.currencyCode
            }
            val settingsCurrencies = filterCurrencies(currencies)
            // Null when the default locale's country is missing or not a supported ISO 3166 code.
            val defaultCurrencyCode = runCatching { java.util.Currency.getInstance(Locale.getDefault()).currencyCode }.getOrNull()
            val usdCurrencyCode = java.util.Currency.getInstance(Locale.US).currencyCode
            // Matching ignores case. For example, with no stored code and a German locale, EUR is
            // picked if it is in the filtered list, else USD. A stored code that is not in the
            // list skips both fallbacks and goes straight to the default.
            val currency = if (selectedCurrencyCode.isEmpty()) {
                settingsCurrencies.firstOrNull { currency ->
                    currency.code.equals(defaultCurrencyCode, ignoreCase = true)
                } ?: settingsCurrencies.firstOrNull { currency ->
                    currency.code.equals(usdCurrencyCode, ignoreCase = true)
                }
            } else {
                settingsCurrencies.firstOrNull { currency ->
                    currency.code.equals(selectedCurrencyCode, ignoreCase = true)
                }
            }
            Timber2.e("[app] selectedCurrency currency $currency")
            // The first log records the USD code and the second the comma-joined available codes,
            // showing why nothing matched.
            val setCurrency = currency ?: run {
                crashLogger.logError(
                    location = "Main",
                    event = "DefaultCurrency",
                    message = usdCurrencyCode,
                    Exception("Failed to initialize fiat currency"),
                )
                crashLogger.logError(
                    location = "Main",
                    event = "AvailableCurrencies",
                    message = settingsCurrencies.joinToString { it.code },
                    Exception("Failed to initialize fiat currency"),
                )
                Currency.createDefault()
            }
            Result(currency = setCurrency, settingsCurrencies = settingsCurrencies)
        }

    // Keeps the fiat currencies that can be deposited and withdrawn, followed by BTC if present.
    private fun filterCurrencies(currencies: List<Currency>): List<Currency> {
        val fiatCurrencies = currencies.filter { currency ->
            currency.type == CurrencyType.FIAT && currency.canDeposit && currency.canWithdraw
        }
        val cryptoCurrencies = currencies.filter { it.type == CurrencyType.CRYPTO }
        // Fiat currencies keep their input order. Only the first BTC match is appended, so BTC
        // appears at most once and always last.
        return mutableListOf<Currency>().apply {
            addAll(fiatCurrencies)
            cryptoCurrencies.firstOrNull {
                it.code.equals(CurrencyCode.BTC.value, ignoreCase = true)
            }?.let { add(it) }
        }
    }

    data class Params(val forceLocalCurrency: Boolean = false)

    data class Result(
        val currency: Currency,
        val settingsCurrencies: List<Currency>,
    )
}
