/*
 * Portfolio event that carries the withdrawal confirmation payload for an authorization request.
 */
package net.solrarel.app.portfolio

import net.solrarel.app.withdrawal.confirmsca.WithdrawalConfirmScaPayload

data class ShowAuthorizationRequestEvent(val payload: WithdrawalConfirmScaPayload) : PortfolioEvent()
