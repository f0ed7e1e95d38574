/*
 * Sealed base for events of the add-bank-account screen, such as creation or country picking.
 */
package net.solrarel.app.withdrawal.bankaccount.addbankaccount

sealed class AddBankAccountEvent
