/*
 * Holds one transfer type as Gson reads it: three permission flags, a display string and a type
 * code.
 */
package net.solrarel.data.model.remote

import com.google.gson.annotations.SerializedName

data class TransferType(
    @SerializedName("canAdd") val canAdd: Boolean,
    @SerializedName("canEdit") val canEdit: Boolean,
    @SerializedName("canDelete") val canDelete: Boolean,
    @SerializedName("transferTypeDisplay") val transferTypeDisplay: String,
    @SerializedName("transferType") val transferType: String,
)
