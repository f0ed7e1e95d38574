package net.solrarel.common.deposit.crypto

import net.solrarel.commondomain.model.DepositCryptoGuard
import net.solrarel.data.model.remote.WalletTag
import app.feature.chain.ChainNetworkItem

/**
 * The defaults form the first screen: loading, content shown, no response dialog and guard None.
 * Text fields start as empty strings, not null; only responseDialog and assetStakingApy can be
 * null. Changes go through copy, so unchanged fields keep their values.
 */
data class DepositCryptoState(
    val isLoading: Boolean = true,
    val routeScreenSource: String = "",
    val showContent: Boolean = true,
    val title: String = "",
    val currencyCode: String = "",
    val currencyName: String = "",
    val imageUrl: String = "",
    val addressTitle: String = "",
    val addressValue: String = "",
    val minimumDepositAmount: String = "",
    val walletTags: List<WalletTag> = listOf(),
    val gasLimitWarning: String = "",
    val depositWarning: String = "",
    val generateAddressText: String = "",
    val networkConfirmations: String = "",
    val showTierLevelOneInfo: Boolean = false,
    val onInitializeGuard: DepositCryptoGuard = DepositCryptoGuard.None,
    val responseDialog: DepositCryptoDialogCallbacks? = null,
    val qrCodeValue: String = "",
    val qrCodeTitle: String = "",
    val qrCodeDescription: String = "",
    val isMultiNetworkSupport: Boolean = false,
    val selectedChainNetwork: String = "",
    val networkItems: List<ChainNetworkItem> = emptyList(),
    val isAssetAutoStakingDisclaimerVisible: Boolean = false,
    val assetStakingApy: String? = null,
) {
    /** The deposit warning and the confirmation count show once a wallet is loaded. */
    val isWarningVisible: Boolean
        get() = !isLoading && showContent

    val description: String
        get() = depositWarning

    val confirmations: String
        get() = networkConfirmations

    /** The additional warning under the address: the gas limit to use, when the wallet has one. */
    val additionalWarning: String
        get() = gasLimitWarning

    val showAdditionalWarning: Boolean
        get() = additionalWarning.isNotEmpty()

    /** The text of the link to generate a Bech32 address; empty hides the link. */
    val bech32AddressLabel: String
        get() = generateAddressText

    val bech32Address: String
        get() = generateAddressText
}
