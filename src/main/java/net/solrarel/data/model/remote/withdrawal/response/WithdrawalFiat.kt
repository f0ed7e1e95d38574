/*
 * Holds one fiat withdrawal as Gson maps it from JSON, and flattens it into a Parcel and back. The
 * parcel holds no field names, so writeToParcel and createFromParcel must keep the same order.
 * Strings go as strings, BigDecimal values through Java serialization, booleans as ints, and the
 * nullable email flag as a marker plus an optional value.
 */
package net.solrarel.data.model.remote.withdrawal.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class WithdrawalFiat(
    @SerializedName("id")
    val id: String,
    @SerializedName("amount")
    val amount: BigDecimal,
    @SerializedName("accountCurrency")
    val accountCurrency: String,
    @SerializedName("dateTime")
    val dateTime: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("data")
    val data: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("canCancel")
    val canCancel: Boolean,
    @SerializedName("intermediateBankId")
    val intermediateBankId: String?,
    @SerializedName("bankAccountId")
    val bankAccountId: String?,
    @SerializedName("currencyAmount")
    val currencyAmount: BigDecimal?,
    @SerializedName("userFee")
    val userFee: BigDecimal?,
    @SerializedName("isBankWithdrawalEmailConfirmationEnabled")
    private val _sentEmail: Boolean?,
) : Parcelable {
    /**
     * A missing JSON flag reads as false, so callers never see null.
     */
    val sentEmail: Boolean
        get() = _sentEmail ?: false

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeSerializable(amount)
        parcel.writeString(accountCurrency)
        parcel.writeString(dateTime)
        parcel.writeString(type)
        parcel.writeString(currency)
        parcel.writeString(data)
        parcel.writeString(status)
        // The flag is stored as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (canCancel) 1 else 0)
        parcel.writeString(intermediateBankId)
        parcel.writeString(bankAccountId)
        parcel.writeSerializable(currencyAmount)
        parcel.writeSerializable(userFee)
        // The presence marker is 1 when _sentEmail is set and 0 when it is null. A second int
        // holding the value follows only after a 1, so false is written as 1 then 0, and null as a
        // single 0.
        parcel.writeInt(
            _sentEmail?.let {
                1
            } ?: 0,
        )
        _sentEmail?.let {
            parcel.writeInt(if (it) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<WithdrawalFiat> {
        /**
         * Fields are read in write order, and each !! throws if a non-null string field arrives as
         * null.
         */
        override fun createFromParcel(parcel: Parcel) = WithdrawalFiat(
            parcel.readString()!!,
            parcel.readSerializable() as BigDecimal,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            (parcel.readInt() != 0),
            parcel.readString(),
            parcel.readString(),
            parcel.readSerializable() as BigDecimal?,
            parcel.readSerializable() as BigDecimal?,
            when (parcel.readInt()) {
                // A 0 marker means no value int follows, which restores null. Any other marker
                // consumes one more int.
                0 -> null
                else -> (parcel.readInt() != 0)
            },
        )

        override fun newArray(size: Int): Array<WithdrawalFiat?> = arrayOfNulls(size)
    }
}
