/*
 * Wraps the AssetHistory under the Gson "data" key and parcels it by delegating both writing and
 * reading to AssetHistory, adding no bytes of its own.
 */
package net.solrarel.data.model.remote.assetdetails

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class AssetHistoryWrapper(
    @SerializedName("data") val assetHistory: AssetHistory
) : Parcelable {
    override fun describeContents() = 0
    /**
     * Since nothing precedes the inner data, the parcel layout matches AssetHistory's exactly.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = assetHistory.writeToParcel(out, flags)

    companion object CREATOR : Parcelable.Creator<AssetHistoryWrapper> {
        override fun createFromParcel(inParcel: Parcel) = AssetHistoryWrapper(
            assetHistory = AssetHistory.CREATOR.createFromParcel(inParcel)
        )
        override fun newArray(size: Int) = arrayOfNulls<AssetHistoryWrapper?>(size)
    }
}
