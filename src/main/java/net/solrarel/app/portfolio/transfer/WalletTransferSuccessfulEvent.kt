/*
 * Transfer event for a completed transfer, carrying a possibly null accounts list.
 */
package net.solrarel.app.portfolio.transfer

import net.solrarel.data.model.remote.account.response.Account

data class WalletTransferSuccessfulEvent(
    val accounts: List<Account>?
) : WalletTransferEvent()
