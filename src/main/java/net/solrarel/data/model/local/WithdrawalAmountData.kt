/*
 * Holds a withdrawal amount with its base currency code and whether that amount is a percentage.
 */
package net.solrarel.data.model.local

import java.math.BigDecimal

data class WithdrawalAmountData(val amount: BigDecimal, val baseCurrencyCode: String, val isPercentage: Boolean) {

    override fun toString(): String {
        return "WithdrawalAmountData(amount=$amount, baseCurrencyCode=$baseCurrencyCode, isPercentage=$isPercentage)"
    }

}
