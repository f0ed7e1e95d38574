/*
 * Gathers what a trade screen needs into one Result: the selected trading pair, currency and
 * ticker lists, user info, and staking details for the base currency. The pair is resolved first
 * because the staking lookup needs its base code. The other three sources and the staking lookup
 * are then combined with Single.zip. Everything is exposed as one Single through the SingleUseCase
 * base.
 */
package net.solrarel.appdomain.useCase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import timber.log.Timber
import net.solrarel.commondomain.usecase.GetAssetStakingInfo
import net.solrarel.commondomain.usecase.SelectTradingPairUseCase
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.Ticker
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.useCase.api.FetchWithRefreshFlag
import net.solrarel.data.useCase.api.FetchWithRefreshOption
import net.solrarel.data.useCase.api.GetUserInfoUseCase

class TradeViewUseCase(
    private val getUserInfo: GetUserInfoUseCase,
    private val getCurrencies: FetchWithRefreshFlag,
    private val getTickers: FetchWithRefreshOption,
    private val getSelectedTradingPair: SelectTradingPairUseCase,
    private val getAutoStakingDisclaimerInfo: GetAssetStakingInfo,
) : SingleUseCase<TradeViewUseCase.Params, TradeViewUseCase.Result>() {

    data class Params(
        val refreshTradingPairs: Boolean,
        val tradingPair: String?,
    )

    data class Result(
        val baseCurrencyCode: String,
        val counterCurrencyCode: String,
        val settings: UserInfo,
        val tradingPair: TradingPair,
        val currencies: List<Currency>,
        val tickers: List<Ticker>,
        val isAutoStaking: Boolean,
        val reward: String?,
        val rewardCurrency: String?,
    )

    override fun createSingle(params: Params): Single<Result> {

        /**
         * These Singles are only subscribed to inside the zip below, after the trading pair has
         * resolved.
         */
        val currenciesSingle = getCurrencies.fetch(FetchWithRefreshFlag.Params())
        val tickersSingle = getTickers.fetch(FetchWithRefreshOption.Params())
        /**
         * refreshTradingPairs and the optional tradingPair code are passed on unchanged, and
         * SelectTradingPairUseCase decides what a null code means.
         */
        val selectedTradingPairSingle = getSelectedTradingPair.selectTradingPair(
            SelectTradingPairUseCase.SelectTradingPairParams(params.refreshTradingPairs, params.tradingPair)
        )
        val userInfoSingle = getUserInfo.fetchUserInfo(GetUserInfoUseCase.Params())
        Timber.e("[GetTradeviewModel] [buildUseCaseSingle] params:$params")


        /**
         * Pair selection must finish first because its base code feeds the staking request. An
         * error here ends the whole Single before any other source is subscribed.
         */
        return selectedTradingPairSingle.flatMap { selectedTradingPairResult ->
            val base = selectedTradingPairResult.selectedTradingPair.base
            val counter = selectedTradingPairResult.selectedTradingPair.counter
            val pair = selectedTradingPairResult.selectedTradingPair

            // Staking info is keyed only by the base currency. Its visibility flag and APY become
            // isAutoStaking and reward, and rewardCurrency is the base code.
            val stakingInfoSingle = getAutoStakingDisclaimerInfo.createStakingInfo(
                GetAssetStakingInfo.StakingInfoParams(base)
            )

            // zip emits once all four sources succeed, and the first error from any of them fails
            // the Result.
            Single.zip(
                currenciesSingle,
                tickersSingle,
                userInfoSingle,
                stakingInfoSingle,
            ) { currencies, tickers, userInfo, autoStakingDisclaimerInfoResult ->

                Result(
                    baseCurrencyCode = base,
                    counterCurrencyCode = counter,
                    settings = userInfo,
                    tradingPair = pair,
                    currencies = currencies,
                    tickers = tickers,
                    isAutoStaking = autoStakingDisclaimerInfoResult.isAssetAutoStakingDisclaimerVisible,
                    reward = autoStakingDisclaimerInfoResult.assetStakingApy,
                    rewardCurrency = base,
                )
            }
        }
    }
}
