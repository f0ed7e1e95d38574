/*
 * Immutable snapshot of the ACH deposit screen: action button, deposit bounds and limits, error
 * text, the linked bank's details and a tier-one warning; as a data class it is changed through
 * copy().
 */
package net.solrarel.app.ach

import java.math.BigDecimal
import net.solrarel.data.model.remote.payment.PaymentMethod

data class AchDepositState(
    val currencyCode: String,
    val actionButtonText: String,
    val actionButtonEnabled: Boolean,
    val maxDepositAmount: BigDecimal,
    val minDepositAmount: BigDecimal,
    val maxMonthlyLimit: BigDecimal,
    val maxDailyLimit: BigDecimal,
    val achDepositError: String,
    val showAchDepositError: Boolean,
    val hasAchDepositMethod: Boolean,
    val paymentMethod: PaymentMethod?,
    val bankName: String,
    val bankInstitution: String,
    val bankMaskNumber: String,
    val bankLogoUrl: String? = null,
    val isTierLevelOne: Boolean,
    val tierLevelOneWarningText: String,
    val showTierLevelOneWarning: Boolean,
)
