/*
 * Holds the relative request paths of the mobile REST API and sorts a request path into groups by
 * them. Full paths begin with "api/", while short segments such as "confirm/" or "cancel/" carry
 * no prefix and take part in no check. isCookiesUrl and isPrivateUrl test whether a path starts
 * with any entry of a fixed prefix list. matchesPrivateUrl asks each UrlMatcher object in
 * regexPrivateMutableUrls, and each object either tests a prefix or turns a path template with a
 * placeholder into a regex that must match the whole value. All lists are read-only vals, built
 * once when the object is first used.
 */
package net.solrarel.data.source.remote.api

/**
 * No path here has a leading slash, a scheme or a host, and every check compares raw strings, so a
 * caller must pass the path in this same form: "/api/mobile/v1/wallets/" or a full URL matches
 * nothing.
 */
object RestApiUrls {

    const val WITHDRAWAL_ADDRESSES = "api/mobile/internal/users/me/withdrawals/addresses/"

    /**
     * A bare segment with no "api/" prefix; it is in none of the lists below, so a path made of it
     * alone is never classified.
     */
    const val WITHDRAWALS_CRYPTO_CONFIRM = "confirm/"

    const val WITHDRAWALS_FIAT = "api/mobile/internal/withdrawals/fiat/"

    const val USER_CURRENCIES = "api/mobile/internal/currencies/"

    const val USER_COMPLIANCE_COUNTRIES = "api/mobile/internal/compliance/countries/"

    const val USER_COUNTRIES = "api/mobile/internal/countries/"

    const val USER_WITHDRAWALS_FIAT = "api/mobile/internal/users/me/withdrawals/fiat/"

    const val USER_WITHDRAWALS_FIAT_REQUEST = "api/mobile/internal/users/me/withdrawals/fiat/request/"

    const val USER_WITHDRAWALS_FIAT_AVAILABLE_CURRENCIES =
        "api/mobile/internal/users/me/withdrawals/fiat/available-currencies/"

    const val USER_WITHDRAWALS_FIAT_AVAILABLE_PAYMENT_TYPES =
        "api/mobile/internal/users/me/withdrawals/fiat/available-payment-types/"

    const val USER_CHANGE_PASSWORD = "api/mobile/internal/auth/own/change-password/"

    const val USER_DEPOSITS_FIAT = "api/mobile/internal/users/me/deposits/fiat/v2/"

    const val USER_DEPOSIT_CURRENCIES = "api/mobile/internal/users/me/deposits/fiat/available-currencies/"

    const val DEPOSIT_FIAT_REQUEST = "api/mobile/internal/users/me/deposits/fiat/request/"

    const val WITHDRAWALS_CRYPTO = "api/mobile/internal/users/me/withdrawals/crypto/"
    const val WITHDRAWAL_FEE = "api/mobile/internal/users/me/withdrawals/fee/"

    const val DEPOSITS_FIAT = "api/mobile/internal/deposits/fiat/"
    const val DEPOSITS_FIAT_CANCEL = "cancel/"
    const val DEPOSITS_FIAT_LIMIT = "api/mobile/internal/users/me/deposits/fiat/limits/"

    const val WITHDRAWALS_FIAT_CANCEL = "cancel/"

    const val WITHDRAWALS_FIAT_CONFIRM = "confirm/"

    const val WITHDRAWALS_FIAT_RESEND_EMAIL = "resend-confirmation/"

    const val PAYMENT_CREDENTIALS = "api/mobile/internal/users/me/payments/v2/types/credentials/"

    const val PAYMENT_TYPES = "api/mobile/internal/users/me/payments/v2/types/"

    /**
     * Unlike most entries this one has no trailing slash, so as a prefix it also covers
     * "api/mobile/internal/users/me/payments/v2/methods/7/" and any other text that follows
     * "methods".
     */
    const val PAYMENT_METHODS = "api/mobile/internal/users/me/payments/v2/methods"

    const val PAYMENT_METHODS_OLD = "api/mobile/internal/payments/methods/"

    const val PAYMENT_REQUESTS = "api/mobile/internal/users/me/payments/v2/requests"

    const val BANK_ACCOUNTS = "api/mobile/internal/users/me/bank-accounts/"

    const val BANK_ACCOUNTS_FORM = "api/mobile/internal/users/me/bank-accounts/form/v2/"

    const val PHONE_VERIFICATION = "api/mobile/internal/users/own/phone-verification/"

    const val REDEEM_BONUS_BALANCE = "api/mobile/internal/users/me/redeem-bonus/balance/"

