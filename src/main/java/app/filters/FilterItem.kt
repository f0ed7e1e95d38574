/*
 * Carries one top-level filter group (an order number, a request parameter, a title string
 * resource and an optional access id) and lets Android pass it between components through a
 * Parcel.
 */
package app.filters

import android.os.Parcel
import android.os.Parcelable

data class FilterItem(
    val ordinal: Int,
    val param: String,
    val title: Int,
    val accessId: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterItem> = FilterItemCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in declaration order, and FilterItemCreator reads them back in that same
     * order, so changing the order on one side only would misread them.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.ordinal)
        out.writeString(this.param)
        out.writeInt(this.title)
        out.writeString(this.accessId)
    }

    class FilterItemCreator: Parcelable.Creator<FilterItem> {
        override fun createFromParcel(parcel: Parcel): FilterItem {
            return FilterItem(parcel.readInt(), parcel.readString()!!, parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<FilterItem?> {
            return arrayOfNulls(size)
        }


    }
}
