/*
 * Sealed root type that GainersLosersItem extends; subclasses must share its package and module.
 */
package net.solrarel.app.dashboard.adapter

sealed class DashboardItem
