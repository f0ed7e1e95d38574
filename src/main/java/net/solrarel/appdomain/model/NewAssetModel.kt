/*
 * A compact asset entry with its icon, name, code, favorite state and trading pair.
 */
package net.solrarel.appdomain.model

data class NewAssetModel(
    val iconUrl: String,
    val name: String,
    val code: String,
    val isFavorite: Boolean,
    val pair: String,
)
