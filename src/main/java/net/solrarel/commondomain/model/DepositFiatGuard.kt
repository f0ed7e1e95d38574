/*
 * Closed set of states: None, TierLevelOneLimit with an amount, currency code, decimal count and
 * currency-display flag, or a disabled feature wrapping FeatureStatusData.
 */
package net.solrarel.commondomain.model

import java.math.BigDecimal
import net.solrarel.data.model.remote.featurestatus.FeatureStatusData

sealed class DepositFiatGuard {

    object None : DepositFiatGuard()

    data class TierLevelOneLimit(
        val value: BigDecimal,
        val currencyCode: String,
        val decimals: Int,
        val showCurrencyCode: Boolean,
    ) : DepositFiatGuard()

    data class DisabledFeature(val data: FeatureStatusData) : DepositFiatGuard() {

        companion object {

            fun createFrom(
                data: FeatureStatusData
            ): DisabledFeature {
                return DisabledFeature(data = data)
            }
        }
    }
}
