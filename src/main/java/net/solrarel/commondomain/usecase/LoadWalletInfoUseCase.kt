/*
 * Loads what a wallet screen needs for one currency code and an optional network. The full
 * currency list and the wallet networks for that code are fetched at the same time and joined by
 * zip. The combiner then picks the currency whose code matches the selected network's currency.
 * From that currency it adds the withdrawal disclaimer, the tags and the chain code to the network
 * details. If no currency matches, those fields fall back to null, an empty list and an empty
 * string.
 */
package net.solrarel.commondomain.usecase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.CurrencyTag
import net.solrarel.data.model.remote.WalletNetwork
import net.solrarel.data.useCase.api.FetchWithRefreshFlag

class LoadWalletInfoUseCase(
    private val getCryptoWalletNetworkUseCase: GetWalletNetworksUseCase,
    private val getCurrencies: FetchWithRefreshFlag
) : SingleUseCase<LoadWalletInfoUseCase.WalletInfoParams, LoadWalletInfoUseCase.WalletInfo>() {

    override fun createSingle(params: WalletInfoParams): Single<WalletInfo> {
        return loadWalletInfo(params)
    }

    fun loadWalletInfo(params: WalletInfoParams): Single<WalletInfo> {
        // Both fetches run together, and the combiner runs only once both have succeeded. An error
        // in either one fails the result.
        return Single.zip(
            getCurrencies.fetch(FetchWithRefreshFlag.FetchWithRefreshFlagParams()),
            getCryptoWalletNetworkUseCase.fetchWalletNetworks(
                GetWalletNetworksUseCase.WalletNetworksParams(params.currencyCode, params.network)
            ),
            WalletInfoCombiner()
        )
    }

    /**
     * Stateless; a new instance is made for each call. It matches the two results against each
     * other and builds a WalletInfo.
     */
    private class WalletInfoCombiner :
        BiFunction<List<Currency>, GetWalletNetworksUseCase.WalletNetworksResult, WalletInfo> {
        override fun apply(
            currenciesResult: List<Currency>,
            walletCryptoNetworkResult: GetWalletNetworksUseCase.WalletNetworksResult
        ): WalletInfo {
            // Currency matching the selected network's currency, ignoring case
            val currency = currenciesResult.find {
                // A null walletNetwork means the comparison is against null, which never matches,
                // so currency stays null. The match ignores case, so a network currency "eth"
                // finds code "ETH". If two codes match, find keeps the first one in the list.
                it.code.equals(walletCryptoNetworkResult.walletNetwork?.currency, true)
            }
            // Network fields are copied from the network result as they are. The currency-derived
            // fields take their defaults when currency is null.
            return WalletInfo(
                walletNetwork = walletCryptoNetworkResult.walletNetwork,
                defaultNetwork = walletCryptoNetworkResult.defaultNetwork,
                isMultiNetworkSupport = walletCryptoNetworkResult.isMultiNetworkSupport,
                withdrawalDisclaimer = currency?.withdrawalDisclaimer,
                walletNetworks = walletCryptoNetworkResult.walletNetworks,
                currencyTags = currency?.tags ?: emptyList(),
                chainCurrencyCode = currency?.code ?: ""
            )
        }
    }

    /**
     * A null network is passed straight to the network fetch, which decides which network to use.
     */
    data class WalletInfoParams(
        val currencyCode: String,
        val network: String? = null
    ) {
        override fun toString(): String = "Params(currencyCode=$currencyCode, network=$network)"
    }

    /**
     * chainCurrencyCode is the matched currency's code as it appears in the list, which may differ
     * in case from the network's currency. It is "" when nothing matched.
     */
    data class WalletInfo(
        val walletNetwork: WalletNetwork?,
        val defaultNetwork: WalletNetwork?,
        val isMultiNetworkSupport: Boolean,
        val withdrawalDisclaimer: String?,
        val walletNetworks: List<WalletNetwork>,
        val currencyTags: List<CurrencyTag>,
        val chainCurrencyCode: String
    ) {
        override fun toString(): String =
            "Result(walletNetwork=$walletNetwork, defaultNetwork=$defaultNetwork, " +
                "isMultiNetworkSupport=$isMultiNetworkSupport, withdrawalDisclaimer=$withdrawalDisclaimer, " +
                "walletNetworks=$walletNetworks, currencyTags=$currencyTags, chainCurrencyCode=$chainCurrencyCode)"
    }
}