    const val REDEEM_BONUS = "api/mobile/internal/users/me/redeem-bonus/"

    const val USER_INFO = "api/mobile/internal/users/own/"

    const val CURRENCIES = "api/mobile/v1/users/me/currencies/"

    const val PAIRS = "api/mobile/v1/users/me/pairs/"

    /**
     * This is in the private list, but with prefix matching only a path that itself begins with
     * "link_token/" is counted; a longer path that merely contains it is not.
     */
    const val PLAID_LINK_TOKEN = "link_token/"

    const val MY_DEVICES = "api/mobile/internal/users/own/devices/"

    const val MY_DEVICE = "api/mobile/internal/devices/"

    const val BALANCES = "api/mobile/internal/users/me/balances/"

    /**
     * Not in any list, though it is a prefix of many listed paths; "api/mobile/internal/users/42/"
     * is therefore not private by isPrivateUrl.
     */
    const val USERS = "api/mobile/internal/users/"

    const val APP_OPEN = "api/oauth2/app-open/"

    const val RESEND_ACTIVATION = "api/mobile/internal/user/resend-activation/"

    const val ACTIVATE = "api/mobile/internal/user/activate/"

    /**
     * Appears only in cookiesUrlSubstrings, not in the private list; LOGIN appears in neither.
     */
    const val LOGIN_2FA = "api/mobile/internal/auth/tfa-authenticate/"

    const val LOGIN = "api/mobile/internal/auth/login/"

    const val BANNERS = "api/mobile/internal/users/own/prompts/"

    const val CHECK_VERSION = "api/mobile/internal/mobile/version/notification/"

    const val DISMISS_BANNER = "dismiss/"

    const val BANNER_CTA_API_LINK = "api/mobile/internal/"

    const val SUPPORT = "api/mobile/v1/support/"

    const val FEATURE_STATUS = "api/mobile/internal/users/me/feature-status/"

    const val RESEND_CHALLENGE = "resend/"

    const val VERIFICATIONS_V1 = "api/mobile/internal/verifications/"
    const val VERIFICATIONS_V1_TOKEN = "ixsafen-web-sdk/"

    const val VERIFICATIONS_V2_TOKEN = "token/"
    const val VERIFICATIONS_V2_FINISH = "documents/scan/"
    const val VERIFICATIONS_V2_DOCUMENTS = "documents/"

    const val VERIFICATIONS_V2 = "api/mobile/internal/identifications/"

    const val PUSH_NOTIFICATION = "api/mobile/internal/users/own/push/device/token/"

    const val REPORT_ROOTED_DEVICE = "api/mobile/internal/report-rooted-device/"

    const val REFERRAL = "api/mobile/internal/users/me/referral/"

    const val AUTHORIZATION_REQUESTS = "api/mobile/internal/users/own/authorization-requests/"

    const val AUTHORIZE = "api/oauth2/authorize/"

    /**
     * In neither list, whereas REVOKE_OAUTH_TOKEN is in the private list.
     */
    const val OAUTH_TOKEN = "api/oauth2/token/"

    const val REVOKE_OAUTH_TOKEN = "api/oauth2/revoke-token/"

    const val CURRENT_CANDLE = "api/mobile/internal/market/current-candle/"

    const val FAVORITES = "api/mobile/internal/users/own/pairs/favorites/"

    const val EARN_OPTIONS = "api/mobile/internal/users/me/earn/options/"

    const val EARN_HISTORY = "api/mobile/internal/users/me/earn/history/"

    const val EARN_SUBSCRIBE = "api/mobile/internal/users/me/earn/subscribe/"

    const val EARN_UNSUBSCRIBE = "api/mobile/internal/users/me/earn/unsubscribe/"

    const val EARN_OPT_IN = "api/mobile/internal/users/me/earn/optin/"

    const val EARN_OPT_OUT = "api/mobile/internal/users/me/earn/optout/"

    const val EARN_AVAILABLE_BALANCE = "api/mobile/internal/users/me/earn/available-balance/"

    const val PUSH_NOTIFICATION_SETTINGS = "api/mobile/internal/users/own/push/notifications/settings/"

    const val PUSH_NOTIFICATION_TYPES = "api/mobile/internal/users/own/push/notifications/types/"

    const val UPDATE_PRICE_ALERT = "api/mobile/internal/users/own/push/notifications/attribute/"

    const val WALLETS = "api/mobile/v1/wallets/"

