package net.solrarel.common.paypal

/**
 * Where the PayPal flow was opened from. NONE is the only route the callers use.
 */
enum class PayPalRouteType {
    NONE,
}
