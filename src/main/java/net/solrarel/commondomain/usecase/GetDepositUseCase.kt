/*
 * Assembles the state for the fiat deposit screen as one RxJava Single. loadDepositFiatInfo first
 * asks for a deposit in process, and zipDepositData runs only when that lookup returns null data.
 * zipDepositData fires six requests together and combines them into a Result. In the other branch,
 * just the deposit limit is fetched and every other field of Result gets an empty, zero or false
 * default. The two currency codes in Params pass straight into Result, and the wallet code also
 * selects the balance and the logo.
 */
package net.solrarel.commondomain.usecase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.LogoSize
import net.solrarel.data.model.remote.UserCountry
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.model.remote.account.response.AccountType
import net.solrarel.data.model.remote.deposit.response.DepositFiatCurrency
import net.solrarel.data.model.remote.deposit.response.DepositFiatInfo
import net.solrarel.data.model.remote.deposit.response.DepositFiatLimit
import net.solrarel.data.useCase.api.FetchWithRefreshFlag
import net.solrarel.data.useCase.api.GetBalanceAccount
import net.solrarel.data.useCase.api.GetDepositFiatCurrenciesUseCase
import net.solrarel.data.useCase.api.GetDepositFiatLimitUseCase
import net.solrarel.data.useCase.api.GetFiatDepositInfo
import net.solrarel.data.useCase.api.GetUserInfoUseCase
import net.solrarel.data.useCase.api.usercountries.GetUserCountriesUseCase
import net.solrarel.data.useCase.api.usercountries.UserCountriesQueryParams

/**
 * Loads the data for the fiat deposit flow. If a deposit is already in progress,
 * only that deposit and the deposit limit are returned.
 */
