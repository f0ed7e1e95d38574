/*
 * Tests the AppLinks URL builders against a fixed base URL, which is set on RestApiParams before
 * each test. The tests cover path joining, country-specific legal pages, the terms query, the card
 * payment widget query, and the mobile and dark-theme parameters.
 */
package app.links

import android.app.Application
import net.solrarel.data.source.remote.api.RestApiParams
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The web pages the app opens: the server's links built for the user's country, card payment and theme. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppLinksTest {

    private val base = "https://www.exchange.example"

    @Before
    fun setBaseUrl() = RestApiParams.setEnvironmentUrl(base)

    @Test
    fun pathsAreJoinedWithOneSlash() {
        assertEquals("$base/learn/", AppLinks.buildApiUrl("learn/"))
        assertEquals("$base/learn/", AppLinks.buildApiUrl("/learn/"))
    }

    @Test
    fun italianAndSpanishUsersGetLocalizedLegalPages() {
        // ES and IT get a language prefix in the path, while other countries such as DE and FR get
        // the plain path.
        assertEquals("$base/es/fee-schedule/", AppLinks.feeScheduleUrl("ES"))
        assertEquals("$base/fee-schedule/", AppLinks.feeScheduleUrl("DE"))
        assertEquals("$base/it/legal/privacy-policy/", AppLinks.privacyPolicyUrl("IT"))
        assertEquals("$base/legal/privacy-policy/", AppLinks.privacyPolicyUrl("FR"))
    }

    @Test
    fun termsCarryTheEntityAndLowercaseCountry() {
        // The country goes into the query lowercased, DE becoming de, after the fixed account
        // parameter and the entity parameter.
        assertEquals("$base/terms-of-use/?account=personal&entity=x&country=de", AppLinks.termsOfUseUrl("x", "DE"))
    }

    @Test
    fun cardWidgetUrlCarriesThePaymentWithOptionalIdsOnlyWhenGiven() {
        // Currencies are upper-cased, btc becoming BTC, and each optional id is appended only when
        // passed, in the order mobileToken, paymentMethodId, externalId, whatever the argument
        // order.
        assertEquals(
            "$base/credit-card/widget/v2/payment/?flow=buy&currency=BTC&counterCurrency=EUR&amount=25&paymentType=card",
            AppLinks.creditCardWidgetUrl("buy", "btc", "eur", "25", "card"),
        )
        assertEquals(
            "$base/credit-card/widget/v2/payment/?flow=buy&currency=BTC&counterCurrency=EUR&amount=25&paymentType=card" +
                "&mobileToken=t&paymentMethodId=p&externalId=e",
            AppLinks.creditCardWidgetUrl("buy", "btc", "eur", "25", "card", paymentMethodId = "p", externalId = "e", mobileToken = "t"),
        )
    }

    @Test
    fun webPagesGetTheMobileAndThemeParameters() {
        // The added query goes before the fragment, so #top stays at the end.
        assertEquals("$base/learn/?mobile=true&dark=true#top", AppLinks.withMobileAndDarkParams("$base/learn/#top", true))
    }
}
