/*
 * A Parcelable pairing of a filter group with an optional sub-option. The FilterItem is written
 * through its own writeToParcel and CREATOR, then the sub-option as a nullable Parcelable, and
 * both are read back in that order.
 */
package net.solrarel.app.transactions

import android.os.Parcel
import android.os.Parcelable

import app.filters.FilterItem

import net.solrarel.commondomain.model.FilterSubItem

data class TransactionsPayload(
    val filterItem: FilterItem,
    val filterSubItem: FilterSubItem?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        filterItem.writeToParcel(this, flags)
        filterSubItem.let { writeParcelable(it, flags) }
    }

    /**
     * Android looks up a static CREATOR field, and a companion object named CREATOR supplies it.
     */
    companion object CREATOR : Parcelable.Creator<TransactionsPayload> {
        override fun createFromParcel(parcel: Parcel): TransactionsPayload {
            val payload = TransactionsPayload(
                FilterItem.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(TransactionsPayload::class.java.classLoader)
            )
            return payload
        }

        override fun newArray(size: Int): Array<TransactionsPayload?> {
            return arrayOfNulls(size)
        }
    }
}
