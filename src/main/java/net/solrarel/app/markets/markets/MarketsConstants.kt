/*
 * Empty abstract type used as the markets view model's event payload.
 */
package net.solrarel.app.markets.markets

abstract class MarketsConstants
