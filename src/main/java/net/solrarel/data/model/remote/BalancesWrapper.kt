/*
 * Matches the JSON envelope whose "data" field holds a BalancesData. Parceling is handed entirely
 * to that object, and the wrapper adds nothing of its own.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class BalancesWrapper(
    @SerializedName("data") val data: BalancesData,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No header is written, so the creator passes the parcel straight to BalancesData.CREATOR
        // to read the same bytes.
        data.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BalancesWrapper> {
            override fun createFromParcel(parcel: Parcel) = BalancesWrapper(BalancesData.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<BalancesWrapper?> = arrayOfNulls(size)
        }
    }
}
