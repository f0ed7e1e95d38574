/*
 * Gson target for the canBeDeactivated flag from the close-account check.
 */
package net.solrarel.data.model.remote.closeaccount

import com.google.gson.annotations.SerializedName

data class CloseAccountCheckResponse(
    @SerializedName("canBeDeactivated")
    val canBeDeactivated: Boolean
)
