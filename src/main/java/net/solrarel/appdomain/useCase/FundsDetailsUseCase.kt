/*
 * Gathers the data for one currency in one account and returns it as a single Result. Six Singles
 * are built: user info, the base currency's balance, the currency list, the default currency, earn
 * options and trading pairs. They are zipped so the zipper sees all results at once. The account
 * value decides where the balance comes from: the TOTAL value reads total balances, and any other
 * value is passed on as an account id. If any source fails, or any required lookup finds no match,
 * the whole Single errors.
 */
package net.solrarel.appdomain.useCase

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function6
import java.math.BigDecimal
import logging.Timber2
import net.solrarel.data.model.remote.Balance
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.LogoSize
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.model.remote.account.response.AccountType
import net.solrarel.data.useCase.api.FetchBalancesUseCase
import net.solrarel.data.useCase.api.FetchWithRefreshFlag
import net.solrarel.data.useCase.api.GetBalanceAccount
import net.solrarel.data.useCase.api.GetUserInfoUseCase
import net.solrarel.data.useCase.api.RefreshableFetchUseCase
import net.solrarel.data.useCase.api.staking.GetEarnOptionsUseCase
import net.solrarel.data.useCase.domain.SelectedCurrencyUseCase
import app.providers.SelectedCounterCurrencyProvider
import app.error.SingleUseCase

