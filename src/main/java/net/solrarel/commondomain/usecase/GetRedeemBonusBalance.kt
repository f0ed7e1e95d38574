/*
 * Combines the currency list with the redeem bonus balances from the repository to pick out the
 * balance, the currency and the expiration text for the code the provider reports as selected.
 * Currencies are fetched first. The flat-mapper then subscribes to the balance request, and a
 * nested mapper looks up the selected code in both lists. Errors from either request reach the
 * subscriber unchanged, while an unsuccessful HTTP response becomes an all-null result.
 */
package net.solrarel.commondomain.usecase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.RedeemBonusBalance
import net.solrarel.data.model.remote.RedeemBonusWrapper
import net.solrarel.data.useCase.api.FetchWithRefreshFlag
import app.providers.SelectedCounterCurrencyProvider
import retrofit2.Response

/**
 * The use case is being used to get redeem bonus balance of selected counter currency
 * from redeem bonus balances produced by API.
 */
class GetRedeemBonusBalance(
        private val appRepository: AppRepository,
        private val selectedCounterCurrencyProvider: SelectedCounterCurrencyProvider,
        private val getCurrencies: FetchWithRefreshFlag
) : SingleUseCase<Unit, GetRedeemBonusBalance.Result>() {

    override fun createSingle(params: Unit): Single<Result> = load(params)

    fun load(params: Unit): Single<Result> {
        // The selected code is read when load is called, not when the Single is subscribed, so a
        // later change of selection needs a new call.
        val currencyCode = selectedCounterCurrencyProvider.currencyCode
        val getRedeemBonusBalancesSingle = appRepository.getRedeemBonusBalance()

        // flatMap subscribes to the balance request only after the currency fetch succeeds; if
        // that fetch fails, the balance Single is never subscribed.
        return getCurrencies
            .fetch(FetchWithRefreshFlag.FetchWithRefreshFlagParams())
            .flatMap(
                RedeemBonusFlatMapper(
                    getRedeemBonusBalancesSingle,
                    currencyCode
                )
            )
    }

    data class Result(
            val balance: RedeemBonusBalance?,
            val currency: Currency?,
            val expirationDate: String?
    )

    private class RedeemBonusFlatMapper(
            private val redeemBonusBalancesSingle: Single<Response<RedeemBonusWrapper>>,
            private val selectedCurrency: String) : Function<List<Currency>, SingleSource<Result>> {

        override fun apply(currencies: List<Currency>) = flatMapRedeem(currencies)

        private fun flatMapRedeem(currencies: List<Currency>) =
                redeemBonusBalancesSingle.map(
                        RedeemBonusMapper(
                                currencies,
                                selectedCurrency)
                )

        private class RedeemBonusMapper(
                private val currencies: List<Currency>,
                private val selectedCurrency: String
        ) : Function<Response<RedeemBonusWrapper>, Result> {
            override fun apply(result: Response<RedeemBonusWrapper>) = map(result)

            private fun map(redeemBonusBalancesResult: Response<RedeemBonusWrapper>) =
                    if (redeemBonusBalancesResult.isSuccessful) {

                        // Codes match ignoring case, and find keeps only the first match, so any
                        // later entries with the same code are ignored. A successful response with
                        // no body or data still yields the matched currency, but the balance and
                        // expiration are null.
                        Result(
                                redeemBonusBalancesResult.body()?.data?.balances?.find { balance ->
                                    selectedCurrency.equals(balance.code, true)
                                },
                                currencies.find { currency ->
                                    currency.code.equals(selectedCurrency, true)
                                },
                                redeemBonusBalancesResult.body()?.data?.formattedExpirationDate
                        )
                    } else {
                        // A non-successful response also discards the currency match, so all three
                        // fields are null.
                        Result(null, null, null)
                    }
        }
    }
}
