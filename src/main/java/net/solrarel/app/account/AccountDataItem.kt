/*
 * Carries one account row: the account, its balances, currency details for formatting, and a
 * selected flag.
 */
package net.solrarel.app.account

import net.solrarel.data.model.remote.BalanceAccount
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.account.response.Account

data class AccountDataItem(
    val isSelected: Boolean,
    val account: Account,
    val balances: BalanceAccount,
    val currencies: List<Currency>
) : AccountItem()
