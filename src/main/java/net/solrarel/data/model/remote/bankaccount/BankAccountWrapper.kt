/*
 * Parcelable envelope around one BankAccount under the Gson data key. Writing adds no header of
 * its own, so the parcel holds only what the account writes, and CREATOR reads it back through
 * BankAccount's creator.
 */
package net.solrarel.data.model.remote.bankaccount

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class BankAccountWrapper(
    @SerializedName("data") val data: BankAccount
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field Android looks up
     * when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<BankAccountWrapper> {
        override fun createFromParcel(parcel: Parcel): BankAccountWrapper {
            return BankAccountWrapper(BankAccount.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<BankAccountWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
