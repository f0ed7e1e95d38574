/*
 * Turns incoming deep-link URLs into screen navigation and starts or restarts the Branch session.
 * start initializes Branch with the launching intent's data, and onNewIntent swaps in the new
 * intent before reinitializing; both only log Branch's result through BranchCallbackLogger.
 * routeDeepLink classifies a URL with resolveDeepLinkType, reads the needed query value with
 * UrlQuerySanitizer and hands it to one of the three navigation controllers the class holds. URLs
 * that match no type, or that lack the needed value, cause no navigation.
 */
package net.solrarel.common

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.net.UrlQuerySanitizer
import io.branch.referral.Branch
import io.branch.referral.BranchError
import net.solrarel.common.fragments.withdrawal.confirm.WithdrawalConfirmArgs
import net.solrarel.common.fragments.withdrawal.confirmcrypto.WithdrawalConfirmCryptoArgs
import net.solrarel.common.fragments.withdrawal.confirmsca.WithdrawalConfirmScaArgs
import net.solrarel.common.navigation.CommonNavigator
import net.solrarel.common.navigation.SettingsNavigationController
import net.solrarel.common.navigation.WithdrawalNavigationController
import net.solrarel.common.parser.verification.VerificationStatusParser
import org.json.JSONObject
import timber.log.Timber

