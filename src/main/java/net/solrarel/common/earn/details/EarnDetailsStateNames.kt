/*
 * Lets EarnDetailsViewModel build, read and copy EarnDetailsState by its own field names. A
 * factory function renames each argument onto the state's constructor, and extension properties
 * and a copy overload map the renamed fields back. The payload gets matching property views over
 * its getter methods. Nothing is computed: each call forwards to one constructor, getter or copy.
 */
package net.solrarel.common.earn.details

import android.text.SpannableString
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.earn.EarnOption
import net.solrarel.data.model.remote.earn.EarnType

/**
 * The details state under the names EarnDetailsViewModel builds it with: the stage, the earn
 * currency and source, the deposit (low balance) texts, the rows, and the button flags. Called
 * with named arguments; earnOption leads so that this stays apart from the constructor.
 */
fun EarnDetailsState(
    earnOption: EarnOption?,
    earnDetailStage: EarnDetailsStage,
    earnCurrency: Currency?,
    currencyCode: String,
    counterCurrencyCode: String,
    earnType: EarnType,
    earnDetailSource: String,
    currencyName: String,
    currencyLogo: String,
    depositTitle: String,
    depositSubtitle: SpannableString,
    amountTitle: String,
    amount: String,
    counterAmount: String,
    earnedAmount: String,
    earnDetailItems: List<EarnDetailItem>,
    stakeMoreButtonEnabled: Boolean,
    unsubscribeEnabled: Boolean,
    optOutEnabled: Boolean,
    buyToStakeable: Boolean,
    buyButtonText: String,
    lowBalanceVisible: Boolean,
    addButtonVisible: Boolean,
    addButtonText: String,
    addButtonTag: String,
    earnedAmountVisible: Boolean,
    annualYieldInPercent: String,
): EarnDetailsState = EarnDetailsState(
    screenState = earnDetailStage,
    earnOption = earnOption,
    currency = earnCurrency,
    currencyCode = currencyCode,
    counterCurrencyCode = counterCurrencyCode,
    earnType = earnType,
    source = earnDetailSource,
    toolbarTitle = currencyName,
    logo = currencyLogo,
    lowBalanceTitle = depositTitle,
    lowBalanceSubtitle = depositSubtitle,
    amountLabel = amountTitle,
    amount = amount,
    counterAmount = counterAmount,
    earnedAmount = earnedAmount,
    items = earnDetailItems,
    showAddMore = stakeMoreButtonEnabled,
    showRemove = unsubscribeEnabled,
    showOptOut = optOutEnabled,
    showQuickBuy = buyToStakeable,
    buyWithCardTitle = buyButtonText,
    showDeposit = lowBalanceVisible,
    showCta = addButtonVisible,
    ctaTitle = addButtonText,
    ctaAccessId = addButtonTag,
    showEarnedAmount = earnedAmountVisible,
    yieldLabel = annualYieldInPercent,
)

/**
 * The currency can be null, just as the factory accepts a null earnCurrency.
 */
val EarnDetailsState.earnCurrency: Currency?
    get() = currency

/**
 * The source is the screen the details were opened from, passed in as earnDetailSource when the
 * state is built.
 */
val EarnDetailsState.earnDetailSource: String
    get() = source

/**
 * This reads the same list that the copy below replaces.
 */
val EarnDetailsState.earnDetailItems: List<EarnDetailItem>
    get() = items

/**
 * Only the rows are replaced; every other field of the state, the stage and the flags included,
 * carries over unchanged.
 */
fun EarnDetailsState.copy(earnDetailItems: List<EarnDetailItem>): EarnDetailsState = copy(items = earnDetailItems)

/**
 * The payload's getter is called on every read, and nothing is stored.
 */
val EarnDetailsPayload.currencyCode: String
    get() = getCurrencyCode()

val EarnDetailsPayload.earnType: EarnType
    get() = getEarnType()

/**
 * The screen the details were opened from, for analytics.
 */
val EarnDetailsPayload.earnDetailSource: String
    get() = getSource()
