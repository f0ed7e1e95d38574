/*
 * Common base type for the events PlaidViewModel posts to its observers.
 */
package net.solrarel.app.plaid

abstract class PlaidEvent
