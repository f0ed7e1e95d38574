/*
 * Parcelable per-currency balance mapped by Gson, holding amounts as BigDecimal plus an optional
 * counter currency. Nullable available and withdrawable amounts are stored privately and exposed
 * through getters that default to zero. writeToParcel and Creator.createFromParcel share one field
 * order, with the counter guarded by a presence int, so both must change together.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class Balance(
    @SerializedName("code")
    val code: String,
    @SerializedName("balance")
    val balance: BigDecimal,
    @SerializedName("isCrypto")
    val isCrypto: Boolean,
    @SerializedName("value")
    val value: BigDecimal,
    @SerializedName("reserved")
    val reserved: BigDecimal?,
    @SerializedName("available")
    private val _available: BigDecimal?,
    @SerializedName("counter")
    val counter: BalanceCounter?,
    @SerializedName("withdrawable")
    private val _withdrawable: BigDecimal?
) : Parcelable {

    /**
     * Missing JSON values read as zero, so callers can do arithmetic without null checks; an
     * absent withdrawable yields 0.
     */
    val withdrawable: BigDecimal get() = _withdrawable ?: BigDecimal.ZERO
    val available: BigDecimal get() = _available ?: BigDecimal.ZERO
    /**
     * Joins this code with the counter's code and lowercases the result; code BTC with counter EUR
     * gives btceur.
     */
    val pair: String get() = "$code${counter?.code}".lowercase()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        // BigDecimal values go through Java serialization. Nullable ones such as reserved are
        // written as they are and read back with a nullable cast.
        dest.writeSerializable(balance)
        dest.writeInt(if (isCrypto) 1 else 0)
        dest.writeSerializable(value)
        dest.writeSerializable(reserved)
        dest.writeSerializable(_available)
        // Writes 1 followed by the counter's own fields when a counter exists, and otherwise a
        // lone 0. The Creator checks this int before calling BalanceCounter.CREATOR.
        counter?.apply {
            dest.writeInt(1)
            writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeSerializable(_withdrawable)
    }

    class Creator : Parcelable.Creator<Balance> {
        override fun createFromParcel(source: Parcel): Balance {
            return Balance(
                code = source.readString()!!,
                balance = source.readSerializable() as BigDecimal,
                isCrypto = source.readInt() != 0,
                value = source.readSerializable() as BigDecimal,
                reserved = source.readSerializable() as BigDecimal?,
                _available = source.readSerializable() as BigDecimal?,
                counter = if (source.readInt() == 0) null else BalanceCounter.CREATOR.createFromParcel(source),
                _withdrawable = source.readSerializable() as BigDecimal?
            )
        }

        override fun newArray(size: Int): Array<Balance?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Balance> = Creator()
    }

}
