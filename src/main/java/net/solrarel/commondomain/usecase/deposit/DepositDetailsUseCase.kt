/*
 * Gathers everything a deposit screen needs for one currency by running five independent fetches
 * in parallel and merging their values into a single Result. Single.zip combines the currency
 * list, the wallet network data, the user info, the feature statuses and the auto-staking info,
 * then resolveGuard picks which blocking or warning state applies to the deposit. The refresh flag
 * reaches only the currency and feature status fetches, while currencyCode drives the network,
 * staking and currency lookups.
 */
package net.solrarel.commondomain.usecase.deposit

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.commondomain.model.DepositCryptoGuard
import net.solrarel.commondomain.usecase.GetAssetStakingInfo
import net.solrarel.commondomain.usecase.GetWalletNetworksUseCase
import net.solrarel.data.extensions.findEnabledFeatureData
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.WalletNetwork
import net.solrarel.data.model.remote.WalletTag
import net.solrarel.data.model.remote.featurestatus.FeatureStatus
import net.solrarel.data.model.remote.featurestatus.FeatureStatusData
import net.solrarel.data.model.remote.featurestatus.FeatureStatusType
import net.solrarel.data.useCase.api.FetchWithRefreshFlag
import net.solrarel.data.useCase.api.GetFeatureStatuses
import net.solrarel.data.useCase.api.GetUserInfoUseCase

/**
 * Each of the five injected sources feeds exactly one argument of the zip in zipData.
 */
