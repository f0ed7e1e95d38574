/*
 * Gathers the details an earn entry screen needs and combines them into one result.
 * loadEntryDetails builds five reactive sources: the currency list, the earn options, an available
 * amount, the public tickers and the app's counter currency. The action decides where the amount
 * comes from. When adding, it is the main account's available balance. When removing, it is the
 * earn available balance. EntryDetailsZipper then joins the five values, picking the matching earn
 * option, both currencies and the price ticker.
 */
package net.solrarel.commondomain.usecase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function5
import java.math.BigDecimal
import java.math.RoundingMode
import net.solrarel.commondomain.model.EarnEntryAction
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.Ticker
import net.solrarel.data.model.remote.account.response.AccountType
import net.solrarel.data.model.remote.earn.EarnAvailableBalance
import net.solrarel.data.model.remote.earn.EarnOption
import net.solrarel.data.model.remote.earn.EarnType
import net.solrarel.data.model.remote.earn.TermType
import net.solrarel.data.useCase.api.FetchWithRefreshFlag
import net.solrarel.data.useCase.api.GetBalanceAccount
import net.solrarel.data.useCase.api.GetTickersUseCase
import net.solrarel.data.useCase.api.staking.GetEarnOptionsUseCase
import net.solrarel.data.useCase.domain.CounterCurrencyUseCase

/**
 * createSingle only delegates to loadEntryDetails, so both entry points give the same Single.
 */
class EarnEntryDetailsUseCase(
    private val appRepository: AppRepository,
    private val getCurrencies: FetchWithRefreshFlag,
    private val getEarnOptions: GetEarnOptionsUseCase,
    private val getTickersPublic: GetTickersUseCase,
    private val getAppCurrency: CounterCurrencyUseCase,
    private val getBalancesForAccountId: GetBalanceAccount,
) : SingleUseCase<EarnEntryDetailsUseCase.EarnEntryParams, EarnEntryDetailsUseCase.EarnEntryResult>() {
    /**
     * The currency code is matched ignoring case everywhere below, and earnAction only selects the
     * balance source.
     */
    data class EarnEntryParams(
        val currencyCode: String,
        val earnType: EarnType,
        val termType: TermType,
        val earnAction: EarnEntryAction,
    ) {
        override fun toString(): String =
            "Params(currencyCode=$currencyCode, earnType=$earnType, termType=$termType, earnAction=$earnAction)"
    }

    data class EarnEntryResult(
        val currency: Currency,
        val counterCurrency: Currency,
        val earnOption: EarnOption,
        val decimals: Int,
        val balance: BigDecimal,
        val price: BigDecimal?,
    ) {
        override fun toString(): String =
            "Result(currency=$currency, counterCurrency=$counterCurrency, earnOption=$earnOption, " +
                "decimals=$decimals, balance=$balance, price=$price)"
    }

    override fun createSingle(params: EarnEntryParams): Single<EarnEntryResult> =
        loadEntryDetails(params)

    /**
     * Builds the sources without subscribing to them, and returns a Single that emits once all
     * five have emitted.
     */
    fun loadEntryDetails(params: EarnEntryParams): Single<EarnEntryResult> {
        val earnBalance = appRepository
            .getEarnAvailableBalance(
                currency = params.currencyCode,
                earnType = params.earnType,
                termType = params.termType,
            )
        val currencies = getCurrencies.fetch(FetchWithRefreshFlag.Params())
        val earnOptions = getEarnOptions.fetchEarnOptions(GetEarnOptionsUseCase.EarnOptionsParams(params.currencyCode))
        // Asks for the main account's balances with a forced refresh.
        val balances = getBalancesForAccountId
            .fetchBalanceAccount(
                GetBalanceAccount.Params(
                    accountId = AccountType.MAIN.value,
                    forceRefreshBalances = true
                )
            )
        // Only the branch picked here is passed to the zip, so the Single from the other branch is
        // built but not used.
        val earnAvailableBalance = when (params.earnAction) {
            EarnEntryAction.ADD -> balances
                .map(CurrencyBalanceMapper(params))

            EarnEntryAction.REMOVE -> earnBalance
                .map(EarnAvailableBalanceMapper)
        }

        val appCurrency = getAppCurrency.fetchCounterCurrency(Unit)

        // The zip emits one EarnEntryResult when every source succeeds, and an error from any
        // source becomes the result's error.
        return Single.zip(
            currencies,
            earnOptions,
            earnAvailableBalance,
            getTickersPublic.fetch(GetTickersUseCase.GetTickersParams(retry = true)),
            appCurrency,
            EntryDetailsZipper(params)
        )
    }

    private class EntryDetailsZipper(private val params: EarnEntryParams) :
        Function5<List<Currency>, GetEarnOptionsUseCase.EarnOptionsResult, BigDecimal, List<Ticker>, CounterCurrencyUseCase.CounterCurrencyResult, EarnEntryResult> {
        override fun apply(
            currencies: List<Currency>,
            earnOptionsResult: GetEarnOptionsUseCase.EarnOptionsResult,
            amount: BigDecimal,
            tickers: List<Ticker>,
            appCurrency: CounterCurrencyUseCase.CounterCurrencyResult
        ): EarnEntryResult {
            // The earn option must match both the currency and the earn type. Without a match, !!
            // throws, which fails the Single.
            val earnOptions = earnOptionsResult.earnOptions.options
            val earnOption = earnOptions.firstOrNull {
                it.currency.equals(params.currencyCode, true) && it.type == params.earnType
            }!!
            val networkCurrency = appCurrency.currency
            // Both currencies must be in the list, or the same throw ends the zip with an error.
            val fromCurrency = currencies.firstOrNull { it.code.equals(params.currencyCode, true) }!!
            val toCurrency = currencies.firstOrNull { it.code.equals(networkCurrency, true) }!!
            // For example, currency code "btc" and counter currency "EUR" give "btcEUR", which
            // matches a ticker pair "BTCEUR" because the comparison ignores case.
            val pair = params.currencyCode + networkCurrency

            val selectedTicker = tickers.firstOrNull { ticker -> ticker.pair.equals(pair, true) }

            return EarnEntryResult(
                currency = fromCurrency,
                counterCurrency = toCurrency,
                earnOption = earnOption,
                decimals = earnOption.allowedDecimalPlaces,
                balance = amount.setScale(earnOption.allowedDecimalPlaces, RoundingMode.DOWN),
                price = selectedTicker?.last ?: BigDecimal.ZERO,
            )
        }
    }

    /**
     * Picks the available amount of the requested currency from the main account. A currency
     * missing from the balances yields zero instead of an error.
     */
    private class CurrencyBalanceMapper(private val params: EarnEntryParams) : Function<GetBalanceAccount.Result, BigDecimal> {
        override fun apply(balancesResult: GetBalanceAccount.Result): BigDecimal {
            val balance = balancesResult.balanceAccount.balances.firstOrNull {
                it.code.equals(params.currencyCode, ignoreCase = true)
            }
            return balance?.available ?: BigDecimal.ZERO
        }
    }

    /**
     * Used for removal, it passes the earn available balance through unchanged.
     */
    private object EarnAvailableBalanceMapper : Function<EarnAvailableBalance, BigDecimal> {
        override fun apply(earnBalance: EarnAvailableBalance): BigDecimal =
            earnBalance.availableBalance
    }
}
