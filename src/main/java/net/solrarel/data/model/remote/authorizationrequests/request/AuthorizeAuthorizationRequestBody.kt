/*
 * Wraps one authorization code, which Gson sends under the authorizationCode key and which can be
 * parceled between components.
 */
package net.solrarel.data.model.remote.authorizationrequests.request

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class AuthorizeAuthorizationRequestBody(
    @SerializedName("authorizationCode")
    val authorizationCode: String
) : Parcelable
