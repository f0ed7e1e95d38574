/*
 * Describes one fiat deposit taken from a JSON response: the amount, the currencies, the status
 * and when it was created. For the parcel, nullable non-string values carry a marker before the
 * value. The amount is stored as a serialized BigDecimal, and the status enum is stored by its
 * constant name. createFromParcel reads everything back in the same order the writer uses.
 */
package net.solrarel.data.model.remote.deposit.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

@SuppressLint("ParcelCreator")
data class DepositFiat(
    @SerializedName("createdAt") val createdAt: Long?,
    @SerializedName("depositType") val depositType: String?,
    @SerializedName("depositTypeId") val depositTypeId: String?,
    @SerializedName("fromAmount") val fromAmount: BigDecimal,
    @SerializedName("fromCurrency") val fromCurrency: String?,
    @SerializedName("id") val id: String,
    @SerializedName("status") val status: String?,
    @SerializedName("statusId") val statusId: DepositStatus?,
    @SerializedName("toCurrency") val toCurrency: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A Long cannot be written as null, so a 0 marker stands for null and a 1 marker is
        // followed by the value; for example, createdAt = 42 is written as 1, then 42.
        if (this.createdAt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.createdAt)
        }
        dest.writeString(depositType)
        dest.writeString(depositTypeId)
        // fromAmount is non-null, so it is written without a marker; writeSerializable keeps the
        // exact scale and digits of the BigDecimal.
        dest.writeSerializable(fromAmount)
        dest.writeString(fromCurrency)
        dest.writeString(id)
        dest.writeString(status)
        if (this.statusId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The enum is stored by its name, so the reader's valueOf fails if a constant is
            // renamed between writing and reading.
            dest.writeString(statusId.name)
        }
        dest.writeString(toCurrency)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DepositFiat> = object : Parcelable.Creator<DepositFiat> {
            override fun createFromParcel(source: Parcel): DepositFiat {
                // Each read matches a write in writeToParcel. id and fromAmount are forced
                // non-null, which relies on the writer always storing them.
                return DepositFiat(
                    createdAt = if (source.readInt() == 0) null else source.readLong(),
                    depositType = source.readString(),
                    depositTypeId = source.readString(),
                    fromAmount = source.readSerializable() as BigDecimal,
                    fromCurrency = source.readString(),
                    id = source.readString()!!,
                    status = source.readString(),
                    statusId = if (source.readInt() == 0) null else DepositStatus.valueOf(source.readString()!!),
                    toCurrency = source.readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<DepositFiat?>(size)
        }
    }
}
