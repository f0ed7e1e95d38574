/*
 * Holds, in read-only fields, what the earn details screen shows: the current stage, the optional
 * earn option and currency, ready-made display text, a styled low-balance subtitle and flags
 * choosing which actions appear.
 */
package net.solrarel.common.earn.details

import android.text.SpannableString
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.earn.EarnOption
import net.solrarel.data.model.remote.earn.EarnType

/**
 * As a data class it gets structural equality and copy(), so a new state is made by copying with
 * changed fields; only earnOption and currency may be null.
 */
data class EarnDetailsState(
    val screenState: EarnDetailsStage,
    val earnOption: EarnOption?,
    val currency: Currency?,
    val currencyCode: String,
    val counterCurrencyCode: String,
    val earnType: EarnType,
    val source: String,
    val toolbarTitle: String,
    val logo: String,
    val lowBalanceTitle: String,
    val lowBalanceSubtitle: SpannableString,
    val amountLabel: String,
    val amount: String,
    val counterAmount: String,
    val earnedAmount: String,
    val items: List<EarnDetailItem>,
    val showAddMore: Boolean,
    val showRemove: Boolean,
    val showOptOut: Boolean,
    val showQuickBuy: Boolean,
    val buyWithCardTitle: String,
    val showDeposit: Boolean,
    val showCta: Boolean,
    val ctaTitle: String,
    val ctaAccessId: String,
    val showEarnedAmount: Boolean,
    val yieldLabel: String,
)
