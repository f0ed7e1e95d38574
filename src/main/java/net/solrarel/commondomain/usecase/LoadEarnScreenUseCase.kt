/*
 * Assembles the data for an earn screen in two stages. The app's counter currency is fetched
 * first, because the earn options request needs that currency. Once it arrives, the earn options,
 * the currency list and the learn posts for the Earn category are fetched together and merged into
 * one EarnScreenData. A failure in any of these fetches fails the whole result.
 */
package net.solrarel.commondomain.usecase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.useCase.api.GetLearnPostsUseCase
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.earn.EarnOptions
import net.solrarel.data.model.remote.learn.request.LearnCenterCategory
import net.solrarel.data.model.remote.learn.response.LearnPost
import net.solrarel.data.useCase.api.FetchWithRefreshFlag
import net.solrarel.data.useCase.api.staking.GetEarnOptionsUseCase
import net.solrarel.data.useCase.domain.CounterCurrencyUseCase

/**
 * Owns no state of its own. Each call builds a fresh chain from the four injected fetchers.
 */
class LoadEarnScreenUseCase(
    private val getCurrencies: FetchWithRefreshFlag,
    private val getEarnOptions: GetEarnOptionsUseCase,
    private val getAppCurrency: CounterCurrencyUseCase,
    private val getLearnPosts: GetLearnPostsUseCase,
) : SingleUseCase<Unit, LoadEarnScreenUseCase.EarnScreenData>() {

    /**
     * The currency and learn-post Singles are built up front but are subscribed only inside
     * flatMap, after the counter currency has arrived. The params value is not used.
     */
    fun loadScreenData(params: Unit): Single<EarnScreenData> {
        val appCurrencySingle = getAppCurrency.fetchCounterCurrency(Unit)
        val currenciesSingle = getCurrencies.fetch(FetchWithRefreshFlag.FetchWithRefreshFlagParams())
        val learnPostsSingle = getLearnPosts.fetchLearnPosts(
            GetLearnPostsUseCase.LearnPostsParams(LearnCenterCategory.Earn.category())
        )
        // Earn options depend on the app currency, the rest is loaded alongside
        return appCurrencySingle.flatMap { counterCurrencyResult ->
            val earnOptionsSingle: Single<GetEarnOptionsUseCase.EarnOptionsResult> = getEarnOptions
                .fetchEarnOptions(GetEarnOptionsUseCase.EarnOptionsParams(counterCurrencyResult.currency))
            // zip waits for all three sources and emits once. An error from any one of them ends
            // the chain with that error and no EarnScreenData.
            Single.zip(
                currenciesSingle,
                earnOptionsSingle,
                learnPostsSingle,
                { currencies, earnOptionsResult, results ->
                    EarnScreenData(
                        earnOptions = earnOptionsResult.earnOptions,
                        currencies = currencies,
                        currencyCode = counterCurrencyResult.currency,
                        learnPosts = results.learnPosts
                    )
                }
            )
        }
    }

    /**
     * Subscribing to the returned Single starts the whole chain from the counter currency fetch.
     */
    override fun createSingle(params: Unit): Single<EarnScreenData> {
        return loadScreenData(params)
    }

    /**
     * currencyCode is the counter currency the earn options were requested with, so the options
     * and the code always belong together.
     */
    data class EarnScreenData(
        val earnOptions: EarnOptions,
        val currencies: List<Currency>,
        val currencyCode: String,
        val learnPosts: List<LearnPost>
    ) {
        override fun toString(): String =
            "Result(earnOptions=$earnOptions, currencies=$currencies, currencyCode=$currencyCode, learnPosts=$learnPosts)"
    }

}
