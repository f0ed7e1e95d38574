/*
 * Request body pairing the old and the new password, both non-null, as JSON "oldPassword" and
 * "newPassword".
 */
package net.solrarel.data.model.remote.request

import com.google.gson.annotations.SerializedName

data class UserChangePasswordBody(
    @SerializedName("oldPassword")
    val oldPassword: String,
    @SerializedName("newPassword")
    val newPassword: String,
)
