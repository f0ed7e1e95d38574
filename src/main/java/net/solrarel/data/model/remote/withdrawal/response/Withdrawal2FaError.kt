/*
 * Holds one error entry from a 2FA withdrawal response, keeping only its "message" text, and is
 * Parcelable through Parcelize.
 */
package net.solrarel.data.model.remote.withdrawal.response

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class Withdrawal2FaError(

    @SerializedName("message") val message: String,
) : Parcelable