class DepositDetailsUseCase(
    private val getCurrencies: FetchWithRefreshFlag,
    private val getCryptoNetwork: GetWalletNetworksUseCase,
    private val getUserInfo: GetUserInfoUseCase,
    private val getFeatureStatus: GetFeatureStatuses,
    private val getAutoStakingDisclaimerInfo: GetAssetStakingInfo
) : SingleUseCase<DepositDetailsUseCase.Params, DepositDetailsUseCase.Result>() {

    override fun createSingle(params: Params): Single<Result> =
        zipData(params)

    private fun zipData(params: Params): Single<Result> {
        // User info is requested with default params, so params.refresh has no effect on it.
        val userInfoSingle = getUserInfo.fetchUserInfo(
            params = GetUserInfoUseCase.Params()
        )
        // Zip subscribes to all five sources and calls the combining function once, after each has
        // emitted; if any source errors, the whole Single errors and no Result is built. The
        // lambda's parameters follow the order of the sources listed here.
        return Single.zip(
            getCurrencies.fetch(
                params = FetchWithRefreshFlag.FetchWithRefreshFlagParams(refresh = params.refresh)
            ),
            getCryptoNetwork.fetchWalletNetworks(
                params = GetWalletNetworksUseCase.WalletNetworksParams(
                    currencyCode = params.currencyCode,
                    network = params.network,
                )
            ),
            userInfoSingle,
            getFeatureStatus.fetchFeatureStatuses(
                params = GetFeatureStatuses.GetFeatureStatusesParams(
                    refresh = params.refresh
                )
            ),
            getAutoStakingDisclaimerInfo.createStakingInfo(
                params = GetAssetStakingInfo.StakingInfoParams(params.currencyCode)
            ),
        ) { currencies, cryptoNetwork, userInfo, featureStatus, autoStakingDisclaimerInfo ->
            val currency =
                currencies.firstOrNull { it.code.equals(params.currencyCode, ignoreCase = true) }!!

            // The currency just found is matched ignoring case, so "btc" finds "BTC". If no code
            // matches, the !! throws inside the combining function and the returned Single fails.
            val showDisclaimerWarning = !currency.depositDisclaimer.isNullOrEmpty()
            val isMultiNetworkSupport = cryptoNetwork.isMultiNetworkSupport
            val walletNetwork = cryptoNetwork.walletNetwork
            val defaultWalletNetwork = cryptoNetwork.defaultNetwork
            val wallet = cryptoNetwork.wallet
            // When the network data has no wallet, the text fields fall back to empty strings,
            // tags to an empty list and walletVersionChange to false, while walletGasLimit stays
            // null.
            val walletAddress = wallet?.address ?: ""
            val walletTags = wallet?.tags ?: emptyList()
            val walletGasLimit = wallet?.gasLimit
            val walletNetworks = cryptoNetwork.walletNetworks
            val walletConfirmations = wallet?.minConfirmations ?: ""
            val walletAddressFormat = wallet?.addressFormat ?: ""
            val walletVersionChange = wallet?.walletVersionChange ?: false
            val isTierLevelOne = userInfo.isTierLevelOne
            val isAssetAutoStakingDisclaimerVisible =
                autoStakingDisclaimerInfo.isAssetAutoStakingDisclaimerVisible
            val assetStakingApy = autoStakingDisclaimerInfo.assetStakingApy
            // The guard is built from the same currency and from the feature status list under
            // disabledFeatures, so it agrees with showDisclaimerWarning unless a deposit feature
            // entry takes priority.
            val guard = resolveGuard(
                currency = currency,
                features = featureStatus.disabledFeatures
            )

            Result(
                currency = currency,
                walletAddress = walletAddress,
                walletTags = walletTags,
                walletGasLimit = walletGasLimit,
                walletMinConfirmations = walletConfirmations,
                walletAddressFormat = walletAddressFormat,
                walletVersionChange = walletVersionChange,
                walletNetwork = walletNetwork,
                defaultWalletNetwork = defaultWalletNetwork,
                isMultiNetworkSupport = isMultiNetworkSupport,
                walletNetworks = walletNetworks,
                isTierLevelOne = isTierLevelOne,
                showDisclaimerWarning = showDisclaimerWarning,
                isAssetAutoStakingDisclaimerVisible = isAssetAutoStakingDisclaimerVisible,
                assetStakingApy = assetStakingApy,
                guard = guard,
            )
        }
    }

    private fun resolveGuard(
        currency: Currency,
        features: List<FeatureStatus>
    ): DepositCryptoGuard {
        // Looks up feature data of type DEPOSIT in the given list; a non-null result alone decides
        // the guard.
        val disabledDeposit = features.findEnabledFeatureData(type = FeatureStatusType.DEPOSIT)
        // Branch order sets the priority: a currency that has both a DEPOSIT feature entry and a
        // deposit disclaimer yields DisabledFeature, and only with neither does the guard become
        // None.
        return when {
            disabledDeposit != null -> DepositCryptoGuard.DisabledFeature.createFrom(
                data = disabledDeposit,
            )

            // This is the same test used for showDisclaimerWarning, so this branch is reached
            // exactly when that flag is true and no DEPOSIT entry was found.
            !currency.depositDisclaimer.isNullOrEmpty() ->
                DepositCryptoGuard.DisclaimerWarning(
                    currencyName = currency.name,
                    currencyCode = currency.code,
                    description = currency.depositDisclaimer ?: "",
                )

            else -> DepositCryptoGuard.None
        }
    }

    /**
     * Only currencyCode is required; refresh defaults to false and network to null.
     */
    data class Params(
        val refresh: Boolean = false,
        val currencyCode: String,
        val network: String? = null,
    )

    /**
     * Flattened view of the fetched data, with wallet fields already given their fallbacks and
     * guard holding the resolved deposit state.
     */
    data class Result(
        val currency: Currency,
        val walletAddress: String,
        val walletTags: List<WalletTag>,
        val walletGasLimit: String?,
        val walletMinConfirmations: String,
        val walletAddressFormat: String,
        val walletVersionChange: Boolean,
        val walletNetwork: WalletNetwork?,
        val defaultWalletNetwork: WalletNetwork?,
        val isMultiNetworkSupport: Boolean,
        val walletNetworks: List<WalletNetwork>,
        val isTierLevelOne: Boolean,
        val showDisclaimerWarning: Boolean,
        val isAssetAutoStakingDisclaimerVisible: Boolean,
        val assetStakingApy: String?,
        val guard: DepositCryptoGuard,
    )
}
