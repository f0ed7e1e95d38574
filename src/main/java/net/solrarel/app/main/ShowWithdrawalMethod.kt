package net.solrarel.app.main

import net.solrarel.app.withdrawal.withdrawalmethod.WithdrawalMethodPayload

/**
 * Opens the withdrawal method list for the picked fiat currency.
 */
data class ShowWithdrawalMethod(
    val payload: WithdrawalMethodPayload
) : MainAction()
