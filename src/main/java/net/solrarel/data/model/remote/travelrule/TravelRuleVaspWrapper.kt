/*
 * Holds one page of VASP entries plus its pagination, as Gson maps them from the "data" and
 * "pagination" keys. The Parcel layout is an entry count, then each entry in TravelRuleVasp's own
 * layout, then the Pagination block. Creator reads these in the same order.
 */
package net.solrarel.data.model.remote.travelrule

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import net.solrarel.data.model.remote.Pagination
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class TravelRuleVaspWrapper(
    @SerializedName("data")
    val data: List<TravelRuleVasp>,
    @SerializedName("pagination")
    val pagination: Pagination,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so the reader knows how many entries follow; two entries write 2,
        // then four strings, then pagination.
        parcel.writeInt(data.size)
        data.forEach { it.writeToParcel(parcel, flags) }
        pagination.writeToParcel(parcel, flags)
    }

    class Creator : Parcelable.Creator<TravelRuleVaspWrapper> {
        override fun createFromParcel(parcel: Parcel) = TravelRuleVaspWrapper(
            data = List(parcel.readInt()) { TravelRuleVasp.CREATOR.createFromParcel(parcel) },
            pagination = Pagination.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<TravelRuleVaspWrapper?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TravelRuleVaspWrapper> = Creator()
    }
}
