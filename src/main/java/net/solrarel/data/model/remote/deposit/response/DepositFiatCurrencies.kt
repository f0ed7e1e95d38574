/*
 * Wraps the list of deposit currencies from the response. It is parcelled as a count followed by
 * each currency written inline, with no class name in front of each one, so the reader rebuilds
 * them through DepositFiatCurrency.CREATOR in the same order.
 */
package net.solrarel.data.model.remote.deposit.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class DepositFiatCurrencies(
    @SerializedName("depositCurrencies") val depositCurrencies: List<DepositFiatCurrency>
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size comes first so the reader knows how many items to read; an empty list writes
        // only 0 and reads back as an empty list.
        dest.writeInt(depositCurrencies.size)
        this.depositCurrencies.forEach { fiatCurrency ->
            fiatCurrency.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DepositFiatCurrencies> = object : Parcelable.Creator<DepositFiatCurrencies> {
            override fun createFromParcel(source: Parcel): DepositFiatCurrencies {
                val size = source.readInt()

                val depositCurrencies = ArrayList<DepositFiatCurrency>(size)
                repeat(size) {
                    // Each call reads exactly one item's fields, which moves the parcel position
                    // forward to the next item.
                    depositCurrencies.add(DepositFiatCurrency.CREATOR.createFromParcel(source))
                }

                return DepositFiatCurrencies(
                    depositCurrencies = depositCurrencies
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<DepositFiatCurrencies>(size)
        }
    }
}
