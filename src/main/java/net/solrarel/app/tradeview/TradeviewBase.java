/*
 * Declares an empty abstract type with no fields or methods.
 */
package net.solrarel.app.tradeview;

public abstract class TradeviewBase {}
