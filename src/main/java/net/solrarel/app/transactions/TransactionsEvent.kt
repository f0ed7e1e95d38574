package net.solrarel.app.transactions

/**
 * A closed set of events, so a when over it needs no else branch.
 */
internal sealed class TransactionsEvent
