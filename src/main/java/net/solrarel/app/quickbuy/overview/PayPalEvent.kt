package net.solrarel.app.quickbuy.overview

import net.solrarel.common.paypal.PayPalPayload

/**
 * Overview event that asks the screen to open PayPal for the given purchase.
 */
internal data class PayPalEvent(
    val payload: PayPalPayload,
) : QuickBuyOverviewState()
