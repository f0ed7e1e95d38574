/*
 * Wraps one FilterSubItem for Android Parcel transport: writeToParcel writes it as a nested
 * Parcelable, and CREATOR reads it back using this class's class loader.
 */
package net.solrarel.app.markets.assets

import android.os.Parcel
import android.os.Parcelable
import net.solrarel.commondomain.model.FilterSubItem

class SelectedFilterParcel(
    val selectedFilter: FilterSubItem
) : Parcelable {
    /**
     * Zero declares no special contents, such as file descriptors, for this wrapper.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(selectedFilter, flags)
    }

    class SelectedFilterCreator : Parcelable.Creator<SelectedFilterParcel> {
        /**
         * The cast throws if readParcelable yields null, such as when the parcel was written with
         * a null item.
         */
        override fun createFromParcel(parcel: Parcel): SelectedFilterParcel {
            return SelectedFilterParcel(
                parcel.readParcelable<FilterSubItem>(SelectedFilterParcel::class.java.classLoader) as FilterSubItem
            )
        }

        override fun newArray(size: Int): Array<SelectedFilterParcel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectedFilterParcel> = SelectedFilterCreator()
    }
}
