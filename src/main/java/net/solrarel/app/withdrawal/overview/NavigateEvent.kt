package net.solrarel.app.withdrawal.overview

import net.solrarel.app.withdrawal.checkinbox.WithdrawalCheckInboxPayload

/**
 * The withdrawal was created and a confirmation email was sent: opens the check-inbox screen.
 */
data class NavigateEvent(val destination: WithdrawalCheckInboxPayload) : WithdrawOverviewEvent()
