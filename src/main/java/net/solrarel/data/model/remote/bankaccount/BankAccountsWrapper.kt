/*
 * Parcelable envelope for a list of BankAccount objects under the Gson data key. The parcel holds
 * a count and then the accounts back to back, with no boundary between items. Because of that,
 * createFromParcel must read in exactly the order writeToParcel wrote.
 */
package net.solrarel.data.model.remote.bankaccount

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class BankAccountsWrapper(
    @SerializedName("data") val data: List<BankAccount>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Size first, then each account in order
        parcel.writeInt(data.size)
        data.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BankAccountsWrapper> {
        override fun createFromParcel(parcel: Parcel): BankAccountsWrapper {
            return BankAccountsWrapper(mutableListOf<BankAccount>().apply {
                // The count drives the loop, so a list of 2 reads two accounts, and an empty list
                // reads none beyond the count.
                val size = parcel.readInt()
                repeat(size) {
                    add(BankAccount.CREATOR.createFromParcel(parcel))
                }
            })
        }

        override fun newArray(size: Int): Array<BankAccountsWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
