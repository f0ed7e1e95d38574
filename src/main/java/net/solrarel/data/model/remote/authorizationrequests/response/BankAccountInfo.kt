/*
 * Describes one labelled bank account detail from JSON, with id, label and value, and parcels the
 * three strings in that order.
 */
package net.solrarel.data.model.remote.authorizationrequests.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class BankAccountInfo(
    @field:SerializedName("id")
    val id: String,
    @field:SerializedName("label")
    val label: String,
    @field:SerializedName("value")
    val value: String
) : Parcelable {

    /**
     * This property is computed from id on each access and is neither stored nor parcelled: id
     * "iban" yields "bank_account_value_label", and any other id yields an empty string.
     */
    val accessId: String
        get() {
            return when (id) {
                "iban" -> {
                    "bank_account_value_label"
                }
                else -> {
                    ""
                }
            }
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(label)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BankAccountInfo> {
        override fun createFromParcel(parcel: Parcel): BankAccountInfo {
            // The three strings are read in the order writeToParcel wrote them; the non-null
            // assertions throw if a null string is read.
            return BankAccountInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BankAccountInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankAccountInfo> = Creator()
    }
}
