/*
 * Holds the account screen's data: a code string and the list items.
 */
package net.solrarel.app.account

data class AccountsState(
    val counterCode: String,
    val accountItems: List<AccountItem>
)
