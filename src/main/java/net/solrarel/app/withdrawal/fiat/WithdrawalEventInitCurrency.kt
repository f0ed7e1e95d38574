/*
 * Event that carries a currency together with maximum, minimum and initial BigDecimal amounts; the
 * constructor checks nothing about how the three amounts relate.
 */
package net.solrarel.app.withdrawal.fiat

import java.math.BigDecimal
import net.solrarel.data.model.remote.Currency

data class InitCurrency(
    val currency: Currency,
    val maxAmount: BigDecimal,
    val minAmount: BigDecimal,
    val initAmount: BigDecimal,
) : WithdrawalEvent()
