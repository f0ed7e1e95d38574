/*
 * Holds a page of address book entries plus a Pagination, read from the JSON "data" and
 * "pagination" keys. They are parceled as a count, then each entry, then the pagination.
 */
package net.solrarel.data.model.remote.travelrule

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import net.solrarel.data.model.remote.Pagination
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class TravelRuleAddressBookWrapper(
    @field:SerializedName("data")
    val data: List<TravelRuleAddressBook>,
    @field:SerializedName("pagination")
    val pagination: Pagination
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size prefix tells createFromParcel how many entries to read. For two entries the
        // parcel holds 2, then six strings, then whatever pagination writes.
        parcel.writeInt(data.size)
        data.forEach { it.writeToParcel(parcel, flags) }
        pagination.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TravelRuleAddressBookWrapper> = Creator()
    }

    class Creator : Parcelable.Creator<TravelRuleAddressBookWrapper> {
        override fun createFromParcel(parcel: Parcel): TravelRuleAddressBookWrapper {
            // Reads the count first and presizes the list, then calls TravelRuleAddressBook's
            // creator once per entry. Pagination must be read last, after every entry.
            val dataSize = parcel.readInt()
            val data = ArrayList<TravelRuleAddressBook>(dataSize)
            for (i in 0 until dataSize) {
                data.add(TravelRuleAddressBook.CREATOR.createFromParcel(parcel))
            }
            val pagination = Pagination.CREATOR.createFromParcel(parcel)
            return TravelRuleAddressBookWrapper(data, pagination)
        }

        override fun newArray(size: Int): Array<TravelRuleAddressBookWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
