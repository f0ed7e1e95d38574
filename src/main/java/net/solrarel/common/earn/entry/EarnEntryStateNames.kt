package net.solrarel.common.earn.entry

import android.text.SpannableString
import java.math.BigDecimal
import net.solrarel.data.model.remote.Currency

/**
 * The entry state under the names EarnEntryViewModel builds it with: the action title and
 * subtitle (the confirm button), the minimum amount warning (additional info), the terms links,
 * and the lending flags (slow deposit warning, action button, partner info). Called with named
 * arguments; balance leads so that this stays apart from the constructor.
 */
fun EarnEntryState(
    balance: BigDecimal,
    actionTitle: String,
    availableBalance: String,
    minAmount: BigDecimal,
    currencyCode: String,
    currency: Currency,
    counterCurrency: Currency,
    canConfirm: Boolean,
    actionSubtitle: String,
    actionBtnColor: String,
    canRemove: Boolean,
    activationPeriod: String?,
    earningsFrequency: String,
    annualYieldPercent: String,
    estimatedEarnings: String,
    estimatedInterest: String,
    showAdditionalInfo: Boolean,
    additionalInfoDescription: String,
    platformTermsLink: SpannableString,
    partnerTermsLink: SpannableString,
    disclaimer: String?,
    disclaimerUrl: String?,
    riskDisclosure: SpannableString?,
    showDisclaimer: Boolean,
    showSlowMoneDepositWarning: Boolean,
    showActionButton: Boolean,
    showPartnerInfo: Boolean,
    showPoweredByPartner: Boolean,
    counterValue: String,
    price: BigDecimal,
    isLockInProgress: Boolean,
): EarnEntryState = EarnEntryState(
    toolbarTitle = actionTitle,
    balance = balance,
    balanceFormatted = availableBalance,
    minAmount = minAmount,
    currencyCode = currencyCode,
    currency = currency,
    counterCurrency = counterCurrency,
    enableButton = canConfirm,
    actionButtonText = actionSubtitle,
    actionButtonAccessId = actionBtnColor,
    // The summary (activation, distribution, yield, interest) shows when adding.
    showSummary = canRemove,
    activationPeriod = activationPeriod,
    distributionFrequency = earningsFrequency,
    estimatedApy = annualYieldPercent,
    estimatedInterestLabel = estimatedEarnings,
    estimatedInterest = estimatedInterest,
    showError = showAdditionalInfo,
    errorText = additionalInfoDescription,
    termsOfUseBs = platformTermsLink,
    termsOfUsePartner = partnerTermsLink,
    disclaimer = disclaimer,
    disclaimerUrl = disclaimerUrl,
    riskDisclosure = riskDisclosure,
    showDisclaimer = showDisclaimer,
    // The partner terms come with lending deposits, where the slow deposit warning shows.
    showPartnerTerms = showSlowMoneDepositWarning,
    // The terms to agree to show whenever the action button does.
    showTerms = showActionButton,
    agreeWithBsTerms = showPartnerInfo,
    agreeWithPartnerTerms = showPoweredByPartner,
    formattedConvertedAmount = counterValue,
    price = price,
    isSubmitting = isLockInProgress,
)

/**
 * Copies the state with new confirm, warning, counter value or lock values, under the view
 * model's names.
 */
fun EarnEntryState.copy(
    canConfirm: Boolean = enableButton,
    estimatedInterest: String = this.estimatedInterest,
    showAdditionalInfo: Boolean = showError,
    additionalInfoDescription: String = errorText,
    counterValue: String = formattedConvertedAmount,
    isLockInProgress: Boolean = isSubmitting,
): EarnEntryState = copy(
    enableButton = canConfirm,
    estimatedInterest = estimatedInterest,
    showError = showAdditionalInfo,
    errorText = additionalInfoDescription,
    formattedConvertedAmount = counterValue,
    isSubmitting = isLockInProgress,
)
