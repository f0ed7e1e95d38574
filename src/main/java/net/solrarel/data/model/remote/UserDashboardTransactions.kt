/*
 * Holds the list found under the JSON key last_transactions. It parcels the list as a count
 * followed by each UserTransaction's own fields, with nothing between items.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class UserDashboardTransactions(
    @SerializedName("last_transactions")
    val transactions: List<UserTransaction>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The count written first tells createFromParcel how many entries to read. An empty
            // list writes only 0.
            writeInt(transactions.size)
            transactions.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<UserDashboardTransactions> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            val count = readInt()
            UserDashboardTransactions(
                MutableList(count) { UserTransaction.CREATOR.createFromParcel(parcel) },
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<UserDashboardTransactions>(size)
    }
}
