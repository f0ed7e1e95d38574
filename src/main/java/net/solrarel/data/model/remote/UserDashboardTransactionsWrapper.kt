/*
 * Turns the JSON data object into a UserDashboardTransactions and parcels it with no bytes of its
 * own. The wrapper and its inner object therefore share one Parcel layout.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class UserDashboardTransactionsWrapper(
    @SerializedName("data")
    val userDashboardTransactions: UserDashboardTransactions
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.let {
            // Writes only the inner count and transactions, so createFromParcel below can hand the
            // same Parcel straight to the inner CREATOR.
            with(it) { userDashboardTransactions.writeToParcel(it, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<UserDashboardTransactionsWrapper> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            UserDashboardTransactionsWrapper(UserDashboardTransactions.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int) = arrayOfNulls<UserDashboardTransactionsWrapper>(size)
    }
}
