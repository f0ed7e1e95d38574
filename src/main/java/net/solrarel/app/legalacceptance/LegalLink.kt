/*
 * Immutable pair of a title and a URL; LegalAcceptanceState holds a list of these.
 */
package net.solrarel.app.legalacceptance

data class LegalLink(
    val title: String,
    val url: String
)
