package net.solrarel.commondomain.usecase

import java.math.BigDecimal
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.useCase.api.GetBalanceAccount

internal class CurrencyBalanceZipper(
    private val fiatCurrencies: List<Currency>,
) :
    io.reactivex.rxjava3.functions.Function<Array<Any>, FiatDepositFundsUseCase.DepositFundsResult> {
    override fun apply(t: Array<Any>): FiatDepositFundsUseCase.DepositFundsResult =
        zipBalances(t)

    private fun zipBalances(
        t: Array<Any>,
    ): FiatDepositFundsUseCase.DepositFundsResult {
        // Values arrive in source order; any element that is not a balances result throws
        // ClassCastException here.
        val balanceAccounts = t.map {
            it as GetBalanceAccount.Result
        }

        // For each fiat currency, the available amount is taken from the first balances result;
        // a currency without a matching entry there gets zero.
        val data = fiatCurrencies.map { currency ->
            val availableAmount = balanceAccounts
                .map {
                    // Yields null when a balances result has no entry whose code
                    // matches this currency, ignoring case.
                    it.balanceAccount.balances.firstOrNull { balance ->
                        currency.code.equals(
                            balance.code,
                            ignoreCase = true,
                        )
                    }?.available
                }[0] ?: BigDecimal.ZERO
            FiatDepositFundsUseCase.DepositFund(currency, availableAmount)
        }
        return FiatDepositFundsUseCase.DepositFundsResult(data)
    }
}
