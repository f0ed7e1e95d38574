/*
 * Fetches the currency list and keeps only currencies that can be both deposited and withdrawn.
 * The result is limited to fiat currencies, plus BTC when the caller's flag allows it.
 */
package net.solrarel.commondomain.usecase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.model.local.CurrencyCode
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.useCase.api.FetchWithRefreshFlag

class GetAvailableCurrencies(
    private val getCurrencies: FetchWithRefreshFlag,
) : SingleUseCase<GetAvailableCurrencies.CurrencyFilterParams, GetAvailableCurrencies.AvailableCurrencies>() {
    public override fun createSingle(params: CurrencyFilterParams): Single<AvailableCurrencies> =
        getCurrencies
            .fetch(FetchWithRefreshFlag.FetchWithRefreshFlagParams())
            .map {
                AvailableCurrencies(filterCurrencies(params.showBtcCurrencySwitch, it))
            }

    private fun filterCurrencies(
        isShowBtcSwitchLocalFF: Boolean,
        currencies: List<Currency>,
    ): List<Currency> {
        val isFiatTradable = { currency: Currency ->
            currency.isFiat && currency.canDeposit && currency.canWithdraw
        }
        val isBtcTradable = { currency: Currency ->
            isShowBtcSwitchLocalFF &&
                CurrencyCode.BTC.isSameAs(currency.code) &&
                currency.canDeposit &&
                currency.canWithdraw
        }
        // A currency passes if either predicate holds. With the flag false, a depositable and
        // withdrawable BTC is still dropped; with the flag true, BTC joins the fiat entries. An
        // empty fetched list gives an empty result.
        return currencies.filter { isFiatTradable(it) || isBtcTradable(it) }
    }

    data class CurrencyFilterParams(
        val showBtcCurrencySwitch: Boolean,
    )

    data class AvailableCurrencies(
        val availableCurrencies: List<Currency>,
    )
}
