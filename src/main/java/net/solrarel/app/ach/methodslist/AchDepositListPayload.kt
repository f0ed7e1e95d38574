/*
 * Carries the currency code through the fragment arguments as a Parcelable. writeToParcel and
 * createFromParcel must read and write the same single string, in the same order.
 */
package net.solrarel.app.ach.methodslist

import android.os.Parcel
import android.os.Parcelable

data class AchDepositListPayload(
    val currencyCode: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(currencyCode)
    }

    companion object CREATOR : Parcelable.Creator<AchDepositListPayload> {
        /**
         * Throws if the parcel holds a null string where the code should be.
         */
        override fun createFromParcel(parcel: Parcel) = AchDepositListPayload(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<AchDepositListPayload?>(size)
    }
}
