/*
 * Common base type for the fiat deposit events; each subclass carries its own data.
 */
package net.solrarel.app.deposit

abstract class DepositFiatEvent
