/*
 * Deposit event carrying the title and URL of a disabled feature's link.
 */
package net.solrarel.common.deposit.crypto

data class ShowDisabledFeatureLink(
    val title: String,
    val url: String
) : DepositCryptoEvent()
