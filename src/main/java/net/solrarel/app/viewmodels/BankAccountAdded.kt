/*
 * Event that carries a newly added bank account, which observers read through the public
 * bankAccount property. Equality and hash depend on that account alone, so two events for equal
 * accounts compare equal.
 */
package net.solrarel.app.viewmodels

import net.solrarel.data.model.remote.bankaccount.BankAccount

class BankAccountAdded(val bankAccount: BankAccount) : RefreshEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BankAccountAdded) return false

        if (bankAccount != other.bankAccount) return false

        return true
    }

    override fun hashCode(): Int {
        return bankAccount.hashCode()
    }

    override fun toString(): String {
        return "BankAccountAdded(bankAccount=$bankAccount)"
    }
}
