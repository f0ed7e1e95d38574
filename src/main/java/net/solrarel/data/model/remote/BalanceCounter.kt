/*
 * Holds amounts for one code: a required balance plus optional reserved, available and
 * withdrawable values, which Gson leaves null when they are absent from the JSON. The parcel
 * carries the raw nullable fields rather than the zero-defaulting getters, so a missing value
 * stays null after a round trip.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

@SuppressLint("ParcelCreator")
data class BalanceCounter(
    @SerializedName("code") val code: String,
    @SerializedName("balance") val balance: BigDecimal,
    @SerializedName("reserved") val reserved: BigDecimal?,
    @SerializedName("available") private val _available: BigDecimal?,
    @SerializedName("withdrawable") private val _withdrawable: BigDecimal?,
) : Parcelable {

    /**
     * A missing value reads as zero. For example, JSON without "available" gives 0 here while
     * _available stays null.
     */
    val available: BigDecimal
        get() = _available ?: BigDecimal.ZERO

    val withdrawable: BigDecimal
        get() = _withdrawable ?: BigDecimal.ZERO

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        // Each BigDecimal goes through Java serialization, and nulls are written too. This keeps
        // all five fields in fixed positions for the reader.
        parcel.writeSerializable(balance)
        parcel.writeSerializable(reserved)
        parcel.writeSerializable(_available)
        parcel.writeSerializable(_withdrawable)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BalanceCounter> {
            // Fields are read in exactly the order they were written. The non-null assertion on
            // code and the cast on balance fail if the parcel holds null there.
            override fun createFromParcel(parcel: Parcel) = BalanceCounter(
                code = parcel.readString()!!,
                balance = parcel.readSerializable() as BigDecimal,
                reserved = parcel.readSerializable() as BigDecimal?,
                _available = parcel.readSerializable() as BigDecimal?,
                _withdrawable = parcel.readSerializable() as BigDecimal?,
            )

            override fun newArray(size: Int): Array<BalanceCounter?> = arrayOfNulls(size)
        }
    }
}
