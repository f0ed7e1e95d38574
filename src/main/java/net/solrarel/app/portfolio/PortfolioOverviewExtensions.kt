package net.solrarel.app.portfolio

import java.math.BigDecimal
import net.solrarel.appdomain.useCase.GetAccountOverview
import net.solrarel.appdomain.useCase.GetPaymentOptions
import net.solrarel.data.model.remote.BalanceAccount
import net.solrarel.data.model.remote.UserInfoVerificationStatus
import app.prefs.PreferenceStore
import net.solrarel.app.Destination
import net.solrarel.app.viewmodels.RefreshBalanceVisibility
import com.github.mikephil.charting.data.Entry

/**
 * The overview under the names the portfolio view model reads.
 */
val GetAccountOverview.OverviewResult.allBalances: List<BalanceAccount>
    get() = accountsBalances

val GetAccountOverview.OverviewResult.isShowRiskDisclaimer: Boolean
    get() = showRiskDisclaimer

val GetAccountOverview.OverviewResult.paymentOptions: GetPaymentOptions.Result?
    get() = supportedPaymentTypesByRequestTypeResult

val GetAccountOverview.OverviewResult.isNormeTecActionVisible: Boolean
    get() = normeTecEnabled

/**
 * Withdrawing is offered once there is something to withdraw.
 */
val GetAccountOverview.OverviewResult.isShowWithdraw: Boolean
    get() = totalBalances.any { it.balance > BigDecimal.ZERO }

/**
 * Transaction history (and the per-asset details behind it) is there for verified users only.
 */
val GetAccountOverview.OverviewResult.isShowTransactionHistory: Boolean
    get() = userVerificationStatus == UserInfoVerificationStatus.VERIFIED

val GetPaymentOptions.ResultItem.isPhoneNumberRequired: Boolean
    get() = phoneNumberRequired

/**
 * Whether balances are shown (not masked), as stored in the preferences.
 */
fun PreferenceStore.isBalanceVisible(): Boolean = isBalanceVisible

fun PortfolioViewModel.selectPortfolioItem(portfolioItem: PortfolioItem) = onPortfolioItemClicked(portfolioItem)

fun PortfolioViewModel.reload() = refresh()

/**
 * Shows or masks the balances after the visibility was changed on another tab.
 */
fun PortfolioViewModel.postBalanceVisibility(isVisible: Boolean) = refreshCurrentItems(isVisible)

val RefreshBalanceVisibility.tab: Destination
    get() = screenType

val RefreshBalanceVisibility.isVisible: Boolean
    get() = visible

/**
 * Loads the image at url into imageView; a blank url loads nothing.
 */
fun app.common.ImageLoader.loadImage(url: String, imageView: android.widget.ImageView) = loadImage(url = url, view = imageView)

internal val DelimiterItem.smallBalancesHidden: Boolean
    get() = isSmallBalancesHidden

/**
 * The risk text with its link: termsText holds "{action}", which becomes linkTextRes linking to
 * termsUrl.
 */
fun net.solrarel.app.TermsTextBuilder.Companion.buildLinkText(
    context: android.content.Context,
    termsUrl: String,
    termsText: Int,
    linkTextRes: Int,
): CharSequence = buildLinkText(context = context, url = termsUrl, textRes = termsText, actionRes = linkTextRes)
