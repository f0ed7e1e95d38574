/*
 * Fetches the withdrawal amount for a crypto currency together with its wallet network, and merges
 * both with WithdrawalNetworkCombiner. Both requests are built from the same Params, and the
 * combiner also keeps those Params to choose the matching currency. The zipped Single emits once,
 * after both succeed, and fails if either fails or if the combiner throws.
 */
package net.solrarel.appdomain.useCase

import io.reactivex.rxjava3.core.Single
import app.error.SingleUseCase
import net.solrarel.commondomain.usecase.GetWalletNetworksUseCase
import net.solrarel.data.model.remote.AmountType
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.withdrawal.response.WithdrawalCryptoAmount
import net.solrarel.data.useCase.api.GetWithdrawalCryptoAmount
import java.math.BigDecimal

class WithdrawalCryptoAmountWithNetwork(
    private val getWithdrawalCryptoAmount: GetWithdrawalCryptoAmount,
    private val getCryptoWalletNetworkUseCase: GetWalletNetworksUseCase
) : SingleUseCase<WithdrawalCryptoAmountWithNetwork.Params, WithdrawalCryptoAmountWithNetwork.Result>() {

    override fun createSingle(params: Params): Single<Result> = getAmountWithNetwork(params)

    fun getAmountWithNetwork(params: Params): Single<Result> {
        // A predefined amount is sent as GROSS and any other amount as NET. For example,
        // isPredefinedAmount = false sends the amount with AmountType.NET.
        val tier = if (params.isPredefinedAmount) AmountType.GROSS else AmountType.NET
        val withdrawalCryptoAmount = getWithdrawalCryptoAmount.fetchWithdrawalCryptoAmount(
            GetWithdrawalCryptoAmount.WithdrawalCryptoAmountParams(
                amount = params.amount,
                amountType = tier,
                currencyCode = params.currencyCode,
                chainCurrency = params.chainCurrency
            )
        )
        // The network is looked up by chain currency, falling back to the currency code
        val walletCryptoNetwork = getCryptoWalletNetworkUseCase.fetchWalletNetworks(
            GetWalletNetworksUseCase.WalletNetworksParams(params.chainCurrency ?: params.currencyCode)
        )
        // A new combiner is created for each call because it needs this call's currency code.
        return Single.zip(withdrawalCryptoAmount, walletCryptoNetwork, WithdrawalNetworkCombiner(params = params))
    }

    /**
     * chainCurrency may be null. In that case the network lookup uses currencyCode instead.
     */
    data class Params(
        val amount: BigDecimal,
        val isPredefinedAmount: Boolean,
        val currencyCode: String,
        val chainCurrency: String?,
    )

    /**
     * network is null when the network lookup returns no wallet network.
     */
    data class Result(
        val amount: WithdrawalCryptoAmount,
        val currency: Currency,
        val network: String?
    )
}
