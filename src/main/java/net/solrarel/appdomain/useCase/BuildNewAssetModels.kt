/*
 * Turns a list of new assets into display models, each tied to a trading pair and a favourite
 * flag, and adds the user's investment risk warning settings. createSingle hands off to
 * loadNewAssetModels, which fetches user info and trading pairs in parallel. Each asset is first
 * matched to the pair made from its code plus the selected counter currency. If that pair is not
 * found, it falls back to any pair that has the asset as its base. Assets with neither match are
 * left out.
 */
package net.solrarel.appdomain.useCase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import net.solrarel.appdomain.model.NewAssetModel
import net.solrarel.data.extensions.normalizeWithoutSlashes
import net.solrarel.data.model.remote.NewAssets
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.useCase.api.GetUserInfoUseCase
import net.solrarel.data.useCase.api.RefreshableFetchUseCase
import app.providers.SelectedCounterCurrencyProvider

class BuildNewAssetModels(
    private val getUserInfo: GetUserInfoUseCase,
    private val selectedCounterCurrencyProvider: SelectedCounterCurrencyProvider,
    private val getTradingPairs: RefreshableFetchUseCase
) : SingleUseCase<BuildNewAssetModels.BuildNewAssetModelsParams, BuildNewAssetModels.BuildNewAssetModelsResult>() {

    override fun createSingle(params: BuildNewAssetModelsParams): Single<BuildNewAssetModelsResult> {
        return loadNewAssetModels(params)
    }

    fun loadNewAssetModels(params: BuildNewAssetModelsParams): Single<BuildNewAssetModelsResult> {
        // Both fetches run together, and the zipper runs only after both succeed. If either fails,
        // the returned Single fails and no partial result is emitted.
        return Single.zip(
            getUserInfo.fetchUserInfo(GetUserInfoUseCase.Params()),
            getTradingPairs.doExecute(RefreshableFetchUseCase.Params()),
            BiFunction { userInfoResult: UserInfo, getTradingPairsResult: List<TradingPair> ->
                val newAssetModels = mutableListOf<NewAssetModel>()
                // This is read when the zipper runs, not when loadNewAssetModels is called. So a
                // counter currency change made while the fetches are in flight is still picked up.
                val selectedCounterCurrencyCode = selectedCounterCurrencyProvider.currencyCode
                params.newAssets.assets.forEach { item ->
                    val tradingPairCode = (item.code + selectedCounterCurrencyCode).normalizeWithoutSlashes()
                    val selectedTradingPair: TradingPair? =
                        getTradingPairsResult.find { it.pair.equals(other = tradingPairCode, ignoreCase = true) }
                    val baseTradingPair: TradingPair? =
                        getTradingPairsResult.find { it.base.equals(other = item.code, ignoreCase = true) }

                    // The exact pair's flag wins. The fallback pair's flag is used only when there
                    // is no exact match, and with neither the value is false.
                    val isFavourite = selectedTradingPair?.isFavorite
                        ?: baseTradingPair?.isFavorite
                        ?: false

                    // An exact match keeps the built code; otherwise use the pair of any market with this asset as base
                    val tradingPairCodeNormalized =
                        if (selectedTradingPair != null) tradingPairCode else baseTradingPair?.pair

                    // This is null only when neither pair was found. The asset is then dropped, so
                    // items can be shorter than params.newAssets.assets.
                    tradingPairCodeNormalized?.let {
                        NewAssetModel(item.imageUrl, item.name, item.code, isFavourite, it)
                    }?.let {
                        newAssetModels.add(it)
                    }
                }

                // The risk warning fields are copied unchanged from user info and do not depend on
                // which assets matched.
                BuildNewAssetModelsResult(
                    items = newAssetModels,
                    showRiskWarning = userInfoResult.showVaspInvestmentRiskWarning,
                    riskWarningUrl = userInfoResult.vaspInvestmentRiskWarningUrl
                )
            }
        )
    }

    data class BuildNewAssetModelsParams(val newAssets: NewAssets)

    data class BuildNewAssetModelsResult(
        val items: List<NewAssetModel>,
        val showRiskWarning: Boolean,
        val riskWarningUrl: String?
    )
}