@Suppress("LongParameterList")
class FundsDetailsUseCase(
    private val getUserInfo: GetUserInfoUseCase,
    private val getBalancesForAccountId: GetBalanceAccount,
    private val getTotalBalances: FetchBalancesUseCase,
    private val getCurrencies: FetchWithRefreshFlag,
    private val getDefaultCurrency: SelectedCurrencyUseCase,
    private val selectedCounterCurrencyProvider: SelectedCounterCurrencyProvider,
    private val getEarnOptions: GetEarnOptionsUseCase,
    private val getTradingPairs: RefreshableFetchUseCase
) : SingleUseCase<FundsDetailsUseCase.Params, FundsDetailsUseCase.Result>() {

    override fun createSingle(params: Params): Single<Result> {
        return loadFundsDetails(params)
    }

    /**
     * Only assembles the sources; nothing is fetched until the returned Single is subscribed. Zip
     * then subscribes to every source and emits once all six succeed. The counter currency code is
     * read once and shared by the balance, earn-options and zipper steps so they all use the same
     * value.
     */
    fun loadFundsDetails(params: Params): Single<Result> {
        val fetchedCurrencies = getCurrencies.fetch(FetchWithRefreshFlag.FetchWithRefreshFlagParams())
        val getUserInfoUseCase = getUserInfo.fetchUserInfo(GetUserInfoUseCase.Params())

        val counterCurrency = selectedCounterCurrencyProvider.currencyCode

        // Example: account equal to AccountType.TOTAL.value takes the totals path, while something
        // like "abc" is sent to fetchBalanceAccount as the account id.
        val balances = when (params.account) {
            AccountType.TOTAL.value -> {
                getTotalBalances.doExecute(FetchBalancesUseCase.FetchBalancesParams(counterCurrency, true))
                    .map(TotalBalanceMapper(params))
            }
            else -> {
                getBalancesForAccountId.fetchBalanceAccount(
                    GetBalanceAccount.Params(counterCurrency, params.account, true)
                ).map(BalanceMapper(params))
            }
        }
        // Zip passes results to FundsDetailsZipper in this argument order, so the order must match
        // its t1..t6 types.
        return Single.zip(
            getUserInfoUseCase,
            balances,
            fetchedCurrencies,
            getDefaultCurrency.execute(SelectedCurrencyUseCase.Params(true)),
            getEarnOptions.fetchEarnOptions(GetEarnOptionsUseCase.EarnOptionsParams(counterCurrency)),
            getTradingPairs.doExecute(RefreshableFetchUseCase.RefreshableFetchParams()),
            FundsDetailsZipper(params, counterCurrency)
        )
    }

    /**
     * Reduces an account's balance list to the first entry whose code equals params.base exactly
     * (case-sensitive). If none matches, !! throws inside map and the Single errors.
     */
    private class BalanceMapper(private val params: Params) : Function<GetBalanceAccount.Result, Balance> {
        override fun apply(it: GetBalanceAccount.Result): Balance {
            return findBalance(it)
        }

        private fun findBalance(it: GetBalanceAccount.Result) =
            it.balanceAccount.balances.firstOrNull { currentBalance ->
                currentBalance.code == params.base
            }!!
    }

    /**
     * Same lookup as BalanceMapper but over the totals list. A missing base code also ends in an
     * error of the Single.
     */
    private class TotalBalanceMapper(private val params: Params) :
        Function<FetchBalancesUseCase.FetchBalancesResult, Balance> {
        override fun apply(it: FetchBalancesUseCase.FetchBalancesResult): Balance {
            return findBalance(it)
        }

        private fun findBalance(it: FetchBalancesUseCase.FetchBalancesResult): Balance {
            return it.balances.totalBalances.firstOrNull { currentBalance ->
                currentBalance.code == params.base
            }!!
        }
    }

    /**
     * account is either the TOTAL value or an account id; base is the currency code to show.
     */
    @Suppress("DataClassShouldBeImmutable")
    data class Params(
        val account: String,
        val base: String
    )

    /**
     * Flattened view for one currency. The withdraw and deposit flags come straight from the base
     * Currency, and the earn fields are null when no earn option matches.
     */
    @Suppress("DataClassShouldBeImmutable", "LongParameterList")
    data class Result(
        val balance: Balance?,
        val baseCurrency: Currency,
        val counterCurrency: Currency,
        val userInfo: UserInfo,
        val isWithdrawEnabled: Boolean,
        val isDepositEnabled: Boolean,
        val isEarnEnabled: Boolean,
        val defaultCurrency: Currency,
        val annualReward: String?,
        val earnCurrencyIconUrl: String?,
        val earnCurrencyCode: String?,
        val earningAmount: BigDecimal?,
        val isManagedUser: Boolean,
        val tradingPairs: List<TradingPair>
    )

    /**
     * Holds the request and the counter code captured when the Single was built, because the zip
     * callback receives only the fetched results.
     */
    private class FundsDetailsZipper(
        private val params: Params,
        private val selectedCounterCurrency: String
    ) : Function6<UserInfo, Balance, List<Currency>, SelectedCurrencyUseCase.Result, GetEarnOptionsUseCase.EarnOptionsResult, List<TradingPair>, Result> {
        override fun apply(
            t1: UserInfo,
            t2: Balance,
            t3: List<Currency>,
            t4: SelectedCurrencyUseCase.Result,
            t5: GetEarnOptionsUseCase.EarnOptionsResult,
            t6: List<TradingPair>
        ): Result {
            return combine(t1, t2, t3, t4, t5, t6)
        }

        @Suppress("LongParameterList")
        private fun combine(
            userInfo: UserInfo,
            balance: Balance,
            currencies: List<Currency>,
            defaultCurrencyResult: SelectedCurrencyUseCase.Result,
            earnOptionsResult: GetEarnOptionsUseCase.EarnOptionsResult,
            tradingPairs: List<TradingPair>
        ): Result {
            // Matches ignoring case, so "btc" finds "BTC". If the list lacks the code, !! throws
            // and the zipped Single errors. The counter lookup below works the same way.
            val baseCurrency = currencies.firstOrNull { currency ->
                currency.code.equals(params.base, true)
            }!!
            val counterCurrency = currencies.firstOrNull { currency ->
                currency.code.equals(selectedCounterCurrency, true)
            }!!
            Timber2.e("[app] myfunds details base:${params.base} counter:$selectedCounterCurrency")
            val currencyCode = baseCurrency.code
            // Earn matching uses exact equality with the resolved code. earnOption is the first
            // match, and earningAmount sums every match starting from zero. Example: options
            // earning 1.5 and 0.5 give 2.0, and no match gives 0.
            val earnOption = earnOptionsResult.earnOptions.options.firstOrNull{option -> option.currency == currencyCode}
            val earningAmount = earnOptionsResult.earnOptions.options
                .filter{option -> option.currency == currencyCode}
                .map{it.earningAmount}
                .fold(BigDecimal.ZERO, BigDecimal::add)
            // True only when the user flag is on and at least one option exists for this currency.
            val isEarnEnabled = userInfo.isEarnEnabled and (earnOption != null)
            // Exact match on the resolved code, so this finds at least baseCurrency itself; the
            // icon is null only if getLogo returns null.
            val currencyLogo = currencies.firstOrNull(){currency -> currency.code ==  currencyCode}
            val earnCurrencyIconUrl = currencyLogo?.getLogo(LogoSize.EXTRA_LARGE)
            // Arguments are positional and must follow Result's field order. earnCurrencyCode is
            // the base code even when no earn option exists.
            return Result(
                balance,
                baseCurrency,
                counterCurrency,
                userInfo,
                baseCurrency.canWithdraw,
                baseCurrency.canDeposit,
                isEarnEnabled,
                defaultCurrencyResult.currency,
                earnOption?.annualYieldInPercent,
                earnCurrencyIconUrl ,
                baseCurrency.code,
                earningAmount,
                userInfo.isManagedUser,
                tradingPairs
            )
        }
    }
}
