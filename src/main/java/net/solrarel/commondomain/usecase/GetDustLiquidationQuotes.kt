/*
 * Builds dust-liquidation quotes priced in one account currency. User info is fetched first,
 * because the default counter currency depends on the user type. The flat mapper then requests a
 * liquidation in the chosen currency and zips it with a currency list fetched with the refresh
 * flag set. The zipper resolves the full currency object, converts the expiry to remaining seconds
 * and turns each quote into an item. The request and the currency list both feed that single zip,
 * so a failure in either, or in user info, fails the whole result.
 */
package net.solrarel.commondomain.usecase

import app.captcha.CaptchaCurrencyMapper
import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import net.solrarel.commondomain.model.DustLiquidationQuoteItem
import net.solrarel.commondomain.usecase.dustliquidation.RequestDustLiquidation
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.model.remote.dustliquidation.DustLiquidation
import net.solrarel.data.model.remote.dustliquidation.QuotePrice
import net.solrarel.data.useCase.api.FetchWithRefreshFlag
import net.solrarel.data.useCase.api.GetUserInfoUseCase

class GetDustLiquidationQuotes(
    private val getCurrencies: FetchWithRefreshFlag,
    private val getUserInfo: GetUserInfoUseCase,
    private val createDustLiquidationRequest: RequestDustLiquidation,
) : SingleUseCase<GetDustLiquidationQuotes.QuotesParams, GetDustLiquidationQuotes.QuotesResult>() {
    public override fun createSingle(params: QuotesParams): Single<QuotesResult> {
        return fetchQuotes(params)
    }

    fun fetchQuotes(params: QuotesParams): Single<QuotesResult> {
        val currenciesSingle =
            getCurrencies.fetch(
                FetchWithRefreshFlag.Params(true),
            )

        // The liquidation request cannot start before user info arrives, since its currency may
        // come from the user type.
        return getUserInfo.fetchUserInfo(GetUserInfoUseCase.Params())
            .flatMap(
                DustQuoteFlatMapper(params, this, currenciesSingle),
            )
    }

    /**
     * Holds the use case so it can reach the private request use case and buildQuoteItems from
     * inside the nested function.
     */
    private class DustQuoteFlatMapper(
        private val params: QuotesParams,
        private val useCase: GetDustLiquidationQuotes,
        private val currenciesSingle: Single<List<Currency>>,
    ) :
        Function<UserInfo, SingleSource<QuotesResult>> {
        @Throws(Throwable::class)
        override fun apply(userInfoResult: UserInfo): SingleSource<QuotesResult> {
            // Falls back to the company entity's currency when no currency was selected
            var accountCurrency = CaptchaCurrencyMapper.currencyForUserType(userInfoResult.companyEntity)
            val uiSelectedCurrencyCode = params.selectedCurrencyCode
            if (uiSelectedCurrencyCode != null) {
                // An explicit UI selection always overrides the user-type default, even when both
                // codes are equal.
                accountCurrency = uiSelectedCurrencyCode
            }
            val createDustLiquidationSingle =
                useCase.createDustLiquidationRequest.request(RequestDustLiquidation.RequestParams(accountCurrency))

            // The zipped result emits only after both sources succeed; the first error from either
            // becomes the result's error.
            return Single.zip(
                currenciesSingle, createDustLiquidationSingle,
                QuoteZipper(useCase, accountCurrency),
            )
        }

        private class QuoteZipper(
            private val useCase: GetDustLiquidationQuotes,
            private val selectedCounterCurrencyCode: String,
        ) : BiFunction<List<Currency>, RequestDustLiquidation.RequestResult, QuotesResult> {
            override fun apply(
                currenciesResult: List<Currency>,
                createDustLiquidationResult: RequestDustLiquidation.RequestResult,
            ): QuotesResult {
                val accountCurrencyCode = selectedCounterCurrencyCode

                // Matching ignores case, so "eur" finds "EUR". If the list has no such code, the
                // non-null assertion throws and the Single fails.
                val accountCurrency =
                    currenciesResult.firstOrNull { it.code.equals(accountCurrencyCode, ignoreCase = true) }!!
                // Remaining validity of the quote in seconds
                val remainingTime =
                    createDustLiquidationResult.data?.let {
                        (it.validUntil - System.currentTimeMillis()) / 1000
                    }
                // With no data, the quote list is empty, no items are built, and validFor falls
                // back to 0.
                val quotePrices = createDustLiquidationResult.data?.quotes ?: listOf()

                return QuotesResult(
                    selectedCounterCurrency = accountCurrency,
                    dustLiquidation = createDustLiquidationResult.data,
                    quoteItems = quotePrices,
                    items = useCase.buildQuoteItems(accountCurrency, currenciesResult, quotePrices),
                    validFor = remainingTime ?: 0L,
                )
            }
        }
    }

    /**
     * quoteItems holds every raw quote, while items holds only quotes whose currency appears in
     * the currency list. So items can be shorter than quoteItems.
     */
    data class QuotesResult(
        val selectedCounterCurrency: Currency,
        val dustLiquidation: DustLiquidation?,
        val quoteItems: List<QuotePrice>,
        val items: List<DustLiquidationQuoteItem>,
        val validFor: Long,
    )

    private fun buildQuoteItems(
        accountCurrency: Currency,
        currenciesResult: List<Currency>,
        quotePrices: List<QuotePrice>,
    ): List<DustLiquidationQuoteItem> {
        /**
         * A quote whose currency is missing from the list is silently dropped. Order and
         * duplicates of the remaining quotes are kept.
         */
        val items =
            quotePrices.mapNotNull { quotePrice ->
                currenciesResult.firstOrNull {
                    it.code.equals(quotePrice.currency, ignoreCase = true)
                }?.let { fromCurrency ->
                    DustLiquidationQuoteItem.create(
                        accountCurrency,
                        fromCurrency,
                        quotePrice,
                    )
                }
            }
        return items
    }

    /**
     * Null means the currency comes from the user's company entity instead.
     */
    data class QuotesParams(val selectedCurrencyCode: String?)
}
