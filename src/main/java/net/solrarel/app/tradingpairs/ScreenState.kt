/*
 * Abstract supertype for screen states; it declares no members of its own.
 */
package net.solrarel.app.tradingpairs

abstract class ScreenState
