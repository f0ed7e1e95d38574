/*
 * Holds the sealed root type for rows shown by the dashboard adapter.
 */
package net.solrarel.app.dashboard.adapter

sealed class DashboardItem2 {
}
