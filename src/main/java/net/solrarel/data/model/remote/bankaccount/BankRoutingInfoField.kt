/*
 * Carries one bank-routing entry with an id, value and label, filled by Gson from JSON and passed
 * between Android components as a Parcelable. writeToParcel and Creator must keep the same order:
 * id, then value, then label. All three reads use !!, so a null string in the parcel throws
 * NullPointerException instead of building the object.
 */
package net.solrarel.data.model.remote.bankaccount

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class BankRoutingInfoField(
    @SerializedName("id")
    val id: String,
    @SerializedName("value")
    val value: String,
    @SerializedName("label")
    val label: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(value)
        parcel.writeString(label)
    }

    class Creator : Parcelable.Creator<BankRoutingInfoField> {
        override fun createFromParcel(parcel: Parcel) = BankRoutingInfoField(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<BankRoutingInfoField?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankRoutingInfoField> = Creator()
    }
}
