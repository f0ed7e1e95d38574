package net.solrarel.app.earn.entry

import android.text.SpannableString
import java.math.BigDecimal
import net.solrarel.common.earn.entry.EarnEntryState

// The names the entry screen reads.

val EarnEntryState.title: String
    get() = toolbarTitle

val EarnEntryState.availableBalance: String
    get() = balanceFormatted

val EarnEntryState.confirmTitle: String
    get() = actionButtonText

val EarnEntryState.confirmAccessibilityLabel: String
    get() = actionButtonAccessId

/**
 * The amount can be confirmed while it is above zero and no request is running.
 */
val EarnEntryState.isAmountValid: Boolean
    get() = enableButton && !isSubmitting

/**
 * The balance is the most that can be entered.
 */
val EarnEntryState.maxAmount: BigDecimal
    get() = balance

val EarnEntryState.distribution: String
    get() = distributionFrequency

/**
 * The screen passes this to ViewVisibility.setInvisible as "visible": the error label shows the
 * minimum amount warning while there is one, and keeps its space otherwise.
 */
val EarnEntryState.isErrorInvisible: Boolean
    get() = showError

val EarnEntryState.errorMessage: String
    get() = errorText

val EarnEntryState.termsText: SpannableString
    get() = termsOfUseBs

val EarnEntryState.partnerTermsText: SpannableString
    get() = termsOfUsePartner
