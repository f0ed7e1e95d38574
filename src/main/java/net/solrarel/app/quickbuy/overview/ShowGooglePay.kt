package net.solrarel.app.quickbuy.overview

/**
 * Google Pay payment request.
 */
internal data class ShowGooglePayEvent(
    val amountInCents: Long,
    val gateway: String,
    val gatewayMerchantId: String,
    val merchantId: String,
    val countryCode: String,
    val currencyCode: String,
    val allowedCardAuthMethods: List<String>,
    val supportedCardNetworks: List<String>,
) : QuickBuyOverviewState()
