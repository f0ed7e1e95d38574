package net.solrarel.app.main

import net.solrarel.app.deposit.depositmethod.DepositMethodPayload

/**
 * Opens the deposit method list for the picked fiat currency.
 */
data class ShowDepositMethod(
    val payload: DepositMethodPayload
) : MainAction()
