/*
 * Groups the price data for each period and parcels it by calling each period object's own
 * writeToParcel in turn, with no length or marker between them. createFromParcel must call the
 * matching readers in the same order, so that each one uses exactly the bytes its writer produced.
 */
package net.solrarel.data.model.remote.assetdetails

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Prices(
    @SerializedName("all")
    val all: All,
    @SerializedName("day")
    val day: Day,
    @SerializedName("hour")
    val hour: Hour,
    @SerializedName("month")
    val month: Month,
    @SerializedName("week")
    val week: Week,
    @SerializedName("year")
    val year: Year,
    @SerializedName("ytd")
    val ytd: Ytd
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The nested objects are written inline, not with writeParcelable, so no class name is stored;
     * a reader that uses more or fewer bytes than its writer shifts every later period.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        all.writeToParcel(parcel, flags)
        day.writeToParcel(parcel, flags)
        hour.writeToParcel(parcel, flags)
        month.writeToParcel(parcel, flags)
        week.writeToParcel(parcel, flags)
        year.writeToParcel(parcel, flags)
        ytd.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<Prices> {
        override fun createFromParcel(parcel: Parcel): Prices {
            // Year and Ytd get their creator through parcelableCreator and not through CREATOR by
            // name; each reads the next position in the parcel all the same.
            return Prices(
                All.CREATOR.createFromParcel(parcel),
                Day.CREATOR.createFromParcel(parcel),
                Hour.CREATOR.createFromParcel(parcel),
                Month.CREATOR.createFromParcel(parcel),
                Week.CREATOR.createFromParcel(parcel),
                parcelableCreator<Year>().createFromParcel(parcel),
                parcelableCreator<Ytd>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Prices?> {
            return arrayOfNulls(size)
        }
    }
}
