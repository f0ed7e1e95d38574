/*
 * The sealed root of the transactions events, so a `when` over its subclasses is checked to be
 * exhaustive.
 */
package net.solrarel.app.transactions

sealed class TransactionsEvent
