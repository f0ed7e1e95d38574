package net.solrarel.app.withdrawal.overview

import net.solrarel.app.withdrawal.fiattwofa.Withdrawal2FaFiatPayload

/**
 * The authorization request asks for a 2FA code: opens the fiat 2FA screen with this payload.
 */
data class PriceAlertItem(val payload: Withdrawal2FaFiatPayload) : WithdrawOverviewEvent() {
    val item: Withdrawal2FaFiatPayload
        get() = payload
}
