/*
 * Add-bank-account event that carries the bank account once it is created.
 */
package net.solrarel.app.withdrawal.bankaccount.addbankaccount

import net.solrarel.data.model.remote.bankaccount.BankAccount

data class BankAccountCreatedEvent(
    val bankAccount: BankAccount,
) : AddBankAccountEvent()
