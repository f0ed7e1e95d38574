/*
 * AchDepositListEvent that names the selected bank by its id, which may be null.
 */
package net.solrarel.app.ach.methodslist

data class BankAccountSelectedEvent(val bankId: String?) : AchDepositListEvent()
