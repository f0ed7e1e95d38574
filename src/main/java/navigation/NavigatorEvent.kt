package navigation

import net.solrarel.app.maintenance.MaintenancePayload

/**
 * What NavigatorManager posts to the activities: ConsumableEvent carries the maintenance payload
 * to show, EmptyState (payload null) closes the maintenance screen.
 */
abstract class NavigatorEvent(open val payload: MaintenancePayload?)
