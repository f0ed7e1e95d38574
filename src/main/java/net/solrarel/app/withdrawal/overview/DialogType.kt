package net.solrarel.app.withdrawal.overview

import net.solrarel.app.withdrawal.confirmsca.WithdrawalConfirmScaPayload

/**
 * The authorization request must be confirmed in the mobile app: opens the SCA dialog.
 */
data class DialogType(val dialog: WithdrawalConfirmScaPayload) : WithdrawOverviewEvent()
