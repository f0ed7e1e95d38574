/*
 * One rule condition with a type code and a string value; status and id default to null, and Gson
 * omits null fields when serializing by default.
 */
package net.solrarel.data.model.remote.notifications

import com.google.gson.annotations.SerializedName

data class NotificationRuleAttributes(
    @SerializedName("attributeStatus") val attributeStatus: Int? = null,
    @SerializedName("attributeType") val attributeType: Int,
    @SerializedName("attributeValue") val attributeValue: String,
    @SerializedName("attributeId") val attributeId: Int? = null,
)
