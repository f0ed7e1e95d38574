/*
 * Base type for events such as OrderCreateFailed and ShowNotEnoughFunds; it declares no members.
 */
package net.solrarel.app.trade.type.subtype.limitstop

abstract class TradeTypeEvent
