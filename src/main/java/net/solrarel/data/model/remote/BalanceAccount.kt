/*
 * Holds an account string with its Balance entries, filled by Gson from the "account" and
 * "balances" fields and passed between Android components as a Parcelable. Writing puts the
 * account, then the entry count, then each entry. The creator reads them back in that same order,
 * so both sides must change together.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class BalanceAccount(
    @SerializedName("account") val account: String,
    @SerializedName("balances") var balances: List<Balance>,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(account)
        // The count tells the reader how many entries follow, because the entries themselves carry
        // no end marker.
        parcel.writeInt(balances.size)
        for (balance in balances) balance.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BalanceAccount> {
            override fun createFromParcel(parcel: Parcel): BalanceAccount {
                val account = parcel.readString()!!
                val size = parcel.readInt()
                val list = ArrayList<Balance>(size)
                // Each entry is rebuilt by Balance.CREATOR, which reads what Balance.writeToParcel
                // wrote for it.
                repeat(size) { list.add(Balance.CREATOR.createFromParcel(parcel)) }
                return BalanceAccount(account, list)
            }

            override fun newArray(size: Int): Array<BalanceAccount?> = arrayOfNulls(size)
        }
    }
}
