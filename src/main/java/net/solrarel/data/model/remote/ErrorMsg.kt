/*
 * Error payload with a required message and an optional code, parsed by Gson and parcelable. The
 * code can be null both in JSON and in the parcel. Message is written before code, so CREATOR
 * reads them in that order.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class ErrorMsg(
    @SerializedName("message")
    val message: String,
    @SerializedName("code")
    val msgCode: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ErrorMsg> {

            // Message is asserted non-null, while msgCode is read as it is, so a missing code
            // stays null.
            override fun createFromParcel(parcel: Parcel): ErrorMsg =
                ErrorMsg(
                    message = parcel.readString()!!,
                    msgCode = parcel.readString()
                )

            override fun newArray(size: Int): Array<ErrorMsg?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(message)
        writeString(msgCode)
    }
}
