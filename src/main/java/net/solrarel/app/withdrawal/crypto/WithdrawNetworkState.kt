/*
 * Pairs a list of currency tags with a disclaimer that may be null.
 */
package net.solrarel.app.withdrawal.crypto

import net.solrarel.data.model.remote.CurrencyTag

data class WithdrawNetworkState(
    val currencyTags: List<CurrencyTag>,
    val disclaimer: String?
)
