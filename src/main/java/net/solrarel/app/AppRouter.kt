/*
 * Classifies incoming URLs into DeepLinkType values and forwards each one to a matching call on
 * the root NavigationController. resolveDeepLinkType runs substring and path tests in a fixed
 * order and returns the first match, so the order settles URLs that pass several tests.
 * routeDeepLink then reads whatever query parameters or path segments that type needs. start and
 * onNewIntent open or re-open a Branch session for the host activity, and that session's result is
 * only logged. A marketing-news link may wrap another URL, which is either routed again or shown
 * in a web view.
 */
package net.solrarel.app

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.UrlQuerySanitizer
import androidx.appcompat.app.AppCompatActivity
import onboarding.VerificationPayload as CtaClickEvent
import io.branch.referral.Branch
import io.branch.referral.BranchError
import app.navigation.PortfolioNavigationInstance
import app.navigation.PortfolioNavigationParams
import app.navigation.SettingsNavigationInstance
import app.navigation.SettingsNavigationParams
import net.solrarel.app.withdrawal.confirmsca.WithdrawalConfirmScaPayload
import net.solrarel.app.withdrawal.cryptoconfirm.WithdrawalConfirmCryptoPayload
import net.solrarel.app.withdrawal.fiatconfirm.WithdrawalConfirmPayload
import net.solrarel.common.notifications.NotificationMarketingModel
import net.solrarel.common.webview.MobileWebViewPayload
import org.json.JSONObject
import net.solrarel.app.referral.ReferralPayload