class DepositFiatInfoUseCase(
    private val getDepositFiatInProcess: GetFiatDepositInfo,
    private val getCurrencies: FetchWithRefreshFlag,
    private val getDepositsFiatCurrencies: GetDepositFiatCurrenciesUseCase,
    private val getUserCountries: GetUserCountriesUseCase,
    private val getUserInfo: GetUserInfoUseCase,
    private val getBalancesForAccountId: GetBalanceAccount,
    private val getDepositFiatLimit: GetDepositFiatLimitUseCase,
) :
    SingleUseCase<DepositFiatInfoUseCase.Params, DepositFiatInfoUseCase.Result>() {

    /**
     * Both codes are copied unchanged into Result. walletCurrencyCode also picks the main-account
     * balance entry and the logo, while depositCurrencyCode only comes back as userCurrencyCode.
     */
    data class Params(
        val depositCurrencyCode: String,
        val walletCurrencyCode: String,
    )

    /**
     * @param currencies Currency List
     */
    data class Result(
        val depositInProgress: DepositFiatInfo?,
        val currencies: List<Currency>,
        val depositFiatCurrencies: List<DepositFiatCurrency>,
        val userCountries: List<UserCountry>,
        val userInfo: UserInfo?,
        val walletBalance: BigDecimal,
        val walletIconUrl: String,
        val enableSepaDeposit: Boolean,
        val userCurrencyCode: String,
        val walletCurrencyCode: String,
        val isTierLevelOne: Boolean,
        val depositFiatLimit: DepositFiatLimit,
    )

    /**
     * Delegates to loadDepositFiatInfo, so subscribing through either gives the same behaviour.
     */
    override fun createSingle(params: Params): Single<Result> =
        loadDepositFiatInfo(params)

    /**
     * Builds the full Result for the case with no deposit in process. Single.zip subscribes to all
     * six sources and emits once each has succeeded. An error from any one of them fails the
     * combined Single, so no partial Result is ever produced.
     */
    private fun zipDepositData(params: Params): Single<Result> {
        val currenciesSingle = getCurrencies.fetch(FetchWithRefreshFlag.FetchWithRefreshFlagParams())
        val depositFiatCurrencies =
            getDepositsFiatCurrencies.fetchDepositFiatCurrencies(GetDepositFiatCurrenciesUseCase.Params())
        val depositFiatCountries =
            getUserCountries.fetchUserCountries(GetUserCountriesUseCase.UserCountriesParams(
                sortByName = true,
                UserCountriesQueryParams()
            ))
        val userInfo = getUserInfo.fetchUserInfo(GetUserInfoUseCase.Params())
        /**
         * Only the MAIN account is requested, with the wallet currency code as counter; the
         * matching balance entry is picked inside the zip below.
         */
        val balance = getBalancesForAccountId.fetchBalanceAccount(
            GetBalanceAccount.Params(
                counter = params.walletCurrencyCode,
                accountId = AccountType.MAIN.value,
            )
        )
        /**
         * The same limit use case is also called in the in-process branch of loadDepositFiatInfo,
         * so every Result carries a limit.
         */
        val depositFiatLimit = getDepositFiatLimit.doExecute(Unit)

        return Single.zip(
            currenciesSingle,
            depositFiatCurrencies,
            depositFiatCountries,
            userInfo,
            balance,
            depositFiatLimit
        ) { currenciesResult,
            depositFiatCurrenciesResult,
            userCountriesResult,
            userInfoResult,
            balancesResult,
            depositFiatLimitResult->
            val balances = balancesResult.balanceAccount.balances
            // Currency codes are matched ignoring case, so "eur" finds "EUR". If the main account
            // has no entry for the wallet currency, the balance is zero.
            val availableBalance = balances.firstOrNull {
                it.code.equals(params.walletCurrencyCode, ignoreCase = true)
            }?.available ?: BigDecimal.ZERO
            // depositInProgress is null on this path because zipDepositData is reached only when
            // the in-process lookup had no data. The SEPA and tier flags are copied straight from
            // the fetched user info.
            return@zip Result(
                depositInProgress = null,
                currencies = currenciesResult,
                depositFiatCurrencies = depositFiatCurrenciesResult.data,
                userCountries = userCountriesResult,
                userInfo = userInfoResult,
                walletBalance = availableBalance,
                walletIconUrl = findCurrencyLogo(currenciesResult, params.walletCurrencyCode),
                enableSepaDeposit = userInfoResult.isSepaDepositEnabled,
                userCurrencyCode = params.depositCurrencyCode,
                walletCurrencyCode = params.walletCurrencyCode,
                isTierLevelOne = userInfoResult.isTierLevelOne,
                depositFiatLimit = depositFiatLimitResult.data
            )
        }
    }

    /**
     * Returns the large logo of the first currency whose code matches ignoring case, so "btc"
     * finds "BTC". If the list is empty or nothing matches, the result is an empty string.
     */
    private fun findCurrencyLogo(currencies: List<Currency>, walletCurrencyCode: String): String {
        return currencies.firstOrNull {
            it.code.equals(walletCurrencyCode, ignoreCase = true)
        }?.getLogo(LogoSize.LARGE) ?: ""
    }

    /**
     * The in-process lookup runs first and flatMap waits for it, so the other requests start only
     * after it succeeds. If it fails, none of them run and its error is passed on.
     */
    fun loadDepositFiatInfo(params: Params): Single<Result> =
        getDepositFiatInProcess.createSingle(GetFiatDepositInfo.Params()).flatMap {
            if (it.data == null) {
                zipDepositData(params)
            } else {
                // With a deposit in process, only the limit is fetched. The lists are empty, the
                // balance is zero, the icon URL is empty and both flags are false. Callers tell
                // this reduced Result apart by a non-null depositInProgress.
                getDepositFiatLimit.doExecute(Unit).map { depositFiatLimit ->
                    Result(
                        depositInProgress = it.data,
                        currencies = emptyList(),
                        depositFiatCurrencies = emptyList(),
                        userCountries = emptyList(),
                        userInfo = null,
                        walletBalance = BigDecimal.ZERO,
                        walletIconUrl = "",
                        enableSepaDeposit = false,
                        userCurrencyCode = params.depositCurrencyCode,
                        walletCurrencyCode = params.walletCurrencyCode,
                        isTierLevelOne = false,
                        depositFiatLimit = depositFiatLimit.data
                    )
                }
            }
        }
}
