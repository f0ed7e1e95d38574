/*
 * JSON body holding the single pushNotificationEnabled flag for a price alert.
 */
package net.solrarel.data.model.remote.notifications

import com.google.gson.annotations.SerializedName

data class UpdatePriceAlert(
    @SerializedName("pushNotificationEnabled")
    val pushNotificationEnabled: Boolean
)
