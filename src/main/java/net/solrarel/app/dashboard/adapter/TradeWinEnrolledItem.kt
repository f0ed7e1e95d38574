/*
 * Enrolled row data for TradeWin with two generic label-value pairs; its private faqUrl still
 * counts in equality.
 */
package net.solrarel.app.dashboard.adapter

internal data class TradeWinEnrolledItem(
    val id: String,
    val endOfCampaign: String,
    private val faqUrl: String,
    val genericLabel1: String,
    val genericValue1: String,
    val genericLabel2: String,
    val genericValue2: String,
    val cta: String,
    val marketUrl: String,
) : DashboardSealedBase()
