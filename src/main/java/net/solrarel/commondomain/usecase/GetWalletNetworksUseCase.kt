/*
 * Finds the wallet entry for a currency, optionally narrowed to one network, within the
 * app-settings wallet list. It also reports every network offered for that currency. The mapper
 * scans the list twice: once for the first matching wallet and once for all wallets of the
 * currency.
 */
package net.solrarel.commondomain.usecase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.Wallet
import net.solrarel.data.model.remote.WalletNetwork
import net.solrarel.data.model.remote.withdrawal.response.WalletsWrapper
import net.solrarel.data.useCase.api.GetAppSettings

class GetWalletNetworksUseCase(
    private val getWallets: GetAppSettings,
) :
    SingleUseCase<GetWalletNetworksUseCase.WalletNetworksParams, GetWalletNetworksUseCase.WalletNetworksResult>() {

    override fun createSingle(params: WalletNetworksParams): Single<WalletNetworksResult> {
        return fetchWalletNetworks(params)
    }

    fun fetchWalletNetworks(params: WalletNetworksParams): Single<WalletNetworksResult> {
        val walletsSingle = getWallets.fetchAppSettings(Unit)

        return walletsSingle.map(WalletNetworksMapper(params))
    }

    data class WalletNetworksResult(
        val wallet: Wallet?,
        val walletNetwork: WalletNetwork?,
        val defaultNetwork: WalletNetwork?,
        val isMultiNetworkSupport: Boolean,
        val walletNetworks: List<WalletNetwork>,
    )

    data class WalletNetworksParams(
        val currencyCode: String,
        val network: String? = null,
    )

    private class WalletNetworksMapper(private val params: WalletNetworksParams) :
        Function<WalletsWrapper, WalletNetworksResult> {
        @Throws(Throwable::class)
        override fun apply(walletsResult: WalletsWrapper): WalletNetworksResult {
            val walletNetworks = walletsResult.wallets
            // A blank or missing network matches any wallet of the currency
            val wallet =
                walletNetworks.firstOrNull {
                    it.currency.equals(params.currencyCode, ignoreCase = true) &&
                        (
                            params.network == null || params.network.isBlank() ||
                                it.network.name.equals(params.network, ignoreCase = true)
                        )
                }

            val currencyWallets =
                walletNetworks.filter {
                    it.currency.equals(
                        params.currencyCode,
                        ignoreCase = true,
                    )
                }

            val networks = currencyWallets.map { it.network }
            // Two wallets for the same currency give true, and one gives false. Duplicate network
            // entries still count separately.
            val isMultiNetworkSupport = networks.size > 1

            // If the requested network is not offered, the wallet and both network fields are
            // null, while networks can still list the currency's other networks.
            return WalletNetworksResult(
                wallet,
                wallet?.network,
                wallet?.defaultNetwork,
                isMultiNetworkSupport,
                networks,
            )
        }
    }
}
