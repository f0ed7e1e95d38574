package net.solrarel.data.model.remote.withdrawal.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

import com.google.gson.annotations.SerializedName as c_2

@SuppressLint("ParcelCreator")
data class WithdrawalFiat(
    @c_2("id")
    val id: String,
    @c_2("amount")
    val amount: BigDecimal,
    @c_2("accountCurrency")
    val accountCurrency: String,
    @c_2("dateTime")
    val dateTime: String,
    @c_2("type")
    val type: String,
    @c_2("currency")
    val currency: String,
    @c_2("data")
    val data: String,
    @c_2("status")
    val status: String,
    @c_2("canCancel")
    val canCancel: Boolean,
    @c_2("intermediateBankId")
    val intermediateBankId: String?,
    @c_2("bankAccountId")
    val bankAccountId: String?,
    @c_2("currencyAmount")
    val currencyAmount: BigDecimal?,
    @c_2("userFee")
    val userFee: BigDecimal?,
    @c_2("isBankWithdrawalEmailConfirmationEnabled")
    private val _sentEmail: Boolean?,
) : Parcelable {
    /**
     * A flag missing from the payload reads as false.
     */
    val sentEmail: Boolean
        get() = _sentEmail ?: false

    override fun describeContents() = 0

    /**
     * Write order must match the constructor argument order read in createFromParcel; reordering
     * either side shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeSerializable(amount)
        parcel.writeString(accountCurrency)
        parcel.writeString(dateTime)
        parcel.writeString(type)
        parcel.writeString(currency)
        parcel.writeString(data)
        parcel.writeString(status)
        parcel.writeInt(if (canCancel) 1 else 0)
        parcel.writeString(intermediateBankId)
        parcel.writeString(bankAccountId)
        parcel.writeSerializable(currencyAmount)
        parcel.writeSerializable(userFee)
        // The nullable flag takes a presence int first (1 set, 0 null), then its value only when
        // set: null costs one int, true writes 1 then 1.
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
                // A 0 marker means null and no value int follows; any other marker means the next
                // int is the flag.
                0 -> null
                else -> (parcel.readInt() != 0)
            },
        )

        override fun newArray(size: Int): Array<WithdrawalFiat?> = arrayOfNulls(size)
    }
}
