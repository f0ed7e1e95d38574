/*
 * Closed set of states that callers can match exhaustively with when: None, a disabled feature
 * wrapping FeatureStatusData, or a disclaimer with currency name, code and description.
 */
package net.solrarel.commondomain.model

import net.solrarel.data.model.remote.featurestatus.FeatureStatusData

sealed class DepositCryptoGuard {

    data object None : DepositCryptoGuard()

    data class DisabledFeature(val data: FeatureStatusData) : DepositCryptoGuard() {

        companion object {

            /**
             * Only wraps the status data, just like calling the constructor.
             */
            fun createFrom(
                data: FeatureStatusData
            ): DisabledFeature {
                return DisabledFeature(data = data)
            }
        }
    }

    data class DisclaimerWarning(
        val currencyName: String,
        val currencyCode: String,
        val description: String,
    ) : DepositCryptoGuard()
}
