/*
 * Common supertype of the rows shown by the transaction list adapter.
 */
package net.solrarel.app.transactions.adapter

abstract class TransactionListItem
