/*
 * Wraps a single string value named data in an immutable class.
 */
package net.solrarel.data.model.remote

data class OcraChallenge(
    val data: String
)
