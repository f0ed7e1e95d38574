/*
 * One DepositMethodSealed case, carrying the currency, local payment type and whether a phone
 * number is required.
 */
package net.solrarel.app.deposit.depositmethod

import net.solrarel.commondomain.model.PaymentMethodLocalType

data class ShowDeposit(
    val currencyCode: String,
    val type: PaymentMethodLocalType,
    val phoneNumberRequired: Boolean
): DepositMethodSealed()
