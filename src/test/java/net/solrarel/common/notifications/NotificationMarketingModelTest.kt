/*
 * Builds marketing push bundles and turns them into deep links with fromBundle and toDeepLinkUrl.
 * The URL and the web-view flag are then read back with the model's own parsers. The round trip is
 * what is checked: what the main screen parses must equal what the push carried.
 */
package net.solrarel.common.notifications

import android.app.Application
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** How a marketing push becomes the deep link the main screen routes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationMarketingModelTest {

    /**
     * Null values are stored as null entries, so a push without a URL or flag can be built.
     */
    private fun push(url: String?, force: String?) = Bundle().apply {
        putString(NotificationMarketingModel.ACTION_URL, url)
        putString(NotificationMarketingModel.ACTION_FORCE_WEBVIEW, force)
    }

    @Test
    fun pushBecomesADeepLinkCarryingItsUrlAndWebViewChoice() {
        val link = NotificationMarketingModel.fromBundle(push("https://www.exchange.example/earn", "TRUE")).toDeepLinkUrl()
        assertEquals("https://www.exchange.example/earn", NotificationMarketingModel.getUrlParam(link))
        // Upper-case TRUE still parses as true.
        assertTrue(NotificationMarketingModel.parseForceWebview(link))
    }

    @Test
    fun anyOtherWebViewFlagMeansNoWebView() {
        val link = NotificationMarketingModel.fromBundle(push("https://www.exchange.example/earn", "yes")).toDeepLinkUrl()
        // "yes" is not accepted as true.
        assertFalse(NotificationMarketingModel.parseForceWebview(link))
    }

    @Test
    fun onlyAPushWithANonEmptyUrlHasAnAction() {
        assertTrue(NotificationMarketingModel.hasActionUrl(push("https://www.exchange.example/earn", null)))
        // An empty URL counts as no action, the same as a missing key.
        assertFalse(NotificationMarketingModel.hasActionUrl(push("", null)))
        assertFalse(NotificationMarketingModel.hasActionUrl(Bundle()))
    }

    @Test
    fun aLinkWithItsOwnQueryComesBackWhole() {
        // The pushed URL has its own ? and &, yet it must come back whole and leave the web-view
        // flag readable.
        val link = NotificationMarketingModel.fromBundle(push("https://www.exchange.example/news?id=7&lang=en", "true")).toDeepLinkUrl()
        assertEquals("https://www.exchange.example/news?id=7&lang=en", NotificationMarketingModel.getUrlParam(link))
        assertTrue(NotificationMarketingModel.parseForceWebview(link))
    }
}
