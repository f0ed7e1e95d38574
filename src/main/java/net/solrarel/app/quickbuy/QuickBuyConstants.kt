/*
 * Declares an abstract class with no members, so it cannot be created directly.
 */
package net.solrarel.app.quickbuy

abstract class QuickBuyConstants
