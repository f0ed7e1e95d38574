/*
 * Holds the country label and phone number for one support row and parcels them by hand.
 * writeToParcel writes country and then number, and createFromParcel reads them back in the same
 * order. Swapping either side swaps the fields, and reading a null string fails at the !!
 * assertion.
 */
package net.solrarel.app.settings.support.callsupport

import android.os.Parcel
import android.os.Parcelable

data class CallSupportItem(val country: String, val number: String) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(country)
        writeString(number)
    }

    override fun describeContents() = 0

    override fun toString(): String = "CallSupportAdapterItem(country=$country, number=$number)"

    companion object CREATOR : Parcelable.Creator<CallSupportItem> {
        override fun createFromParcel(parcel: Parcel): CallSupportItem {
            return CallSupportItem(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CallSupportItem?> {
            return arrayOfNulls(size)
        }
    }
}
