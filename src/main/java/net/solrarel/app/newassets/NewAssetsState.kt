/*
 * Holds the screen's display state: a loading flag, text fields, an optional risk warning link, an
 * error text and the asset rows.
 */
package net.solrarel.app.newassets

data class NewAssetsState(
    val isLoading: Boolean = false,
    val title: String = "",
    val description: String = "",
    val showRiskWarning: Boolean = false,
    val riskWarningUrl: String? = null,
    val ctaTitle: String = "",
    val dismissTitle: String = "",
    val error: String = "",
    val items: List<NewAssetItem> = emptyList(),
)