    const val TRANSFER = "api/mobile/v1/transfer/"

    const val ORDERS = "api/mobile/internal/users/me/orders/"

    const val ORDER_BOOK = "api/v2/order_book/"

    const val TICKERS_PUBLIC = "api/mobile/internal/market/tickers/v2/"

    const val CURRENCIES_PUBLIC = "api/mobile/v1/currencies/"

    const val PAIRS_PUBLIC = "api/mobile/v1/pairs/"

    const val TRANSACTIONS = "api/v2/transactions/"

    const val MARKETS_POPULAR = "api/mobile/internal/market/popular-assets/"

    /**
     * A prefix of both CurrencyDetails.url and CurrencyCategories.url, yet it sits in no list, so
     * those paths are not private through this constant.
     */
    const val ASSET_DETAILS = "api/mobile/internal/currency/"

    const val ASSET_HISTORY = "api/mobile/internal/price-history/"

    const val MARKET_ASSET_PRICES = "api/mobile/internal/market/asset-prices/"

    const val PRICE_HISTORY = "api/mobile/internal/tradeview/price-history/"

    const val PRICES = "api/mobile/internal/market/prices/"

    const val DEVICE_SAFETY = "api/mobile/internal/device-safety/"
    const val DEVICE_SAFETY_ATTESTATION = "evaluate-attestation/"
    const val DEVICE_SAFETY_CLEAR_CACHE = "clear-cache/"
    const val DEVICE_SAFETY_NONCE = "issue-nonce/"

    const val OCRA = "api/mobile/v1/ocra/"

    const val BALANCE_HISTORY = "api/mobile/internal/users/me/portfolio/balance-history/"

    /**
     * No trailing slash, so the cookie check also accepts longer paths such as
     * "api/mobile/internal/auth/challenge/abc/resend/".
     */
    const val CHALLENGE = "api/mobile/internal/auth/challenge"

    const val TRADE_WIN_OVERVIEW = "api/mobile/internal/users/me/trade-and-win/overview/"

    const val TRADE_WIN_CAMPAIGNS_OPT_INT = "/opt-in/"

    const val TRADE_WIN_CAMPAIGNS = "api/mobile/internal/users/me/trade-and-win/campaigns/"

    const val TRADE_WIN_PROMPTS = "api/mobile/internal/users/me/trade-and-win/prompts/"

    const val TRADE_WIN_PROMPTS_DISMISS = "/dismiss/"

    const val NEW_ASSETS = "api/mobile/internal/users/me/notifications/new-assets-listing/"

    /**
     * Already covered by the NEW_ASSETS prefix, so listing it as well does not change the result
     * of isPrivateUrl.
     */
    const val NEW_ASSETS_DISMISS = "api/mobile/internal/users/me/notifications/new-assets-listing/dismiss/"

    const val NOTIFICATION_SETTINGS = "api/mobile/internal/users/notifications/settings/"

    const val LEGAL_ACCEPTANCE = "api/mobile/internal/legal/documents/"

    const val LEGAL_ACCEPTANCE_DOCUMENTS = "api/mobile/internal/users/me/legal/documents/"

    const val LEGAL_ACCEPTANCE_ACK = "/acknowledge/"

    const val COMPLIANCE_AML_LIMITS = "api/mobile/internal/compliance/aml/limits/"

    const val COMPLIANCE_TIERS_INFORMATION = "api/mobile/internal/compliance/tiers/tier-information-config/"

    const val COMPLIANCE_AML_LIMITS_VERIFY = "api/mobile/internal/compliance/aml/limits/verify/"

    const val COMPLIANCE_TIER_UPGRADE = "api/mobile/internal/onboarding/tier-upgrade/"

    const val PAY_PAL_LINK = "api/mobile/internal/users/me/simpleapp/paypal/link/"

    const val PAY_PAL_TOKEN = "api/mobile/internal/payments/special/paypal/get_credentials/"

    const val LEARN_CENTER_POSTS = "api/mobile/internal/learn-center/posts/"

    const val CLOSE_ACCOUNT = "api/mobile/internal/users/me/deactivate/"

    const val CLOSE_ACCOUNT_CHECK = "api/mobile/internal/users/me/deactivate/check/"

    const val WITHDRAWALS_TRAVEL_RULE_REQUEST = "api/mobile/internal/users/me/withdrawals/crypto/review-withdrawal-data/"

    const val WITHDRAWALS_TRAVEL_RULE_POLL = "api/mobile/internal/users/me/withdrawals/crypto/review-withdrawal-data-response/"

