/*
 * Wraps a list of user transactions read from a JSON "data" field and makes it Parcelable.
 * writeToParcel writes a count and then each transaction in order. CREATOR reads that count and
 * then that many transactions through UserTransaction.CREATOR, so both sides must keep the same
 * layout.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class UserTransactionsWrapper(
    @SerializedName("data")
    val transactions: List<UserTransaction>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so the reader knows how many records to pull; an empty list writes
        // only 0.
        parcel.writeInt(transactions.size)
        for (transaction in transactions) {
            transaction.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<UserTransactionsWrapper> = object : Parcelable.Creator<UserTransactionsWrapper> {
            override fun createFromParcel(parcel: Parcel): UserTransactionsWrapper {
                val count = parcel.readInt()
                // Presizing to count avoids regrowth, and a count of 0 yields an empty list.
                val transactions = ArrayList<UserTransaction>(count)
                repeat(count) {
                    transactions += UserTransaction.CREATOR.createFromParcel(parcel)
                }
                return UserTransactionsWrapper(transactions)
            }

            override fun newArray(size: Int): Array<UserTransactionsWrapper?> = arrayOfNulls(size)
        }
    }
}
