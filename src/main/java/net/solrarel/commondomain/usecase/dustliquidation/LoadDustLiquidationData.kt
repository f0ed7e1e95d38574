/*
 * Assembles the selected counter currency and the list of dust-eligible currencies, each enriched
 * with a name and a logo. User info is fetched first, and flatMap then hands it to
 * ZipWithUserCurrency. That class resolves the selected code, either the one passed in or one
 * derived from the user's company entity, and zips the full currency list with the dust-eligible
 * codes. CombineCurrencies matches codes without regard to case, and a failure in any of the three
 * sources fails the whole Single.
 */
package net.solrarel.commondomain.usecase.dustliquidation

import app.captcha.CaptchaCurrencyMapper
import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import net.solrarel.commondomain.model.DustLiquidationCurrencyItem
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.LogoSize
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.useCase.api.FetchWithRefreshFlag
import net.solrarel.data.useCase.api.GetUserInfoUseCase

class LoadDustLiquidationData(
    private val getCurrencies: FetchWithRefreshFlag,
    private val getUserInfo: GetUserInfoUseCase,
    private val getDustLiquidationCurrencies: LoadDustLiquidationCurrencies
) : SingleUseCase<LoadDustLiquidationData.LoadParams, LoadDustLiquidationData.LoadResult>() {

    fun load(params: LoadParams): Single<LoadResult> {
        // Both Singles are created before user info is known and passed to ZipWithUserCurrency,
        // which only combines them after the user info Single succeeds.
        val currenciesSingle = getCurrencies.fetch(FetchWithRefreshFlag.Params(true))
        val dustLiquidationCurrenciesSingle = getDustLiquidationCurrencies.load(params = Unit)

        return getUserInfo.fetchUserInfo(GetUserInfoUseCase.Params())
            .flatMap(ZipWithUserCurrency(params, currenciesSingle, dustLiquidationCurrenciesSingle)::resolveCurrencies)
    }

    override fun createSingle(params: LoadParams): Single<LoadResult> {
        return load(params)
    }

    data class LoadParams(
        val selectedCurrencyCode: String?
    )

    data class LoadResult(
        val selectedCounterCurrency: Currency,
        val availableCurrencies: List<DustLiquidationCurrencyItem>
    )

    /**
     * Captures the params and both Singles so that resolveCurrencies can serve as a method
     * reference in flatMap.
     */
    private class ZipWithUserCurrency(
        private val params: LoadParams,
        private val currenciesSingle: Single<List<Currency>>,
        private val dustLiquidationCurrenciesSingle: Single<LoadDustLiquidationCurrencies.CurrenciesResult>
    ) {

        fun resolveCurrencies(userInfoResult: UserInfo): SingleSource<LoadResult> {
            val companyCode = CaptchaCurrencyMapper.currencyForUserType(userInfoResult.companyEntity)
            // Without an explicit selection, the currency of the user's company entity is used
            val selectedCurrencyCode = params.selectedCurrencyCode ?: companyCode

            return Single
                .zip(
                    currenciesSingle,
                    dustLiquidationCurrenciesSingle,
                    CombineCurrencies(selectedCurrencyCode)::combine
                )
        }

        class CombineCurrencies(
            private val selectedCounterCurrencyCode: String
        ) {

            fun combine(
                currenciesResult: List<Currency>,
                dustLiquidationCurrenciesResult: LoadDustLiquidationCurrencies.CurrenciesResult
            ): LoadResult {
                // The !! makes a missing match throw inside the zip function, and RxJava turns
                // that into an error of the returned Single. For example, a selected code of usd
                // matches a Currency coded USD, but a code absent from the list fails the load.
                val selectedCounterCurrency =
                    currenciesResult.firstOrNull { it.code.equals(selectedCounterCurrencyCode, ignoreCase = true) }!!
                val currencies = dustLiquidationCurrenciesResult.data.currencies
                val availableCurrencies = mutableListOf<DustLiquidationCurrencyItem>()

                // The output keeps the order of the dust list, takes name and code from the full
                // currency list, and skips codes it cannot find. For example, dust codes [ETH,
                // XRP] against currencies [BTC, eth] give one item with code eth. A code listed
                // twice yields two items.
                for (currencyCode in currencies) {
                    currenciesResult.firstOrNull { it.code.equals(currencyCode, ignoreCase = true) }?.let {
                        availableCurrencies.add(
                            DustLiquidationCurrencyItem(
                                name = it.name,
                                code = it.code,
                                logoUrl = it.getLogo(logoSize = LogoSize.LARGE)
                            )
                        )
                    }
                }

                return LoadResult(
                    selectedCounterCurrency = selectedCounterCurrency,
                    availableCurrencies = availableCurrencies
                )
            }
        }
    }
}