    const val WITHDRAWALS_TRAVEL_RULE_VASPS = "api/mobile/internal/withdrawals/crypto/vasps/"

    const val WITHDRAWALS_TRAVEL_RULE_ADDRESS_BOOK = "api/mobile/internal/withdrawals/crypto/travel-rule-address-book/"

    const val DUST_LIQUIDATION = "api/mobile/internal/users/me/dust-liquidation/"

    const val ENTITY_AFFILIATION = "api/mobile/internal/onboarding/entity-affiliation/"

    const val GIVEAWAY_CAMPAIGN = "api/mobile/internal/giveaway-campaign/"

    const val BRANCH_CAMPAIGN = "api/mobile/internal/users/me/marketing/branch-campaign/"

    const val USER_ACHIEVEMENTS = "api/mobile/internal/users/me/achievements/"

    const val REFERRAL_STATUS = "api/mobile/internal/referral/status/"

    const val SUB_ACCOUNTS = "api/mobile/v1/subaccounts/"

    // Placeholder in path templates, replaced by a non-whitespace wildcard when matching
    private const val PATH_WILDCARD = "([\\S]*)"

    /**
     * Despite the name, isCookiesUrl compares these entries as prefixes with startsWith; it does
     * not search for them inside the path.
     */
    private val cookiesUrlSubstrings = listOf(
        AUTHORIZE,
        LOGIN_2FA,
        CHALLENGE
    )

    /**
     * Order does not matter, since isPrivateUrl stops at the first entry that is a prefix of the
     * path. Every deeper path under an entry also matches, for example
     * "api/mobile/internal/users/me/orders/15/" through ORDERS.
     */
    private val respectCookiesAuthenticationPrivateUrls = listOf(
        BALANCES,
        SUB_ACCOUNTS,
        ORDERS,
        WALLETS,
        TRANSFER,
        SUPPORT,
        USER_INFO,
        OCRA,
        WITHDRAWAL_FEE,
        WITHDRAWALS_FIAT,
        WITHDRAWAL_ADDRESSES,
        WITHDRAWALS_CRYPTO,
        USER_CURRENCIES,
        USER_COUNTRIES,
        USER_WITHDRAWALS_FIAT,
        USER_WITHDRAWALS_FIAT_AVAILABLE_CURRENCIES,
        USER_WITHDRAWALS_FIAT_AVAILABLE_PAYMENT_TYPES,
        USER_WITHDRAWALS_FIAT_REQUEST,
        USER_CHANGE_PASSWORD,
        DEPOSITS_FIAT,
        DEPOSIT_FIAT_REQUEST,
        USER_DEPOSITS_FIAT,
        USER_DEPOSIT_CURRENCIES,
        USER_CHANGE_PASSWORD,
        PAYMENT_TYPES,
        PAYMENT_METHODS,
        PAYMENT_REQUESTS,
        BANK_ACCOUNTS,
        BANK_ACCOUNTS_FORM,
        PHONE_VERIFICATION,
        REDEEM_BONUS_BALANCE,
        REDEEM_BONUS,
        PAIRS,
        CURRENCIES,
        PLAID_LINK_TOKEN,
        APP_OPEN,
        MY_DEVICES,
        MY_DEVICE,
        BANNERS,
        FEATURE_STATUS,
        PUSH_NOTIFICATION,
        REPORT_ROOTED_DEVICE,
        REFERRAL,
        AUTHORIZATION_REQUESTS,
        REVOKE_OAUTH_TOKEN,
        CURRENT_CANDLE,
        FAVORITES,
        EARN_OPTIONS,
        EARN_HISTORY,
        EARN_SUBSCRIBE,
        EARN_UNSUBSCRIBE,
        EARN_OPT_IN,
        EARN_OPT_OUT,
        EARN_AVAILABLE_BALANCE,
        PUSH_NOTIFICATION_SETTINGS,
        PUSH_NOTIFICATION_TYPES,
        CHECK_VERSION,
        BALANCE_HISTORY,
        VERIFICATIONS_V1,
        VERIFICATIONS_V2,
        TRADE_WIN_OVERVIEW,
        TRADE_WIN_CAMPAIGNS,
        TRADE_WIN_PROMPTS,
        NEW_ASSETS,
        NEW_ASSETS_DISMISS,
        NOTIFICATION_SETTINGS,
        LEGAL_ACCEPTANCE_DOCUMENTS,
        LEGAL_ACCEPTANCE,
        COMPLIANCE_AML_LIMITS,
        COMPLIANCE_TIERS_INFORMATION,
        COMPLIANCE_AML_LIMITS_VERIFY,
        COMPLIANCE_TIER_UPGRADE,
        PAY_PAL_TOKEN,
        PAY_PAL_LINK,
        LEARN_CENTER_POSTS,
        CLOSE_ACCOUNT,
        CLOSE_ACCOUNT_CHECK,
        WITHDRAWALS_TRAVEL_RULE_REQUEST,
        WITHDRAWALS_TRAVEL_RULE_POLL,
        WITHDRAWALS_TRAVEL_RULE_VASPS,
        WITHDRAWALS_TRAVEL_RULE_ADDRESS_BOOK,
        DUST_LIQUIDATION,
        DEPOSITS_FIAT_LIMIT,
        BRANCH_CAMPAIGN,
        PAYMENT_METHODS_OLD
    )

