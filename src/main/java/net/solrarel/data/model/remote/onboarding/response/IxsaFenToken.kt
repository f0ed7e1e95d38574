/*
 * Holds the single "token" string of a response; @Parcelize generates the Parcelable code, so the
 * ParcelCreator lint warning is suppressed.
 */
package net.solrarel.data.model.remote.onboarding.response

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class IxsaFenToken(
    @SerializedName("token")
    val token: String
) : Parcelable
