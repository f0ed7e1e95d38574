/*
 * Holds five AssetPrices series, which Gson fills from the JSON keys all, day, month, week and
 * year. It flattens them into a Parcel by letting each series write itself in turn. A Parcel
 * carries no field names, so the secondary constructor must read the series in exactly the order
 * writeToParcel writes them.
 */
package net.solrarel.data.model.remote.assetdetails

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AssetPriceHistory(
    @SerializedName("all")
    val all: AssetPrices,
    @SerializedName("day")
    val day: AssetPrices,
    @SerializedName("month")
    val month: AssetPrices,
    @SerializedName("week")
    val week: AssetPrices,
    @SerializedName("year")
    val year: AssetPrices,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        AssetPrices.CREATOR.createFromParcel(parcel),
        AssetPrices.CREATOR.createFromParcel(parcel),
        AssetPrices.CREATOR.createFromParcel(parcel),
        AssetPrices.CREATOR.createFromParcel(parcel),
        AssetPrices.CREATOR.createFromParcel(parcel)
    )

    /**
     * The write order is all, day, month, week, year. Changing it here without changing the
     * constructor the same way would load each series into the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        all.writeToParcel(parcel, flags)
        day.writeToParcel(parcel, flags)
        month.writeToParcel(parcel, flags)
        week.writeToParcel(parcel, flags)
        year.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AssetPriceHistory> {
        override fun createFromParcel(parcel: Parcel): AssetPriceHistory {
            return AssetPriceHistory(parcel)
        }

        override fun newArray(size: Int): Array<AssetPriceHistory?> {
            return arrayOfNulls(size)
        }
    }
}
