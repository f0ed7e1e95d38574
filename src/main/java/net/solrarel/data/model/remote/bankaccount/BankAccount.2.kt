package net.solrarel.data.model.remote.bankaccount

/**
 * Same string as BankAccountFilterType.ACH.type; keep the two in sync.
 */
const val ACH_BANK_ACCOUNT_TYPE = "ach"
