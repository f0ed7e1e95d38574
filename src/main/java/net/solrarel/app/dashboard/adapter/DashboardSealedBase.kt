/*
 * Declares a sealed base type that has no members of its own.
 */
package net.solrarel.app.dashboard.adapter

sealed class DashboardSealedBase {
}
