/*
 * Loads trading pairs and currencies together and picks the main counter currency from them.
 * createSingle zips the two source Singles, so an error from either fails the whole result, and
 * the zipper calls chooseMainCurrency on the currency list. That method narrows the list to fiat
 * plus BTC. It then matches the stored preference or, when none is stored, the locale's currency
 * and then USD. When nothing matches it reports two errors and builds a USD currency itself, so a
 * Result always carries a selected currency.
 */
package net.solrarel.appdomain.useCase

import app.core.CrashLogger
import app.providers.SelectedCounterCurrencyProvider
import app.error.SingleUseCase
import app.core.data.usecase.impl.GetCurrencies
import app.core.data.usecase.impl.GetTradingPairs
import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal
import net.solrarel.data.model.local.CurrencyCode
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.CurrencyType
import net.solrarel.data.model.remote.TradingPair
import timber.log.Timber

class GetMainModel(
    private val getTradingPairs: GetTradingPairs,
    private val getCurrencies: GetCurrencies,
    private val selectedCounterCurrencyProvider: SelectedCounterCurrencyProvider,
    private val crashLogger: CrashLogger
) : SingleUseCase<Unit, GetMainModel.Result>() {

    data class Result(
        val tradingPairs: List<TradingPair>,
        val currencies: List<Currency>,
        val selectedCurrency: Currency
    )

    /**
     * Fiat entries keep their source order. At most one BTC entry, the first crypto whose code
     * matches ignoring case, is appended after them, and every other crypto is dropped.
     */
    private fun getFiatAndBtcCurrencies(currencies: List<Currency>): List<Currency> {
        val fiatCurrencies = currencies.filter { it.type == CurrencyType.FIAT }
        val cryptoCurrencies = currencies.filter { it.type == CurrencyType.CRYPTO }

        val fiatAndBtcCurrencies: MutableList<Currency> = mutableListOf()
        fiatAndBtcCurrencies.addAll(fiatCurrencies)

        // add BTC
        val btcCurrency = cryptoCurrencies.firstOrNull { it.code.equals(CurrencyCode.BTC.value, true) }
        if (btcCurrency != null) {
            fiatAndBtcCurrencies.add(btcCurrency)
        }

        return fiatAndBtcCurrencies
    }

    private fun chooseMainCurrency(allCurrencies: List<Currency>): Currency {
        val preferredCode = selectedCounterCurrencyProvider.currencyCode
        val currencies = getFiatAndBtcCurrencies(allCurrencies)
        // Null when the default locale's country is missing or not a supported ISO 3166 code; the
        // preference or USD is used instead.
        val defaultCodeLocale = runCatching {
            java.util.Currency.getInstance(java.util.Locale.getDefault()).currencyCode
        }.getOrNull()
        val defaultCodeUsd = java.util.Currency.getInstance(java.util.Locale.US).currencyCode

        // An empty code means no preference is stored. Example: with no preference and a de-DE
        // default locale the code is EUR; if the list lacks EUR, the USD entry is taken. A stored
        // code with no match skips the locale and USD lookups and goes straight to the built
        // fallback.
        val mainCurrency = if (preferredCode.isEmpty()) {
            // find one to be used by default
            // priority is with the currency related to the device's default locale
            // otherwise USD
            currencies.firstOrNull { it.code.equals(defaultCodeLocale, true) } ?:
            currencies.firstOrNull { it.code.equals(defaultCodeUsd, true) }
        } else {
            // use the selected counter currency
            currencies.firstOrNull { it.code.equals(preferredCode, true) }
        }

        Timber.e("[app] main currencies $allCurrencies")
        Timber.e("[app] main currency $mainCurrency")

        // The fallback is built from the JDK's USD data with fixed decimals of 2 and deposit and
        // withdraw enabled, not from any server entry.
        return mainCurrency
            ?: kotlin.run {
                // report the failure and fall back to USD
                crashLogger.logError("Main", "DefaultCurrency", defaultCodeUsd, Exception("Failed to initialize fiat currency"))
                crashLogger.logError("Main", "AvailableCurrencies", currencies.joinToString { it.code }, Exception("Failed to initialize fiat currency"))
                val defaultCurrencyInfo = java.util.Currency.getInstance(java.util.Locale.US)
                Currency(
                    defaultCurrencyInfo.currencyCode,
                    defaultCurrencyInfo.displayName,
                    CurrencyType.FIAT,
                    defaultCurrencyInfo.symbol,
                    decimals = 2,
                    withdrawalDecimals = 2,
                    tradingFeeDecimals = 2,
                    logo = "",
                    tags = emptyList(),
                    withdrawalDisclaimer = null,
                    minWithdrawalAmount = BigDecimal.ZERO,
                    _canDeposit = true,
                    _canWithdraw = true,
                    depositDisclaimer = null,
                    supportedChainTypes = emptyList(),
                    depositAddressUniquenessDisclaimer = null
                )
            }
    }

    override fun createSingle(params: Unit): Single<GetMainModel.Result> {
        return Single.zip(
            getTradingPairs.execute(GetTradingPairs.Params()),
            getCurrencies.execute(GetCurrencies.Params()),
            { pairs, currencies -> Result(pairs, currencies, chooseMainCurrency(currencies)) }
        )
    }
}
