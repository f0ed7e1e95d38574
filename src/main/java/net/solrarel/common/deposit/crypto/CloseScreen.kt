/*
 * A deposit-crypto event asking to close the screen, optionally returning home.
 */
package net.solrarel.common.deposit.crypto

data class CloseScreen(
    val returnToHome: Boolean = false,
) : DepositCryptoEvent()
