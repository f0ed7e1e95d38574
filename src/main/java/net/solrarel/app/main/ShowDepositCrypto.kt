package net.solrarel.app.main

import net.solrarel.common.deposit.crypto.DepositCryptoPayload

/**
 * Opens the crypto deposit screen for the picked currency.
 */
data class ShowDepositCrypto(
    val payload: DepositCryptoPayload
) : MainAction()
