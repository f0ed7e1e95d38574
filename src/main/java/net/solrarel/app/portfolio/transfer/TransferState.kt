/*
 * Immutable snapshot of a transfer screen: whether accounts are loading, the accounts list, the
 * selected account's ID, its currency and an optional balance account.
 */
package net.solrarel.app.portfolio.transfer

import net.solrarel.data.model.remote.BalanceAccount
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.account.response.Account

data class TransferState(
    val loadAccounts: Boolean,
    val accounts: List<Account>,
    val selectedAccountId: String,
    val currency: Currency,
    val balanceAccount: BalanceAccount?
)
