/*
 * Loads the currency list, keeps the fiat currencies that allow deposits, and asks for each one's
 * main-account balance. It then combines those balance requests into one result, pairing each
 * currency with an available amount. The Single emits once every balance request has emitted.
 */
package net.solrarel.commondomain.usecase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal
import net.solrarel.data.extensions.toUpperEnglish
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.CurrencyType
import net.solrarel.data.model.remote.account.response.AccountType
import net.solrarel.data.useCase.api.FetchWithRefreshFlag
import net.solrarel.data.useCase.api.GetBalanceAccount

class FiatDepositFundsUseCase(
    private val getCurrencies: FetchWithRefreshFlag,
    private val getBalancesForAccountId: GetBalanceAccount,
) : SingleUseCase<Unit, FiatDepositFundsUseCase.DepositFundsResult>() {

    override fun createSingle(params: Unit): Single<DepositFundsResult> =
        getCurrencies
            .fetch(FetchWithRefreshFlag.Params())
            .flatMap { currencies ->
                val fiatCurrencies = currencies
                    .filter {
                        // A currency must be fiat and allow deposits, so a fiat currency that
                        // cannot take deposits is dropped.
                        it.type == CurrencyType.FIAT && it.canDeposit
                    }
                val args = fiatCurrencies
                    .map {
                        // Each request uses the upper-cased currency code and the main account
                        // type.
                        getBalancesForAccountId.fetchBalanceAccount(
                            GetBalanceAccount.Params(
                                it.code.toUpperEnglish(),
                                AccountType.MAIN.value,
                            ),
                        )
                    }
                // Any failed balance request makes the whole Single fail.
                Single.zip(
                    args,
                    CurrencyBalanceZipper(fiatCurrencies),
                )
            }

    /**
     * A currency with no matching balance entry gets a balance of zero.
     */
    data class DepositFund(val currency: Currency, val balance: BigDecimal)

    data class DepositFundsResult(
        val data: List<DepositFund>,
    )
}
