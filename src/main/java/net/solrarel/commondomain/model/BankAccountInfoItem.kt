/*
 * Holds one titled bank-account value with an optional access id and a preferred flag. It
 * implements Parcelable by hand so it can be passed between Android components.
 */
package net.solrarel.commondomain.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class BankAccountInfoItem(
    val title: String,
    val data: String,
    val dataAccessId: String? = null,
    val isPreferred: Boolean,
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Field order here must match createFromParcel exactly. The nullable dataAccessId is written
     * as a possibly null string, and the flag is written as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(data)
        parcel.writeString(dataAccessId)
        parcel.writeInt(if (isPreferred) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BankAccountInfoItem> {
            override fun createFromParcel(parcel: Parcel) = BankAccountInfoItem(
                title = parcel.readString()!!,
                data = parcel.readString()!!,
                dataAccessId = parcel.readString(),
                isPreferred = parcel.readInt() != 0,
            )

            override fun newArray(size: Int): Array<BankAccountInfoItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
