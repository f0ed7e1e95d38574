/*
 * Request body wrapping one action, which Gson writes under the JSON key "action".
 */
package net.solrarel.data.model.remote.request

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the CREATOR itself, so this lint check for a missing one is silenced.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class MyDeviceBody(
    @SerializedName("action")
    val action: MyDeviceAction
) : Parcelable
