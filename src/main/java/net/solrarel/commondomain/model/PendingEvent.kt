/*
 * Pairs an event name with optional string parameters, which may be null.
 */
package net.solrarel.commondomain.model

data class PendingEvent(
    val eventName: String,
    val params: Map<String, String>?
)
