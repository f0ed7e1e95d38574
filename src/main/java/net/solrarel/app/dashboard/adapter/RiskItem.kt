/*
 * Value holder with a single string field, riskDisclaimerUrl.
 */
package net.solrarel.app.dashboard.adapter

data class RiskItem(
    val riskDisclaimerUrl: String
)
