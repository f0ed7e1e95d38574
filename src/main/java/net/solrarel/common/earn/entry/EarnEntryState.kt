/*
 * Holds every value the earn entry screen displays in one immutable data class, so copy() can
 * produce a changed state while the original stays untouched, and equality compares all fields.
 */
package net.solrarel.common.earn.entry

import android.text.SpannableString
import java.math.BigDecimal
import net.solrarel.data.model.remote.Currency

/**
 * Amounts such as balance, minAmount and price stay BigDecimal for exact decimal values, while
 * balanceFormatted and formattedConvertedAmount carry ready-to-show text alongside them; nullable
 * fields may be absent.
 */
data class EarnEntryState(
    val toolbarTitle: String,
    val balance: BigDecimal,
    val balanceFormatted: String,
    val minAmount: BigDecimal,
    val currencyCode: String,
    val currency: Currency,
    val counterCurrency: Currency,
    val enableButton: Boolean,
    val actionButtonText: String,
    val actionButtonAccessId: String,
    val showSummary: Boolean,
    val activationPeriod: String?,
    val distributionFrequency: String,
    val estimatedApy: String,
    val estimatedInterestLabel: String,
    val estimatedInterest: String,
    val showError: Boolean,
    val errorText: String,
    val termsOfUseBs: SpannableString,
    val termsOfUsePartner: SpannableString,
    val disclaimer: String?,
    val disclaimerUrl: String?,
    val riskDisclosure: SpannableString?,
    val showDisclaimer: Boolean,
    val showPartnerTerms: Boolean,
    val showTerms: Boolean,
    val agreeWithBsTerms: Boolean,
    val agreeWithPartnerTerms: Boolean,
    val formattedConvertedAmount: String,
    val price: BigDecimal,
    val isSubmitting: Boolean,
)
