/*
 * Quick-buy overview state that hands a web view its payload.
 */
package net.solrarel.app.quickbuy.overview

import net.solrarel.app.quickbuy.webview.QuickBuyWebViewPayload

internal data class ShowQuickBuyWebViewEvent(
    val payload: QuickBuyWebViewPayload,
) : QuickBuyOverviewState()
