/*
 * Tag that pairs a query with a display name. Gson parses it from JSON, and it can be passed
 * between Android components as a Parcelable. writeToParcel writes query and then name, and
 * CREATOR reads them back in that same order.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class CurrencyTag(
    @SerializedName("query")
    val query: String,
    @SerializedName("name")
    val name: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CurrencyTag> {

            // Each read takes the next string in write order, and the !! assertions throw if
            // either string comes back null.
            override fun createFromParcel(parcel: Parcel): CurrencyTag =
                CurrencyTag(
                    query = parcel.readString()!!,
                    name = parcel.readString()!!
                )

            override fun newArray(size: Int): Array<CurrencyTag?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(query)
        writeString(name)
    }
}
