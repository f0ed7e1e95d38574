/*
 * Event carrying the chosen currency together with its minimum and maximum deposit amounts.
 */
package net.solrarel.app.deposit

import java.math.BigDecimal
import net.solrarel.data.model.remote.Currency

data class DepositFiatEventInitCurrency(
    val currency: Currency,
    val minAmount: BigDecimal,
    val maxAmount: BigDecimal,
) : DepositFiatEvent()
