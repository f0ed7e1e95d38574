/*
 * Holds the percent change for seven periods and parcels them as seven doubles in a fixed order.
 */
package net.solrarel.data.model.remote.assetdetails

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PercentChange(
    @SerializedName("all")
    val all: Double,
    @SerializedName("day")
    val day: Double,
    @SerializedName("hour")
    val hour: Double,
    @SerializedName("month")
    val month: Double,
    @SerializedName("week")
    val week: Double,
    @SerializedName("year")
    val year: Double,
    @SerializedName("ytd")
    val ytd: Double
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order is all, day, hour, month, week, year, ytd. createFromParcel passes its reads
        // by position into the constructor, so reordering the writes, the reads or the parameters
        // would shift values between periods.
        dest.writeDouble(all)
        dest.writeDouble(day)
        dest.writeDouble(hour)
        dest.writeDouble(month)
        dest.writeDouble(week)
        dest.writeDouble(year)
        dest.writeDouble(ytd)
    }

    companion object CREATOR : Parcelable.Creator<PercentChange> {
        override fun createFromParcel(parcel: Parcel): PercentChange {
            // Arguments are positional: the n-th readDouble fills the n-th constructor parameter,
            // in the same order the writes used.
            return PercentChange(
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<PercentChange?> {
            return arrayOfNulls(size)
        }
    }
}
