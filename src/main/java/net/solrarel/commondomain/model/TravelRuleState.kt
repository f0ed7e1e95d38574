/*
 * Models the outcomes of a travel-rule check: a destination preview, a request for more
 * information carrying a uuid and TravelRuleData, or a timeout.
 */
package net.solrarel.commondomain.model

sealed class TravelRuleState {
    data class ShowPreview(
        val address: String,
        val addressLabel: String?,
        val tagName: String?,
        val tagValue: String?
    ) : TravelRuleState()
    data class NeedsMoreInfo(
        val uuid: String,
        val data: TravelRuleData,
        val address: String,
        val addressLabel: String?,
        val tagName: String?,
        val tagValue: String?
    ) : TravelRuleState()
    object Timeout : TravelRuleState()
}
