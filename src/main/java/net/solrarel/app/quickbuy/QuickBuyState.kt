/*
 * Holds everything a quick-buy screen shows as one immutable value: title, filter items, available
 * amount, call-to-action text, payment-method options, tier-one warning and risk disclaimer link.
 */
package net.solrarel.app.quickbuy

import net.solrarel.commondomain.model.FilterSubItem

/**
 * Show flags sit beside nullable text and icon fields, so callers read them together; as a data
 * class, updates go through copy and equality compares every field.
 */
data class QuickBuyState(
    val title: String,
    val titleAccessId: String,
    val showAvailableAmount: Boolean,
    val availableAmount: String?,
    val ctaTitle: String,
    val filters: List<FilterSubItem>,

    val isCardUpdateRequired: Boolean,
    val showCard: Boolean,
    val cardBrand: String?,
    val cardMask: String?,
    val cardIconResourcedId: Int?,
    val cardDescription: String?,
    val googlePayDescription: String?,
    val showGooglePay: Boolean,
    val showPayPal: Boolean,
    val payPalDescription: String?,
    val isTierLevelOne: Boolean,
    val tierLevelOneWarningText: String,
    val showTierLevelOneWarning: Boolean,
    val userCountryCode: String,
    val showAddPaymentMethod: Boolean,
    val showRiskDisclaimer: Boolean,
    val riskDisclaimerUrl: String
)