class AppRouter(
    private val context: Context,
    private val rootNavigationController: NavigationController,
) {

    /**
     * Each entry lists the query parameter names that its test and handler read by index. Entries
     * given no arguments have an empty array and are never indexed.
     */
    enum class DeepLinkType(vararg val params: String) {
        WITHDRAWAL_CONFIRM_SEPA("sepa_hash"),

        WITHDRAWAL_CONFIRM_INTERNATIONAL("wire_hash"),

        // matches any query parameter whose name contains this suffix
        WITHDRAWAL_CONFIRM_CRYPTO("_hash"),

        /**
         * params[0] names the query parameter that holds the pair. params[1] is compared with the
         * last path segment to confirm a buy.
         */
        APP_TRADE_ACTION("pair", "buy"),

        DOCUMENTS_UPLOAD,

        DEVICE_ROOTED,

        VERIFICATION_STATUS,

        AUTHORIZATION_REQUEST("authId"),

        REFERRAL,

        MARKETS,

        DASHBOARD,

        /**
         * Both parameters must be present for isTrade to match, e.g.
         * ".../trade?base=BTC&counter=EUR".
         */
        TRADE("base", "counter"),

        PORTFOLIO,

        SETTINGS_CHANGE_PASSWORD,

        PORTFOLIO_EARN,

        GET_VERIFIED,

        MARKETS_WITH_PAIR,

        MARKETING_NEWS,
    }

    private fun resolveDeepLinkType(url: String): DeepLinkType? {
        timber.log.Timber.Forest.d("[app] appRouter isDeepLink url:$url")
        // Order matters. Marketing news is tested first so that a wrapping link is not classified
        // by the text of the URL it carries in its query. The SEPA and international tests come
        // before crypto because crypto accepts any parameter name containing "_hash", and
        // "sepa_hash" and "wire_hash" both contain it. Markets-with-pair comes before dashboard
        // because both accept a path containing "/markets".
        return when {
            isMarketingNews(url) -> DeepLinkType.MARKETING_NEWS
            isWithdrawalConfirmSepa(url) -> DeepLinkType.WITHDRAWAL_CONFIRM_SEPA
            isWithdrawalConfirmInternational(url) -> DeepLinkType.WITHDRAWAL_CONFIRM_INTERNATIONAL
            isWithdrawalConfirmCrypto(url) -> DeepLinkType.WITHDRAWAL_CONFIRM_CRYPTO
            isAppTradeAction(url) -> DeepLinkType.APP_TRADE_ACTION
            isDocumentsUpload(url) -> DeepLinkType.DOCUMENTS_UPLOAD
            isDeviceRooted(url) -> DeepLinkType.DEVICE_ROOTED
            isVerificationStatus(url) -> DeepLinkType.VERIFICATION_STATUS
            isAuthorizationRequest(url) -> DeepLinkType.AUTHORIZATION_REQUEST
            isReferral(url) -> DeepLinkType.REFERRAL
            isMarketsWithPair(url) -> DeepLinkType.MARKETS_WITH_PAIR
            isMarkets(url) -> DeepLinkType.MARKETS
            isDashboard(url) -> DeepLinkType.DASHBOARD
            isTrade(url) -> DeepLinkType.TRADE
            isPortfolio(url) -> DeepLinkType.PORTFOLIO
            isSettingsChangePassword(url) -> DeepLinkType.SETTINGS_CHANGE_PASSWORD
            isPortfolioEarn(url) -> DeepLinkType.PORTFOLIO_EARN
            isGetVerified(url) -> DeepLinkType.GET_VERIFIED
            else -> null
        }
    }

    /**
     * This is a plain substring test on the whole string, including the "$#" characters. The
     * authId value itself is extracted later, in routeDeepLink.
     */
    private fun isAuthorizationRequest(deepLink: String): Boolean =
        deepLink.contains("\$#/authorization/request/?authId=")

    /**
     * This matches any path containing "/markets". Paths with exactly three segments never get
     * here, because isMarketsWithPair runs earlier and takes them.
     */
    private fun isDashboard(deepLink: String): Boolean =
        Uri.parse(deepLink).path?.contains("/markets") == true

    private fun isDeviceRooted(deepLink: String): Boolean = deepLink.contains("\$#/device/rooted/")

    private fun isDocumentsUpload(deepLink: String): Boolean =
        deepLink.contains("/compliance/identifications/do/")

    private fun isGetVerified(deepLink: String): Boolean =
        Uri.parse(deepLink).path?.contains("/get-verified") == true

    private fun isMarketingNews(deepLink: String): Boolean = deepLink.contains("\$#/marketing/news/")

    private fun isMarkets(deepLink: String): Boolean =
        Uri.parse(deepLink).path?.contains("/market/tradeview") == true

    /**
     * The path needs exactly three segments: "/markets/BTC/EUR" gives markets, BTC and EUR. Any
     * other "/markets" path falls through to isDashboard.
     */
    private fun isMarketsWithPair(deepLink: String): Boolean =
        Uri.parse(deepLink)?.path?.contains("/markets") == true && Uri.parse(deepLink).pathSegments.size == 3

    private fun isPortfolioEarn(deepLink: String): Boolean =
        Uri.parse(deepLink).path?.contains("/earn") == true

    private fun isPortfolio(deepLink: String): Boolean =
        Uri.parse(deepLink).path?.contains("/account/balance") == true

    private fun isReferral(deepLink: String): Boolean =
        deepLink.contains("/referral/") || deepLink.contains("/referral")

    private fun isSettingsChangePassword(deepLink: String): Boolean =
        Uri.parse(deepLink).path?.contains("/settings/security/change-password") == true

    /**
     * The cheap substring test runs first, so only URLs containing "/trade" are parsed for base
     * and counter.
     */
    private fun isTrade(deepLink: String): Boolean =
        if (deepLink.contains("/trade")) {
            UrlQuerySanitizer(deepLink).getValue(DeepLinkType.TRADE.params[0]) != null &&
                    UrlQuerySanitizer(deepLink).getValue(DeepLinkType.TRADE.params[1]) != null
        } else {
            false
        }

    private fun isVerificationStatus(deepLink: String): Boolean =
        deepLink.contains("/my-information/documents/")

    /**
     * Both the path fragment and a pair parameter are required, which lets the APP_TRADE_ACTION
     * handler rely on the pair value being present.
     */
    private fun isAppTradeAction(deepLink: String): Boolean =
        deepLink.contains("/trade/buy/") &&
                UrlQuerySanitizer(deepLink).getValue(DeepLinkType.APP_TRADE_ACTION.params[0]) != null

    /**
     * getValue returns null when the parameter is absent, so a withdraw URL without "sepa_hash"
     * falls through to the later tests.
     */
    private fun isWithdrawalConfirmSepa(deepLink: String): Boolean =
        deepLink.contains("/account/withdraw/") &&
                UrlQuerySanitizer(deepLink).getValue(DeepLinkType.WITHDRAWAL_CONFIRM_SEPA.params[0]) != null

    private fun isWithdrawalConfirmInternational(deepLink: String): Boolean =
        deepLink.contains("/account/withdraw/") &&
                UrlQuerySanitizer(deepLink).getValue(DeepLinkType.WITHDRAWAL_CONFIRM_INTERNATIONAL.params[0]) != null

    /**
     * Every parsed parameter name is scanned for the "_hash" substring, so a name like "x_hash"
     * matches. SEPA and international names match too, which is why their tests run first.
     */
    private fun isWithdrawalConfirmCrypto(deepLink: String): Boolean =
        if (deepLink.contains("/account/withdraw/")) {
            UrlQuerySanitizer(deepLink).parameterList.find {
                it.mParameter.contains(DeepLinkType.WITHDRAWAL_CONFIRM_CRYPTO.params[0])
            } != null
        } else {
            false
        }

    /**
     * This only logs the Branch session outcome; the returned params are never passed to
     * routeDeepLink.
     */
    private fun handleBranchResult(branchParams: JSONObject?, branchError: BranchError?) {
        if (branchError == null) {
            timber.log.Timber.Forest.d("[app] appRouter branch params:$branchParams")
        } else {
            timber.log.Timber.Forest.d("[app] appRouter branch error:${branchError.message}")
        }
    }

    fun start() {
        timber.log.Timber.Forest.d("[app] appRouter start")
        // context must be an AppCompatActivity, or the cast throws ClassCastException.
        val activity = context as AppCompatActivity
        // asks Branch to open a new session for this launch
        activity.intent?.putExtra("branch_force_new_session", true)

        // The flag is put on the intent before the session is built so that init can see it. The
        // intent's data URI is handed to the session as the link to resolve.
        Branch.sessionBuilder(activity).withCallback { branchParams: JSONObject?, branchError: BranchError? ->
            handleBranchResult(
                branchParams,
                branchError,
            )
        }.withData(activity.intent?.data).init()
    }

    fun onNewIntent(intent: Intent) {
        timber.log.Timber.Forest.d("[app] appRouter onNewIntent")
        val activity = context as AppCompatActivity
        // The new intent replaces the activity's intent before reInit, so the re-opened session
        // reads the new link rather than the one from launch.
        activity.intent = intent
        Branch.sessionBuilder(activity).withCallback { branchParams: JSONObject?, branchError: BranchError? ->
            handleBranchResult(
                branchParams,
                branchError,
            )
        }.reInit()
    }

    fun routeDeepLink(url: String?) {
        // A null URL is ignored. An unrecognised URL is logged with a null type and then ignored
        // as well.
        url ?: return
        val deepLinkType = resolveDeepLinkType(url)
        timber.log.Timber.Forest.d("[app] appRouter deepLink:$url type:${deepLinkType}")
        deepLinkType ?: return
        when (deepLinkType) {
            DeepLinkType.WITHDRAWAL_CONFIRM_SEPA, DeepLinkType.WITHDRAWAL_CONFIRM_INTERNATIONAL -> {
                // params[0] is "sepa_hash" or "wire_hash", depending on the matched type. Both
                // paths end in onFiatConfirmed with the hash, and nothing happens if the value is
                // null.
                val hash = UrlQuerySanitizer(url).getValue(deepLinkType.params[0])
                timber.log.Timber.Forest.d("[app] appRouter route sepa to:$url hash:$hash")
                hash?.let {
                    rootNavigationController.onFiatConfirmed(WithdrawalConfirmPayload(it))
                }
            }
            DeepLinkType.WITHDRAWAL_CONFIRM_CRYPTO -> {
                if (UrlQuerySanitizer(url).parameterList.size > 0) {
                    // This takes the value of the first parameter whose name contains "_hash"; for
                    // "?x_hash=abc" it gives "abc".
                    val hash = UrlQuerySanitizer(url).parameterList.find {
                        it.mParameter.contains(deepLinkType.params[0])
                    }?.mValue
                    timber.log.Timber.Forest.d("[app] appRouter route crypto to:$url hash:$hash")
                    hash?.let {
                        rootNavigationController.onCryptoConfirmed(WithdrawalConfirmCryptoPayload(it))
                    }
                }
            }
            DeepLinkType.APP_TRADE_ACTION -> {
                val pairUrl = UrlQuerySanitizer(url).getValue(deepLinkType.params[0])
                // The last path segment is compared with "buy", ignoring case. Uri drops the
                // trailing empty segment, so ".../trade/buy/?pair=X" yields "buy".
                val buy = Uri.parse(url).lastPathSegment.equals(
                    DeepLinkType.APP_TRADE_ACTION.params[1],
                    true
                )
                if (buy) {
                    timber.log.Timber.Forest.d("[app] appRouter route widget tradingPair:$pairUrl")
                    // pairUrl is non-null here because isAppTradeAction only matched when the pair
                    // parameter was present.
                    rootNavigationController.onTitleChanged(pairUrl!!)
                }
            }
            DeepLinkType.DOCUMENTS_UPLOAD -> {
                // DOCUMENTS_UPLOAD and VERIFICATION_STATUS build the same payload: the full URL, a
                // true flag and the documents-upload web view title.
                rootNavigationController.onVerificationResult(
                    CtaClickEvent(url, true, context.getString(R.string.settings_documentsuploads_webview_title))
                )
            }
            DeepLinkType.VERIFICATION_STATUS -> {
                rootNavigationController.onVerificationResult(
                    CtaClickEvent(
                        url,
                        true,
                        context.getString(R.string.settings_documentsuploads_webview_title)
                    )
                )
            }
            DeepLinkType.DEVICE_ROOTED -> {
                rootNavigationController.navigateToDeviceRooted()
            }
            DeepLinkType.AUTHORIZATION_REQUEST -> {
                // authId is read from the query, and no navigation happens when it is missing.
                val id = UrlQuerySanitizer(url).getValue(deepLinkType.params[0])
                timber.log.Timber.Forest.d("[app] appRouter route authorization request:$url id:$id")
                id?.let {
                    rootNavigationController.onScaConfirmed(
                        WithdrawalConfirmScaPayload(it), null
                    )
                }
            }
            DeepLinkType.REFERRAL -> {
                rootNavigationController.onReferralLinkShared(ReferralPayload())
            }
            DeepLinkType.MARKETS -> {
                rootNavigationController.onItemSelected(Destination.MARKETS)
            }
            DeepLinkType.DASHBOARD -> {
                rootNavigationController.onItemSelected(Destination.DASHBOARD)
            }
            DeepLinkType.TRADE -> {
                val pairUrl = UrlQuerySanitizer(url).getValue(deepLinkType.params[0]) +
                        UrlQuerySanitizer(url).getValue(deepLinkType.params[1])
                rootNavigationController.onError(pairUrl)
            }
            DeepLinkType.PORTFOLIO -> rootNavigationController.onItemSelected(Destination.PORTFOLIO)
            // Settings and earn links select a destination and pass fixed navigation params for
            // the inner screen.
            DeepLinkType.SETTINGS_CHANGE_PASSWORD -> {rootNavigationController.onItemsUpdated(Destination.SETTINGS,
                SettingsNavigationParams(SettingsNavigationInstance)
            )}
            DeepLinkType.PORTFOLIO_EARN -> {rootNavigationController.onItemsUpdated(Destination.PORTFOLIO,
                PortfolioNavigationParams(PortfolioNavigationInstance)
            )}
            DeepLinkType.GET_VERIFIED -> {
                rootNavigationController.showFullVerification(true)
            }

            DeepLinkType.MARKETS_WITH_PAIR -> {
                val pathSegments = Uri.parse(url)?.pathSegments
                // Segments 1 and 2 are joined without a separator, so "/markets/BTC/EUR" is routed
                // with "BTCEUR".
                val pairUrl = pathSegments?.get(1) + pathSegments?.get(2)
                rootNavigationController.onTitleChanged(pairUrl)
            }
            DeepLinkType.MARKETING_NEWS -> {
                // A marketing link carries a target URL and a force-webview flag, and
                // NotificationMarketingModel reads both from it.
                val deepLinkMarketingUrl = NotificationMarketingModel.getUrlParam(url)
                val forceWebview = NotificationMarketingModel.parseForceWebview(url)
                // With the flag set, the target always opens in a web view. Otherwise it is routed
                // as a deep link when it resolves to a type, and opened in a web view when it does
                // not.
                if (forceWebview) {
                    rootNavigationController.onWebViewOpened(MobileWebViewPayload(link = deepLinkMarketingUrl))
                } else {
                    if (resolveDeepLinkType(deepLinkMarketingUrl) != null) {
                        // This is a recursive call, and the target is classified again inside
                        // routeDeepLink. A target that is itself a marketing-news link recurses
                        // once more.
                        routeDeepLink(deepLinkMarketingUrl)
                    } else {
                        rootNavigationController.onWebViewOpened(MobileWebViewPayload(link = deepLinkMarketingUrl))
                    }
                }
            }
        }
    }
}
