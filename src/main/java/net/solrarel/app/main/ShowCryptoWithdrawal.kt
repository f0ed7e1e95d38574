/*
 * MainAction whose only field is a WithdrawCryptoPayload.
 */
package net.solrarel.app.main

import net.solrarel.app.withdrawal.crypto.WithdrawCryptoPayload

data class ShowCryptoWithdrawal(
    val payload: WithdrawCryptoPayload
) : MainAction()
