/*
 * Event that carries the web view payload for opening the 2FA reset page.
 */
package net.solrarel.app.withdrawal.cryptotwofa

import net.solrarel.common.webview.MobileWebViewPayload

data class ResetEvent(
    val payload: MobileWebViewPayload
) : Withdrawal2FaCryptoEvent()
