/*
 * Holds one row of the new-assets list, copied field for field from the domain model, plus a
 * string id.
 */
package net.solrarel.app.newassets

import java.util.UUID
import net.solrarel.appdomain.model.NewAssetModel

data class NewAssetItem(
    val id: String = UUID.randomUUID().toString(),
    val iconUrl: String,
    val name: String,
    val code: String,
    val isFavorite: Boolean,
    val pair: String,
) {
    companion object {
        fun fromModel(item: NewAssetModel): NewAssetItem {
            return NewAssetItem(
                iconUrl = item.iconUrl,
                name = item.name,
                code = item.code,
                isFavorite = item.isFavorite,
                pair = item.pair,
            )
        }
    }
}
