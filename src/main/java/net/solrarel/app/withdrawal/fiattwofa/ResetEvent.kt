/*
 * Event carrying the web view payload for the lost two-factor help page.
 */
package net.solrarel.app.withdrawal.fiattwofa

import net.solrarel.common.webview.MobileWebViewPayload

data class ResetEvent(val payload: MobileWebViewPayload) : Withdrawal2FaEvent()
