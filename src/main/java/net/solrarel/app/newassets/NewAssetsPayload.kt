/*
 * Wraps the server's new-assets content as a JSON-serializable argument stored under payloadKey.
 */
package net.solrarel.app.newassets

import androidx.annotation.Keep
import app.navigation2.JsonModel
import net.solrarel.data.model.remote.NewAssets

@Keep
data class NewAssetsPayload(
    val newAssets: NewAssets,
) : JsonModel() {
    companion object {
        const val payloadKey = "new_assets_payload"
    }
}
