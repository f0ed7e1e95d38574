/*
 * Event that carries an account that has been selected. Two instances are equal when their
 * accounts are equal, and the hash comes from the account alone. The account is private, so only
 * equality and toString ever use it.
 */
package net.solrarel.app.viewmodels

import net.solrarel.data.model.remote.account.response.Account

class AccountChange(private val account: Account) : RefreshEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountChange) return false

        if (account != other.account) return false

        return true
    }

    override fun hashCode(): Int {
        return account.hashCode()
    }

    override fun toString(): String {
        return "RefreshCommonEventAccountChange(account=$account)"
    }
}
