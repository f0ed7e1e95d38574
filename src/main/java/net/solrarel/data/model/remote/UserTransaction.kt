/*
 * Models one transaction from the JSON API, with Gson filling each field by its SerializedName
 * key, and parcels all eleven fields by hand. writeToParcel and createFromParcel must keep the
 * same field order. Strings go through writeString, and the BigDecimal fields go through Java
 * serialization.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

@SuppressLint("ParcelCreator")
data class UserTransaction(
    @SerializedName("datetime")
    val datetime: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    private val _type: String?,
    @SerializedName("fee")
    val fee: BigDecimal?,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("amount")
    val amount: BigDecimal,
    @SerializedName("value")
    val value: String?,
    @SerializedName("execution_price")
    val executionPrice: BigDecimal?,
    @SerializedName("receipt_url")
    val receiptUrl: String?,
    @SerializedName("account")
    val account: String,
    @SerializedName("counter")
    val counter: String?,
) : Parcelable {
    /**
     * Gives unknown when the JSON had no type, so callers never see null here. The raw nullable
     * _type is what gets parcelled.
     */
    val type: String
        get() = _type ?: "unknown"

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(datetime)
            writeString(id)
            writeString(_type)
            // Parcel has no BigDecimal writer, so the value goes as a Serializable. A null fee is
            // written as null and read back as null.
            writeSerializable(fee)
            writeString(currency)
            writeSerializable(amount)
            writeString(value)
            writeSerializable(executionPrice)
            writeString(receiptUrl)
            writeString(account)
            writeString(counter)
        }
    }

    companion object CREATOR : Parcelable.Creator<UserTransaction> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            UserTransaction(
                readString()!!,
                readString()!!,
                readString(),
                readSerializable() as BigDecimal?,
                readString()!!,
                readSerializable() as BigDecimal,
                readString(),
                readSerializable() as BigDecimal?,
                readString(),
                readString()!!,
                readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<UserTransaction>(size)
    }
}
