package net.solrarel.data.model.remote.notifications

import com.google.gson.annotations.SerializedName as c_2

/**
 * Status and id default to null, so an attribute can be built from type and value alone.
 */
data class NotificationRuleAttributes(
    @c_2("attributeStatus") val attributeStatus: Int? = null,
    @c_2("attributeType") val attributeType: Int,
    @c_2("attributeValue") val attributeValue: String,
    @c_2("attributeId") val attributeId: Int? = null,
)
