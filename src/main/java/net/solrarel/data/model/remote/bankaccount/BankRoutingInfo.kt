/*
 * Holds the routing and account numbers of a bank account, filled by Gson from the JSON keys named
 * in the annotations and passed between Android components as a Parcelable. writeToParcel writes
 * the three strings in constructor order and Creator reads them back in that same order, so the
 * two must change together.
 */
package net.solrarel.data.model.remote.bankaccount

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class BankRoutingInfo(
    @SerializedName("intermedRoutingNumber")
    val intermedRoutingNumber: String?,
    @SerializedName("routingNumber")
    val routingNumber: String,
    @SerializedName("accountNumber")
    val accountNumber: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(intermedRoutingNumber)
        parcel.writeString(routingNumber)
        parcel.writeString(accountNumber)
    }

    class Creator : Parcelable.Creator<BankRoutingInfo> {
        /**
         * Only the intermediate routing number may come back null; the other two reads use !!, so
         * a null string there throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = BankRoutingInfo(
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<BankRoutingInfo?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankRoutingInfo> = Creator()
    }
}
