/*
 * Wraps the single UserTransaction found under the JSON data key. It parcels it as just that
 * transaction's eleven fields, with no header of its own.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class UserTransactionWrapper(
    @SerializedName("data")
    val transaction: UserTransaction
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            transaction.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<UserTransactionWrapper> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Reads the fields back through UserTransaction's CREATOR, in the same order
            // writeToParcel above wrote them.
            UserTransactionWrapper(UserTransaction.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int) = arrayOfNulls<UserTransactionWrapper>(size)
    }
}
