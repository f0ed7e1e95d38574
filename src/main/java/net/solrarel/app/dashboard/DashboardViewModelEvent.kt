package net.solrarel.app.dashboard

import net.solrarel.app.tradewin.TradeWinPayload
import net.solrarel.app.withdrawal.confirmsca.WithdrawalConfirmScaPayload

/**
 * Events the dashboard view model sends that carry navigation payloads; they are prompts, so the
 * fragment renders them with the others.
 */
abstract class DashboardViewModelEvent : DashboardPrompt() {

    /**
     * Asks the user to confirm a pending strong-customer-authentication request.
     */
    data class ShowWithdrawalConfirmSca(val payload: WithdrawalConfirmScaPayload) : DashboardViewModelEvent()

    /**
     * Opens the trade-and-win campaign screen.
     */
    data class OpenTradeWinCampaign(val payload: TradeWinPayload) : DashboardViewModelEvent()

    /**
     * Clears the last event, so nothing is shown again on re-subscription.
     */
    object Empty : DashboardViewModelEvent()
}