    /**
     * Each entry decides for itself: some test a prefix, others build a regex from a template and
     * need the whole path to match. CurrencyDetails and CurrencyCategories are not listed, so only
     * a direct call to their matches() recognises them.
     */
    private val regexPrivateMutableUrls = listOf(
        UserTransactions.Single,
        UserTransactions.All,
        SimpleApp.OrderCreateDefault,
        SimpleApp.OrderQuote,
        SimpleApp.OrderExecute,
        SimpleApp.OrderStatus,
        SimpleApp.OrderUpdatePayment,
        SimpleApp.Pairs,
        SimpleApp.CurrenciesFiat,
        SimpleBuy.CreditCardStatus,
        FeeCalculation
    )

    /**
     * Example: "api/mobile/v1/wallets/BTC/" gives true through WALLETS, while
     * "/api/mobile/v1/wallets/BTC/" gives false because of the leading slash. An empty string
     * gives false, since no entry is empty.
     */
    fun isPrivateUrl(url: String): Boolean = respectCookiesAuthenticationPrivateUrls
        .any { url.startsWith(it) }

    /**
     * Example: "api/oauth2/authorize/?x=1" gives true through AUTHORIZE; "api/oauth2/token/" gives
     * false because OAUTH_TOKEN is not in the list.
     */
    fun isCookiesUrl(url: String) = cookiesUrlSubstrings
        .any { url.startsWith(it) }

    /**
     * Example: "api/mobile/v1/user-transactions/9/" gives true at UserTransactions.Single, the
     * first entry; "api/mobile/internal/currency/BTC-EUR/details/" gives false because
     * CurrencyDetails is absent.
     */
    fun matchesPrivateUrl(url: String) = regexPrivateMutableUrls
        .any { it.matches(url) }

    object SimpleBuy {
        /**
         * A const, so the interpolations into the nested url constants are fixed at compile time;
         * this base is not itself in any list.
         */
        const val baseUrl = "api/mobile/internal/users/me/simplebuy/"

        /**
         * Matches a single path with one free segment, e.g.
         * "api/mobile/internal/users/me/simplebuy/payments/request/ab12/credit-card/".
         */
        object CreditCardStatus : UrlMatcher {
            const val url = "${baseUrl}payments/request/{externalId}/credit-card/"
            /**
             * Holds the same name as the braces in url, but matches() replaces the literal
             * "{externalId}" and never reads this field, so renaming one without the other breaks
             * matching.
             */
            const val pathExternalId = "externalId"

            /**
             * Builds a new Regex on every call. PATH_WILDCARD accepts any run of non-whitespace,
             * slashes and empty text included, and Regex.matches needs the whole value to fit, so
             * anything after "credit-card/", even a query string, makes it false.
             */
            override fun matches(value: String): Boolean =
                Regex(url.replace("{externalId}", PATH_WILDCARD)).matches(value)
        }
    }

    object SimpleApp {
        /**
         * Nested url constants are built on this base; the base alone is not matched, so a path
         * under it counts only through the objects below or an entry such as PAY_PAL_LINK in the
         * private list.
         */
        const val baseUrl = "api/mobile/internal/users/me/simpleapp/"

        object Pairs : UrlMatcher {
            const val url = "${baseUrl}pairs/"
            /**
             * These two names sit next to the path for request building elsewhere; matches() does
             * not read them.
             */
            const val paramBaseCurrency = "baseCurrency"
            const val paramCounterCurrency = "quoteCurrency"

            /**
             * A prefix test, so a query or deeper segments after "pairs/" still match.
             */
            override fun matches(value: String): Boolean = value.startsWith(url)
        }

