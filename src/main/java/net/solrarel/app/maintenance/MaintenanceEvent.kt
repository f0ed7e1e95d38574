/*
 * Common supertype for one-shot events the maintenance view model sends to its screen.
 */
package net.solrarel.app.maintenance

abstract class MaintenanceEvent
