/*
 * Event carrying a currency and a BigDecimal amount for ACH deposit.
 */
package net.solrarel.app.ach

import java.math.BigDecimal
import net.solrarel.data.model.remote.Currency

data class AchDepositEventInitCurrency(
    val currency: Currency,
    val amount: BigDecimal,
) : AchDepositEvent()
