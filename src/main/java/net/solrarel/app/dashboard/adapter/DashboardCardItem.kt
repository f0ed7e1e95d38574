/*
 * Declares an empty sealed base type with no members of its own.
 */
package net.solrarel.app.dashboard.adapter

sealed class DashboardCardItem
