/*
 * Event that wraps an AchDepositOverviewPayload as an ACH deposit event.
 */
package net.solrarel.app.ach

import net.solrarel.app.ach.overview.AchDepositOverviewPayload

data class ShowAchDepositOverview(val payload: AchDepositOverviewPayload) : AchDepositEvent()
