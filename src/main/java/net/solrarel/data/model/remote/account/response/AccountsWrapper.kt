/*
 * Wraps the account list found under the Gson "data" key and parcels it as a count followed by
 * each Account in its own two-string layout, which CREATOR reads back by looping that count.
 */
package net.solrarel.data.model.remote.account.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class AccountsWrapper(
    @SerializedName("data") val accounts: List<Account>
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // The size prefix tells the reader how many Account records follow; an empty list writes
        // just 0.
        writeInt(accounts.size)
        accounts.forEach { it.writeToParcel(out, flags) }
    }

    companion object CREATOR : Parcelable.Creator<AccountsWrapper> {
        override fun createFromParcel(inParcel: Parcel) = AccountsWrapper(
            accounts = inParcel.readInt().let { size ->
                ArrayList<Account>(size).also { list ->
                    repeat(size) {
                        list.add(Account.CREATOR.createFromParcel(inParcel))
                    }
                }
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<AccountsWrapper?>(size)
    }
}
