/*
 * Collects relative site paths, absolute external links and contact constants, and builds full
 * URLs on RestApiParams.baseUrl. Some builders join strings directly, while creditCardWidgetUrl
 * and withMobileAndDarkParams go through Android's Uri.Builder, which percent-encodes the query
 * values it appends. Fee schedule and privacy policy URLs take a country prefix only for the
 * lowercased codes it and es; every other country gets the unprefixed path.
 */
package app.links

import android.net.Uri

import net.solrarel.data.source.remote.api.RestApiParams

object AppLinks {

    const val APP_REGISTRATION_ACTIVATE = "/account/register/activate/"
    const val APP_ONBOARDING_REGISTER_LINK = "/onboarding/register"
    const val APP_ONBOARDING_LOGIN_LINK = "/onboarding/login"
    const val APP_PORTFOLIO_LINK = "/account/balance"
    const val APP_PORTFOLIO_EARN_LINK = "/earn"
    const val APP_MARKETS_LINK = "/market/tradeview"
    const val APP_DASHBOARD_LINK = "/markets"
    const val APP_TRADE_BUY_LINK = "/trade/buy/"
    const val APP_TRADE_LINK = "/trade"
    const val APP_WITHDRAWAL_CONFIRM = "/account/withdraw/"
    const val APP_TOKEN_EXPIRED = "$#/token/expired/"
    const val APP_DEVICE_ROOTED = "$#/device/rooted/"
    const val APP_AUTHORIZATION_REQUEST = "$#/authorization/request/?authId="
    const val APP_MARKETING_NEWS = "$#/marketing/news/"
    const val APP_BRANCH_CAMPAIGN = "$#/branch/campaign/"
    const val APP_SETTINGS_CHANGE_PASSWORD_LINK =
        "/settings/security/change-password"
    const val APP_GET_VERIFIED_LINK = "/get-verified"
    const val APP_BRANCH_REFERRAL_LINK = "/referral"
    const val VERIFICATION_STATUS_PATH = "/my-information/documents/"
    const val APP_REFERRAL_LINK = "/referral/"
    const val WHITE_LISTING = "/account/withdraw/whitelist/"
    const val RESET_TWO_FA_PATH = "/onboarding/2fa-lost"
    const val SET_TWO_FA_PATH = "/onboarding/2fa"
    const val FORGOTTEN_PASSWORD_PATH = "/account/lost_login/"
    const val UNBLOCK_DEVICE_PATH = "/account/device-unblock/?mobile=true"
    const val EARN_TERMS = "/earn-terms/?mobile=true"
    const val EARN_PARTNER_TERMS = "/earn-terms-tesseract/?mobile=true"
    const val EARN_LENDING = "/crypto-lending/"

    /**
     * These private segments have no leading slash because the builders below supply the slash in
     * front of them.
     */
    private const val PRIVACY_POLICY = "privacy-policy/"
    private const val TERMS_OF_USE = "terms-of-use/"
    private const val FEE_SCHEDULE_LINK = "fee-schedule/"
    const val BITSTAMP_COOKIE_CONSENT = "/cookie-statement/"

    const val PLAY_STORE_LINK = "https://play.google.com/store/apps/details?id="
    const val EARN_LINK = "/faq/?mobile=true#category-earn"
    const val EARN_RISK_DISCLOSURE_LINK = "/faq/earn-risk-disclosure/?mobile=true"
    const val EARN_FAQ_STAKING = "/faq/what-is-example-earn-staking/"
    const val LEARN_CENTER = "/learn/"
    const val MARKETING_CONSENT_LINK =
        "/faq/how-is-my-data-processed-for-marketing-purposes/?mobile=true"

    const val PRIVACY_MARKETING_LINK = "/cookie-statement/#strictly-necessary"
    const val PRIVACY_NECESSARY_LINK = "/cookie-statement/#strictly-necessary"
    const val PRIVACY_ANALYTICS_LINK = "/cookie-statement/#analytics-and-performance"
    const val HCAPTCHA_TERMS_LINK = "https://www.hcaptcha.com/terms"
    const val HCAPTCHA_PRIVACY_LINK = "https://www.hcaptcha.com/privacy"

