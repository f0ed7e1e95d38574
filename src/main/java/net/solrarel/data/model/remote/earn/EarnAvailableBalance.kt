/*
 * Wraps one balance amount that Gson decodes from the key "availableBalance". It is parceled as a
 * single Serializable BigDecimal, and that is the whole parcel layout EarnAvailableBalanceWrapper
 * relies on.
 */
package net.solrarel.data.model.remote.earn

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

@SuppressLint("ParcelCreator")
data class EarnAvailableBalance(
    @SerializedName("availableBalance")
    val availableBalance: BigDecimal,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(availableBalance)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EarnAvailableBalance> {
            // Casting a null read to BigDecimal throws, because the field is non-null.
            override fun createFromParcel(parcel: Parcel): EarnAvailableBalance =
                EarnAvailableBalance(
                    availableBalance = parcel.readSerializable() as BigDecimal
                )

            override fun newArray(size: Int) = arrayOfNulls<EarnAvailableBalance>(size)
        }
    }
}
