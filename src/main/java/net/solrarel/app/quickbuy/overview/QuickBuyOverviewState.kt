/*
 * Declares an empty abstract base type for quick buy overview states.
 */
package net.solrarel.app.quickbuy.overview

abstract class QuickBuyOverviewState
