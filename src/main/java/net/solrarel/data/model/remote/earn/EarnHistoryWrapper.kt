/*
 * Holds one page of earn history with its pagination and copies it through an Android Parcel by
 * hand, pairing writeToParcel with the nested Creator.
 */
package net.solrarel.data.model.remote.earn

import kotlinx.parcelize.parcelableCreator

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class EarnHistoryWrapper(
    @field:SerializedName("pagination")
    val pagination: Pagination,

    @field:SerializedName("data")
    val data: List<EarnHistory>

) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes pagination, then the list size, then each entry; createFromParcel must read in this
     * exact order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        pagination.writeToParcel(this, flags)
        writeInt(data.size)
        data.forEach { it.writeToParcel(this, flags) }
    }

    class Creator : Parcelable.Creator<EarnHistoryWrapper> {
        override fun createFromParcel(parcel: Parcel) = EarnHistoryWrapper(
            pagination = parcelableCreator<Pagination>().createFromParcel(parcel),
            data = parcel.readInt().let { count ->
                ArrayList<EarnHistory>(count).apply {
                    // Reads as many entries as the size written before them, so an empty list
                    // reads back empty.
                    repeat(count) {
                        add(EarnHistory.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        )

        override fun newArray(size: Int): Array<EarnHistoryWrapper?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android requires of Parcelable classes.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EarnHistoryWrapper> = Creator()
    }

}
