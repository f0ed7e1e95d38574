/*
 * Holds one transaction record as Gson reads it, with all five values kept as strings exactly as
 * received, including price and amount. The Parcel form is those five strings in the order date,
 * tid, price, type, amount, and the Creator reads them back in that same order.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class Transaction(
        @field:SerializedName("date") val date: String,
        @field:SerializedName("tid") val tid: String,
        @field:SerializedName("price") val price: String,
        @field:SerializedName("type") val type: String,
        @field:SerializedName("amount") val amount: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(date)
        writeString(tid)
        writeString(price)
        writeString(type)
        writeString(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Transaction> {
        /**
         * All five fields are strings, so a mismatch in order would not fail; it would only swap
         * values, such as price and amount.
         */
        override fun createFromParcel(parcel: Parcel): Transaction {
            return Transaction(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Transaction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Transaction> = Creator()
    }
}
