/*
 * Immutable value grouping a title, description, icon URL and a list of LegalLink entries.
 */
package net.solrarel.app.legalacceptance

data class LegalAcceptanceState(
    val title: String,
    val description: String,
    val legalLinks: List<LegalLink>,
    val iconUrl: String
)
