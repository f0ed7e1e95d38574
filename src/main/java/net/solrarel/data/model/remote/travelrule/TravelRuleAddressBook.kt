/*
 * Maps one address book entry from JSON, holding address, currency and tag strings. It parcels
 * them as three strings in that order.
 */
package net.solrarel.data.model.remote.travelrule

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class TravelRuleAddressBook(
    @field:SerializedName("address")
    val address: String,
    @field:SerializedName("currency")
    val currency: String,
    @field:SerializedName("tag")
    val tag: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The three writes must keep the order address, currency, tag, because createFromParcel
        // reads by position, not by name.
        parcel.writeString(address)
        parcel.writeString(currency)
        parcel.writeString(tag)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TravelRuleAddressBook> = Creator()
    }

    class Creator : Parcelable.Creator<TravelRuleAddressBook> {
        override fun createFromParcel(parcel: Parcel): TravelRuleAddressBook {
            // Each !! throws if the matching slot holds null, so an entry cannot be rebuilt with a
            // missing string.
            return TravelRuleAddressBook(
                address = parcel.readString()!!,
                currency = parcel.readString()!!,
                tag = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<TravelRuleAddressBook?> {
            return arrayOfNulls(size)
        }
    }
}
