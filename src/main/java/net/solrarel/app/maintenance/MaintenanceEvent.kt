package net.solrarel.app.maintenance

/**
 * Sealed, so the when in renderEvent must name every subtype.
 */
sealed class MaintenanceEvent