        object OrderCreateDefault : UrlMatcher {
            const val url = "${baseUrl}defaults/create/"

            override fun matches(value: String): Boolean = value.startsWith(url)
        }

        /**
         * Its url is also a prefix of OrderExecute.url and OrderStatus.url, so this matcher alone
         * already returns true for those paths.
         */
        object OrderQuote : UrlMatcher {
            const val url = "${baseUrl}quote/"

            /**
             * Like the other param constants, these are not used by any matcher here.
             */
            const val paramFromAmount = "fromAmount"
            const val paramFromCurrency = "fromCurrency"

            const val paramToAmount = "toAmount"
            const val paramToCurrency = "toCurrency"

            const val paramPaymentMethod = "paymentMethod"

            override fun matches(value: String): Boolean = value.startsWith(url)
        }

        /**
         * Because OrderQuote comes first in regexPrivateMutableUrls, matchesPrivateUrl returns
         * before reaching this object for any execute path.
         */
        object OrderExecute : UrlMatcher {
            const val url = "${baseUrl}quote/execute/"

            override fun matches(value: String): Boolean = value.startsWith(url)
        }

        object CurrenciesFiat : UrlMatcher {
            const val url = "${baseUrl}currencies/fiat/"

            override fun matches(value: String): Boolean = value.startsWith(url)
        }

        object OrderStatus : UrlMatcher {
            const val url = "${baseUrl}quote/status/"
            /**
             * Not read by matches(), which only tests the path prefix.
             */
            const val paramQuoteId = "lpQuoteId"

            override fun matches(value: String): Boolean = value.startsWith(url)
        }

        /**
         * The template ends at the placeholder with no trailing slash, and the wildcard also takes
         * slashes, so "…/simpleapp/payment/update/ab12/" and even "…/payment/update/" with an
         * empty id both match.
         */
        object OrderUpdatePayment : UrlMatcher {
            const val url = "${baseUrl}payment/update/{externalId}"
            const val pathExternalId = "externalId"

            /**
             * The same per-call regex construction as CreditCardStatus, with full-match semantics.
             */
            override fun matches(value: String): Boolean =
                Regex(url.replace("{externalId}", PATH_WILDCARD)).matches(value)
        }
    }

    /**
     * Not in regexPrivateMutableUrls, so matchesPrivateUrl never consults it.
     */
    object CurrencyDetails: UrlMatcher {
        const val url = "api/mobile/internal/currency/{pair}/details/"
        const val pathPair = "pair"

        /**
         * Example: "api/mobile/internal/currency/BTC-EUR/details/" matches with "BTC-EUR" in the
         * wildcard; "api/mobile/internal/currency/BTC-EUR/details" without the final slash does
         * not.
         */
        override fun matches(value: String): Boolean =
            Regex(url.replace("{pair}", PATH_WILDCARD)).matches(value)
    }

    /**
     * A plain prefix test, and like CurrencyDetails it is left out of regexPrivateMutableUrls.
     */
    object CurrencyCategories : UrlMatcher {
        const val url = "api/mobile/internal/currency/categories/"

        override fun matches(value: String): Boolean = value.startsWith(url)
    }

    /**
     * The one top-level matcher that is in regexPrivateMutableUrls, so every path under this
     * prefix counts as private there.
     */
    object FeeCalculation : UrlMatcher {
        const val url = "api/mobile/internal/users/me/fee-calculation/"

        override fun matches(value: String): Boolean = value.startsWith(url)
    }

    object UserTransactions {
        /**
         * Its prefix also covers every path that Single accepts, so the two overlap in
         * regexPrivateMutableUrls.
         */
        object All : UrlMatcher {
            const val url = "api/mobile/v1/user-transactions/"

            override fun matches(value: String): Boolean = value.startsWith(url)
        }

        object Single : UrlMatcher {
            const val url = "api/mobile/v1/user-transactions/{id}/"
            const val pathId = "id"

            /**
             * Example: "api/mobile/v1/user-transactions/42/" matches; since the wildcard spans
             * slashes, "api/mobile/v1/user-transactions/a/b/" matches too, while
             * "api/mobile/v1/user-transactions/42" does not.
             */
            override fun matches(value: String): Boolean =
                Regex(url.replace("{id}", PATH_WILDCARD)).matches(value)
        }

        /**
         * Holds the same text as All.url; no matcher in this object reads it.
         */
        const val baseUrl = "api/mobile/v1/user-transactions/"
    }
}
