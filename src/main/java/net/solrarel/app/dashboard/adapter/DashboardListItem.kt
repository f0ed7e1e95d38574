package net.solrarel.app.dashboard.adapter

/**
 * Base class for all items handled by DashboardSectionAdapter.
 */
sealed class DashboardListItem