class AppRouter(
    private val activity: Activity,
    private val withdrawalNavigationController: WithdrawalNavigationController,
    private val mainActivityNavigationController: CommonNavigator,
    private val settingsNavigationController: SettingsNavigationController
) {

    /**
     * params holds the query-parameter names a type reads. For the crypto type the value is a
     * substring matched against parameter names, and types without params are recognised by path
     * alone.
     */
    enum class DeepLinkType(vararg val params: String) {
        WITHDRAWAL_CONFIRM_SEPA("sepa_hash"),
        WITHDRAWAL_CONFIRM_INTERNATIONAL("wire_hash"),
        WITHDRAWAL_CONFIRM_CRYPTO("_hash"),
        APP_TRADE_ACTION("pair", "buy"),
        DOCUMENTS_UPLOAD,
        DEVICE_ROOTED,
        VERIFICATION_STATUS,
        AUTHORIZATION_REQUEST("authId")
    }

    /**
     * The first match wins, so the order matters. A withdraw URL carrying sepa_hash also passes
     * the crypto test, since that name contains "_hash", and it would be routed as crypto if that
     * check ran first. A URL with both sepa_hash and wire_hash resolves to SEPA.
     */
    private fun resolveDeepLinkType(url: String?): DeepLinkType? {
        Timber.e("[app] appRouter isDeepLink url:$url")
        return when {
            isWithdrawalConfirmSepa(url) -> DeepLinkType.WITHDRAWAL_CONFIRM_SEPA
            isWithdrawalConfirmInternational(url) -> DeepLinkType.WITHDRAWAL_CONFIRM_INTERNATIONAL
            isWithdrawalConfirmCrypto(url) -> DeepLinkType.WITHDRAWAL_CONFIRM_CRYPTO
            isAppTradeAction(url) -> DeepLinkType.APP_TRADE_ACTION
            isDocumentsUpload(url) -> DeepLinkType.DOCUMENTS_UPLOAD
            isDeviceRooted(url) -> DeepLinkType.DEVICE_ROOTED
            isVerificationStatus(url) -> DeepLinkType.VERIFICATION_STATUS
            isAuthorizationRequest(url) -> DeepLinkType.AUTHORIZATION_REQUEST
            else -> {
                null
            }
        }
    }

    private fun isAuthorizationRequest(url: String?): Boolean {
        // "$#" is not a Kotlin template, so the URL must contain those characters literally, with
        // authId as the first query parameter.
        return url != null && url.contains("$#/authorization/request/?authId=")
    }

    private fun isDeviceRooted(url: String?): Boolean {
        return url != null && url.contains("$#/device/rooted/")
    }

    private fun isDocumentsUpload(url: String?): Boolean {
        // This is a plain substring test: the path may appear anywhere in the URL, query included.
        return url != null && url.contains("/compliance/identifications/do/")
    }

    private fun isVerificationStatus(url: String?): Boolean {
        return url != null && url.contains("/account/settings/documents/")
    }

    private fun isAppTradeAction(url: String?): Boolean {
        url ?: return false
        // Needs both the path and a pair parameter; getValue is null when the parameter is absent.
        val sanitizer = UrlQuerySanitizer(url)
        return url.contains("/trade/buy/")
                && sanitizer.getValue(DeepLinkType.APP_TRADE_ACTION.params[0]) != null
    }

    private fun isWithdrawalConfirmCrypto(url: String?): Boolean {
        if (url != null && url.contains("/account/withdraw/")) {
            val sanitizer = UrlQuerySanitizer(url)
            // Any parameter whose name contains "_hash" qualifies, whatever its value.
            for (param in sanitizer.parameterList) {
                if (param.mParameter.contains(DeepLinkType.WITHDRAWAL_CONFIRM_CRYPTO.params[0])) {
                    return true
                }
            }
            return false
        }

        return false
    }

    private fun isWithdrawalConfirmInternational(url: String?): Boolean {
        url ?: return false
        val sanitizer = UrlQuerySanitizer(url)
        return url.contains("/account/withdraw/")
                && sanitizer.getValue(DeepLinkType.WITHDRAWAL_CONFIRM_INTERNATIONAL.params[0]) != null
    }

    private fun isWithdrawalConfirmSepa(url: String?): Boolean {
        url ?: return false
        val sanitizer = UrlQuerySanitizer(url)
        return url.contains("/account/withdraw/")
                && sanitizer.getValue(DeepLinkType.WITHDRAWAL_CONFIRM_SEPA.params[0]) != null
    }

    fun onNewIntent(intent: Intent?) {
        Timber.e("[app] appRouter onNewIntent")
        // Set first so code reading activity.intent afterwards sees the new link rather than the
        // launching one.
        activity.intent = intent
        Branch.sessionBuilder(activity)
            .withCallback(BranchCallbackLogger)
            .reInit()
    }

    fun start() {
        Timber.e("[app] appRouter start")
        Branch.sessionBuilder(activity)
            .withCallback(BranchCallbackLogger)
            .withData(activity.intent?.data)
            .init()
    }

    fun routeDeepLink(url: String?) {
        // Null URLs return at once; an unrecognised URL resolves to null and falls into the empty
        // else branch.
        url ?: return

        val deepLinkType = resolveDeepLinkType(url)
        Timber.e("[app] appRouter deepLink:$url")

        when (deepLinkType) {
            // Both routes open the same confirmation screen and differ only in which parameter
            // name supplies the hash.
            DeepLinkType.WITHDRAWAL_CONFIRM_SEPA, DeepLinkType.WITHDRAWAL_CONFIRM_INTERNATIONAL -> {
                val sanitizer = UrlQuerySanitizer(url)
                val hash = sanitizer.getValue(deepLinkType.params[0])
                Timber.e("[app] appRouter route sepa to:$url hash:$hash")
                hash?.let {
                    val args = WithdrawalConfirmArgs(it)
                    withdrawalNavigationController.showWithdrawalConfirm(args)
                }
            }
            DeepLinkType.WITHDRAWAL_CONFIRM_CRYPTO -> {
                val sanitizer = UrlQuerySanitizer(url)
                // Takes the value of the query parameter whose name contains "_hash"; a parameter
                // without a value routes nowhere.
                if (sanitizer.parameterList.size > 0) {
                    val hash = sanitizer.parameterList.find {
                        it.mParameter.contains(deepLinkType.params[0])
                    }?.mValue
                    Timber.e("[app] appRouter route crypto to:$url hash:$hash")
                    hash?.let {
                        val args = WithdrawalConfirmCryptoArgs(it)
                        withdrawalNavigationController.showWithdrawalConfirmCrypto(args)
                    }
                }
            }
            DeepLinkType.APP_TRADE_ACTION -> {
                val sanitizer = UrlQuerySanitizer(url)
                // pair is non-null here because isAppTradeAction already required it, though the
                // type stays nullable.
                val pair = sanitizer.getValue(deepLinkType.params[0])
                val action = Uri.parse(url).lastPathSegment
                // Example: .../trade/buy/?pair=X has last segment buy and opens the trade screen,
                // while .../trade/buy/more?pair=X passes detection but routes nowhere. A null
                // segment compares false.
                if (action.equals(DeepLinkType.APP_TRADE_ACTION.params[1], true)) {
                    mainActivityNavigationController.showTrade(pair)
                }
            }
            DeepLinkType.DOCUMENTS_UPLOAD -> {
                mainActivityNavigationController.showDocumentsUpload(url)
            }
            DeepLinkType.VERIFICATION_STATUS -> {
                // The whole URL is handed to the parser, not just its query.
                settingsNavigationController.showVerificationStatus(VerificationStatusParser.parse(url))
            }
            DeepLinkType.DEVICE_ROOTED -> {
                mainActivityNavigationController.showDeviceRooted()
            }
            DeepLinkType.AUTHORIZATION_REQUEST -> {
                val sanitizer = UrlQuerySanitizer(url)
                val requestId = sanitizer.getValue(deepLinkType.params[0])
                Timber.e("[app] appRouter route authorization request:$url id:$requestId")
                // The authId value becomes the argument of the SCA confirmation screen; a missing
                // authId means no navigation.
                requestId?.let {
                    val args = WithdrawalConfirmScaArgs(it)
                    withdrawalNavigationController.showWithdrawalConfirmSca(args, null)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Only logs the Branch init result and does not route anything itself.
     */
    object BranchCallbackLogger : Branch.BranchReferralInitListener {
        override fun onInitFinished(data: JSONObject?, error: BranchError?) {
            if (error == null) {
                Timber.e("[app] appRouter branch params:$data")
            } else {
                Timber.e("[app] appRouter branch error:${error.message}")
            }
        }
    }
}
