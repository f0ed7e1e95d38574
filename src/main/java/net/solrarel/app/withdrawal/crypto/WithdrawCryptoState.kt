/*
 * Holds the crypto withdrawal form's data: address hint, currency tags, raw and formatted
 * available balance, code and decimals, an optional disclaimer, and the network list with a
 * selected position.
 */
package net.solrarel.app.withdrawal.crypto

import java.math.BigDecimal
import net.solrarel.data.model.remote.CurrencyTag

data class WithdrawCryptoState(
    val withdrawAddressHint: String,
    val currencyTags: List<CurrencyTag>,
    val lastAmountValue: BigDecimal,
    val formattedAvailable: String,
    val available: BigDecimal,
    val code: String,
    val decimals: Int,
    val disclaimer: String?,
    val isMultiNetworkSupport: Boolean,
    val networkItems: List<CryptoNetwork>,
    val selectedNetworkPosition: Int
)
