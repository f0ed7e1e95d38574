/*
 * Merges a withdrawal amount response with a wallet network response into a
 * WithdrawalCryptoAmountWithNetwork.Result. It is used as the zip function and holds the caller's
 * Params to pick the currency.
 */
package net.solrarel.appdomain.useCase

import io.reactivex.rxjava3.functions.BiFunction
import net.solrarel.commondomain.usecase.GetWalletNetworksUseCase
import net.solrarel.data.useCase.api.GetWithdrawalCryptoAmount

internal class WithdrawalNetworkCombiner(
    private val params: WithdrawalCryptoAmountWithNetwork.Params
) : BiFunction<
    GetWithdrawalCryptoAmount.WithdrawalCryptoAmountResult,
    GetWalletNetworksUseCase.WalletNetworksResult,
    WithdrawalCryptoAmountWithNetwork.Result> {

    override fun apply(
        withdrawalCryptoAmountResult: GetWithdrawalCryptoAmount.WithdrawalCryptoAmountResult,
        walletCryptoNetworkResult: GetWalletNetworksUseCase.WalletNetworksResult
    ): WithdrawalCryptoAmountWithNetwork.Result = combine(withdrawalCryptoAmountResult, walletCryptoNetworkResult)

    private fun combine(
        withdrawalCryptoAmountResult: GetWithdrawalCryptoAmount.WithdrawalCryptoAmountResult,
        walletCryptoNetworkResult: GetWalletNetworksUseCase.WalletNetworksResult
    ): WithdrawalCryptoAmountWithNetwork.Result {
        // The currency is matched to the request's code, ignoring case. If none matches, !! throws
        // NullPointerException, and RxJava's zip turns that exception into an error of the
        // combined Single.
        val currency = withdrawalCryptoAmountResult.currencies
            .find { it.code.equals(params.currencyCode, ignoreCase = true) }!!
        // The amount is passed through as received, and network keeps only the wallet network's
        // name, or null when there is no wallet network.
        return WithdrawalCryptoAmountWithNetwork.Result(
            amount = withdrawalCryptoAmountResult.amount,
            currency = currency,
            network = walletCryptoNetworkResult.walletNetwork?.name
        )
    }
}