    const val CARD_WIDGET_LINK = "/credit-card/widget/v2/payment/"
    const val BITSTAMP_TWITTER_LINK = "https://twitter.com/ExampleExchange"
    const val BITSTAMP_SUPPORT_EMAIL = "support@exchange.example"
    const val DOCUMENTS_UPLOAD = "/compliance/identifications/do/"
    const val ONBOARDING_VERIFY = "/onboarding/verify/"
    const val DEPOSIT_BITCOIN_LINK = "/account/deposit/bitcoin/?mobile=true"

    const val TRADING_VIEW_LINK = "https://www.tradingview.com"

    /**
     * A slash is added only when the path lacks one: "earn" and "/earn" both give baseUrl plus
     * "/earn", and an empty path gives baseUrl plus "/".
     */
    fun buildApiUrl(path: String): String {
        // Make sure the path is joined to the base URL with a single leading slash
        val fullPath = if (path.firstOrNull() != '/') "/$path" else path
        return RestApiParams.baseUrl + fullPath
    }

    fun feeScheduleUrl(country: String): String {
        // Lowercasing first makes "IT" and "it" match, while "DE" falls through to the unprefixed
        // fee schedule.
        return when (val userCountry = country.lowercase()) {
            "it", "es" -> "${RestApiParams.baseUrl}/$userCountry/$FEE_SCHEDULE_LINK"
            else -> "${RestApiParams.baseUrl}/$FEE_SCHEDULE_LINK"
        }
    }

    fun creditCardWidgetUrl(
        flow: String,
        currency: String,
        counterCurrency: String,
        amount: String,
        paymentType: String,
        paymentMethodId: String? = null,
        externalId: String? = null,
        mobileToken: String? = null,
    ): String {
        // path replaces any path already in baseUrl with the widget path. Currencies are
        // uppercased, and the three optional parameters are appended after the five required ones,
        // only when non-null.
        return Uri.parse(RestApiParams.baseUrl)
            .buildUpon()
            .path(CARD_WIDGET_LINK)
            .appendQueryParameter("flow", flow)
            .appendQueryParameter("currency", currency.uppercase())
            .appendQueryParameter("counterCurrency", counterCurrency.uppercase())
            .appendQueryParameter("amount", amount)
            .appendQueryParameter("paymentType", paymentType)
            .apply {
                mobileToken?.also { appendQueryParameter("mobileToken", it) }
                paymentMethodId?.also { appendQueryParameter("paymentMethodId", it) }
                externalId?.also { appendQueryParameter("externalId", it) }
            }
            .build()
            .toString()
    }

    /**
     * Appends mobile and dark after any query parameters already in the url, with dark set to the
     * string true or false.
     */
    fun withMobileAndDarkParams(url: String, isDarkMode: Boolean): String {
        return Uri.parse(url)
            .buildUpon()
            .appendQueryParameter("mobile", "true")
            .appendQueryParameter("dark", isDarkMode.toString())
            .build()
            .toString()
    }

    fun privacyPolicyUrl(country: String): String {
        // Uses the same country rule as feeScheduleUrl, but the policy sits under a legal segment.
        return when (val userCountry = country.lowercase()) {
            "it", "es" -> "${RestApiParams.baseUrl}/$userCountry/legal/$PRIVACY_POLICY"
            else -> "${RestApiParams.baseUrl}/legal/$PRIVACY_POLICY"
        }
    }

    fun termsOfUseUrl(entity: String, country: String): String {
        // Values are interpolated as given rather than encoded, so entity and country must already
        // be valid in a query string; only country is lowercased.
        return "${RestApiParams.baseUrl}/$TERMS_OF_USE?account=personal&entity=$entity&country=${country.lowercase()}"
    }
}
