/*
 * Holds a QR code as PNG and SVG strings from the response, either of which may be null when the
 * JSON leaves it out.
 */
package net.solrarel.data.model.remote.deposit.response

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
@SuppressLint("ParcelCreator")
data class QrData(
    @SerializedName("png")
    val png: String?,
    @SerializedName("svg")
    val svg: String?
) : Parcelable
