/*
 * Wraps the "errors" array of a 2FA withdrawal response body, so each element becomes a
 * Withdrawal2FaError in a list that can be parcelled.
 */
package net.solrarel.data.model.remote.withdrawal.response

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class Withdrawal2FaErrorWrapper(

    @SerializedName("errors") val errors: List<Withdrawal2FaError>,
) : Parcelable
