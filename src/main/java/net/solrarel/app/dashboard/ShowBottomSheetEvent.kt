package net.solrarel.app.dashboard

import net.solrarel.app.widgets.BottomSheetDialogPayload

/**
 * Shows a PayloadBottomSheetDialog with the payload.
 */
data class ShowBottomSheetEvent(val payload: BottomSheetDialogPayload) : DashboardPrompt()
