/*
 * Each URL goes through AppRouter.routeDeepLink with a NavigationController built by
 * java.lang.reflect.Proxy. The proxy records every call it receives, in order, as the method name
 * followed by its arguments, and the tests compare those records with the expected navigation. A
 * plain Application is configured for Robolectric, so the router gets a context without the app's
 * own start-up running.
 */
package net.solrarel.app

import android.app.Application
import java.lang.reflect.Proxy
import net.solrarel.app.referral.ReferralPayload
import net.solrarel.app.withdrawal.confirmsca.WithdrawalConfirmScaPayload
import net.solrarel.app.withdrawal.cryptoconfirm.WithdrawalConfirmCryptoPayload
import net.solrarel.app.withdrawal.fiatconfirm.WithdrawalConfirmPayload
import net.solrarel.common.webview.MobileWebViewPayload
import onboarding.VerificationPayload
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Which screen each deep link of the main app opens (AppRouter.routeDeepLink). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppRouterDeepLinkTest {

    /**
     * Prefix shared by every link below.
     */
    private val host = "https://www.exchange.example"

    /** Routes [url] and returns the navigation calls it made, each as its name and arguments. */
    private fun route(url: String?): List<List<Any?>> {
        // Filled by the proxy's handler in call order and returned as is.
        val calls = mutableListOf<List<Any?>>()
        // The handler returns null for every call. That fits methods returning Unit or an object
        // type; a primitive return type would fail on unboxing. A method with no parameters gets
        // null args, so its record is just its name.
        val controller = Proxy.newProxyInstance(
            NavigationController::class.java.classLoader, arrayOf(NavigationController::class.java)
        ) { _, method, args -> calls.add(listOf(method.name) + (args?.toList() ?: emptyList())); null } as NavigationController
        // A fresh router and controller per URL, so no state carries from one link to the next.
        AppRouter(RuntimeEnvironment.getApplication(), controller).routeDeepLink(url)
        return calls
    }

    /**
     * single() throws unless routing made exactly one navigation call, so each assertion that uses
     * it also checks the count.
     */
    private fun single(url: String) = route(url).single()

    @Test
    fun withdrawalLinksConfirmByTheirHash() {
        // The sepa_hash and wire_hash parameters both lead to fiat confirmation, and btc_hash
        // leads to crypto confirmation. Each carries the hash value.
        assertEquals(listOf("onFiatConfirmed", WithdrawalConfirmPayload("abc")), single("$host/account/withdraw/?sepa_hash=abc"))
        assertEquals(listOf("onFiatConfirmed", WithdrawalConfirmPayload("def")), single("$host/account/withdraw/?wire_hash=def"))
        assertEquals(listOf("onCryptoConfirmed", WithdrawalConfirmCryptoPayload("xyz")), single("$host/account/withdraw/?btc_hash=xyz"))
    }

    @Test
    fun cryptoWithdrawalLinkConfirmsByItsHashNotByTheFirstParameter() {
        // The hash is picked by its parameter name, even with another parameter ahead of it in the
        // query.
        assertEquals(
            listOf("onCryptoConfirmed", WithdrawalConfirmCryptoPayload("xyz")),
            single("$host/account/withdraw/?utm_source=mail&btc_hash=xyz"),
        )
    }

    @Test
    fun pairLinksOpenThePair() {
        // The pair query and the /markets/btc/eur path both give "btceur". The base/counter form
        // instead reports onError carrying the joined pair.
        assertEquals(listOf("onTitleChanged", "btceur"), single("$host/trade/buy/?pair=btceur"))
        assertEquals(listOf("onTitleChanged", "btceur"), single("$host/markets/btc/eur"))
        assertEquals(listOf("onError", "btceur"), single("$host/trade?base=btc&counter=eur"))
    }

    @Test
    fun tabLinksSelectTheirTab() {
        // A bare /markets selects DASHBOARD, while /market/tradeview selects MARKETS.
        assertEquals(listOf("onItemSelected", Destination.DASHBOARD), single("$host/markets"))
        assertEquals(listOf("onItemSelected", Destination.MARKETS), single("$host/market/tradeview"))
        assertEquals(listOf("onItemSelected", Destination.PORTFOLIO), single("$host/account/balance"))
        // take(2) keeps only the method name and first argument, since onItemsUpdated receives
        // further arguments not checked here.
        assertEquals(listOf("onItemsUpdated", Destination.SETTINGS), single("$host/settings/security/change-password").take(2))
        assertEquals(listOf("onItemsUpdated", Destination.PORTFOLIO), single("$host/earn").take(2))
    }

    @Test
    fun accountLinksOpenVerificationSecurityAndReferral() {
        // The expected title is read from resources, so the assertion holds whatever the string's
        // wording.
        val title = RuntimeEnvironment.getApplication().getString(R.string.settings_documentsuploads_webview_title)
        val upload = "$host/compliance/identifications/do/"
        assertEquals(listOf("onVerificationResult", VerificationPayload(upload, true, title)), single(upload))
        assertEquals(listOf("showFullVerification", true), single("$host/get-verified"))
        // The escaped dollar puts a literal "$#" into the path.
        assertEquals(listOf("navigateToDeviceRooted"), single("$host/\$#/device/rooted/"))
        // The second recorded argument of onScaConfirmed is null.
        assertEquals(listOf("onScaConfirmed", WithdrawalConfirmScaPayload("42"), null), single("$host/\$#/authorization/request/?authId=42"))
        assertEquals(listOf("onReferralLinkShared", ReferralPayload()), single("$host/referral"))
    }

    @Test
    fun marketingNewsOpensItsLinkInAWebViewOrRoutesIt() {
        val news = "$host/\$#/marketing/news/?url="
        assertEquals(
            listOf("onWebViewOpened", MobileWebViewPayload(link = "$host/markets")),
            single("$news$host/markets&forceWebview=true"),
        )
        // With forceWebview=false, a URL the router knows is routed like the link itself
        // (DASHBOARD, as for /markets). An unknown path still opens in the web view.
        assertEquals(listOf("onItemSelected", Destination.DASHBOARD), single("$news$host/markets&forceWebview=false"))
        assertEquals(
            listOf("onWebViewOpened", MobileWebViewPayload(link = "$host/blog/post")),
            single("$news$host/blog/post&forceWebview=false"),
        )
    }

    @Test
    fun unknownOrMissingLinkNavigatesNowhere() {
        // route rather than single, because single would throw on an empty call list.
        assertEquals(emptyList<Any>(), route("$host/about-us"))
        assertEquals(emptyList<Any>(), route(null))
    }
}
