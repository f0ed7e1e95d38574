/*
 * Action telling the screen to open a withdrawal for a source, currency, payment method type and
 * phone requirement.
 */
package net.solrarel.app.withdrawal.withdrawalmethod

import net.solrarel.commondomain.model.PaymentMethodLocalType
import net.solrarel.data.model.remote.Currency

data class ShowWithdrawal(
    val source: String,
    val currency: Currency,
    val type: PaymentMethodLocalType,
    val phoneNumberRequired: Boolean,
) : WithdrawalMethodAction()
