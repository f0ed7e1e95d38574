/*
 * Transfer event that carries the currency and balance account chosen after an account change.
 */
package net.solrarel.app.portfolio.transfer

import net.solrarel.data.model.remote.BalanceAccount
import net.solrarel.data.model.remote.Currency

data class WalletTransferChangeAccount(val currency: Currency, val balanceAccount: BalanceAccount) : WalletTransferEvent()
