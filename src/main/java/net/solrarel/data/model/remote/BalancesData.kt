/*
 * Carries total Balance entries and per-account BalanceAccount entries, mapped from the JSON
 * fields "total" and "accounts". Parceling writes two count-prefixed sequences back to back and
 * leaves each element to its own writeToParcel. The creator rebuilds both sequences through the
 * element CREATORs in the same order.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class BalancesData(
    @SerializedName("total") val totalBalances: List<Balance>,
    @SerializedName("accounts") val accountsBalances: List<BalanceAccount>,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Totals must come first because the reader takes the first int as the totals count.
        // Swapping the blocks would misread every value after it.
        parcel.writeInt(totalBalances.size)
        for (balance in totalBalances) balance.writeToParcel(parcel, flags)
        parcel.writeInt(accountsBalances.size)
        for (account in accountsBalances) account.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BalancesData> {
            override fun createFromParcel(parcel: Parcel): BalancesData {
                val totalSize = parcel.readInt()
                val total = ArrayList<Balance>(totalSize)
                repeat(totalSize) { total.add(Balance.CREATOR.createFromParcel(parcel)) }
                // This count sits right after the last total entry. For example, with 2 totals and
                // 1 account the parcel reads 2, two entries, 1, one account.
                val accountsSize = parcel.readInt()
                val accounts = ArrayList<BalanceAccount>(accountsSize)
                repeat(accountsSize) { accounts.add(BalanceAccount.CREATOR.createFromParcel(parcel)) }
                return BalancesData(totalBalances = total, accountsBalances = accounts)
            }

            override fun newArray(size: Int): Array<BalancesData?> = arrayOfNulls(size)
        }
    }
}
