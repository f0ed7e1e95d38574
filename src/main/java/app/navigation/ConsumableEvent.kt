package app.navigation

import navigation.NavigatorEvent
import net.solrarel.app.maintenance.MaintenancePayload

/**
 * Navigator event that opens the maintenance screen with its payload.
 */
class ConsumableEvent(override val payload: MaintenancePayload) : NavigatorEvent(payload) {

    val content: MaintenancePayload get() = payload
}
