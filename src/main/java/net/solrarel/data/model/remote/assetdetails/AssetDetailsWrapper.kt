/*
 * Wraps the AssetDetails found under the Gson "data" key; its parcel form adds nothing, so the
 * bytes are exactly those of the inner AssetDetails.
 */
package net.solrarel.data.model.remote.assetdetails

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class AssetDetailsWrapper(
    @SerializedName("data") val assetDetails: AssetDetails
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // With no header of its own, a parcel written here can be read by AssetDetails.CREATOR
        // directly, and vice versa.
        assetDetails.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<AssetDetailsWrapper> {
        override fun createFromParcel(inParcel: Parcel) = AssetDetailsWrapper(
            assetDetails = AssetDetails.CREATOR.createFromParcel(inParcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<AssetDetailsWrapper?>(size)
    }
}
