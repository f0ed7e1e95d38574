/*
 * Holds a VASP id and name read by Gson from the "id" and "name" JSON keys, and packs them into an
 * Android Parcel by hand: writeToParcel writes both strings, and Creator reads them back in the
 * same order.
 */
package net.solrarel.data.model.remote.travelrule

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class TravelRuleVasp(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    class Creator : Parcelable.Creator<TravelRuleVasp> {
        /**
         * Reads id and then name, matching the write order; each !! throws if that slot holds a
         * null string.
         */
        override fun createFromParcel(parcel: Parcel) = TravelRuleVasp(
            id = parcel.readString()!!,
            name = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<TravelRuleVasp?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TravelRuleVasp> = Creator()
    }
}
