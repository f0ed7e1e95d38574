/*
 * Sealed base for marketing rows; subclasses must share its package and module.
 */
package net.solrarel.app.dashboard.adapter

sealed class MarketingItemBase
