/*
 * Groups the account list with the total balances and the per-account balances, so they travel as
 * one value.
 */
package net.solrarel.data.model.local

import net.solrarel.data.model.remote.account.response.Account
import net.solrarel.data.model.remote.Balance
import net.solrarel.data.model.remote.BalanceAccount

data class AccountsAndBalances(
    val accounts: List<Account>,
    val totalBalances: List<Balance>,
    val accountsBalances: List<BalanceAccount>,
)
