/*
 * Holds the latest value, price series and two untyped fields mc and roi from Gson, and parcels
 * them in the fixed order latest, mc, prices, roi, which CREATOR must read back identically.
 */
package net.solrarel.data.model.remote.assetdetails

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AssetHistory(
    @SerializedName("latest") val latest: Latest,
    @SerializedName("mc") val mc: Any? = null,
    @SerializedName("prices") val prices: Prices,
    @SerializedName("roi") val roi: Any? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        latest.writeToParcel(out, flags)
        // mc and roi may be null or of any type writeValue supports, so they go through writeValue
        // rather than a typed writer.
        writeValue(mc)
        prices.writeToParcel(out, flags)
        writeValue(roi)
    }

    companion object CREATOR : Parcelable.Creator<AssetHistory> {
        override fun createFromParcel(inParcel: Parcel) = AssetHistory(
            latest = Latest.CREATOR.createFromParcel(inParcel),
            mc = inParcel.readValue(AssetHistory::class.java.classLoader),
            prices = Prices.CREATOR.createFromParcel(inParcel),
            roi = inParcel.readValue(AssetHistory::class.java.classLoader)
        )

        override fun newArray(size: Int) = arrayOfNulls<AssetHistory?>(size)
    }
}
