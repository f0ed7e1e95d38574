/*
 * Describes one earn history entry that Gson decodes and that is passed between components as a
 * Parcel. Status and type are kept nullable in _status and _type, because Gson leaves a field null
 * when its key is absent or its text matches no constant. The public status and type getters turn
 * that null into UNKNOWN. The parcel holds amount, three strings, each enum as a presence flag
 * plus name, then value, and CREATOR reads them in that same order.
 */
package net.solrarel.data.model.remote.earn

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

@SuppressLint("ParcelCreator")
data class EarnHistory(
    @SerializedName("amount")
    val amount: BigDecimal?,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("datetime")
    val datetime: String,
    @SerializedName("quoteCurrency")
    val quoteCurrency: String,
    @SerializedName("status")
    val _status: EarnHistoryStatus?,
    @SerializedName("type")
    val _type: EarnHistoryType?,
    @SerializedName("value")
    val value: BigDecimal?
) : Parcelable {

    val status: EarnHistoryStatus
        get() {
            return _status ?: EarnHistoryStatus.UNKNOWN
        }

    val type: EarnHistoryType
        get() {
            return _type ?: EarnHistoryType.UNKNOWN
        }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(amount)
        dest.writeString(currency)
        dest.writeString(datetime)
        dest.writeString(quoteCurrency)
        // Writes 0 for null, or 1 followed by the name. For example, a null status and a STAKE
        // type give 0, then 1 and "STAKE".
        if (_status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(_status.name)
        }
        if (_type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(_type.name)
        }
        dest.writeSerializable(value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EarnHistory> {
            // Arguments are evaluated in written order, so each readInt flag is consumed just
            // before its optional name. Null amount or value reads back as null.
            override fun createFromParcel(parcel: Parcel) = EarnHistory(
                amount = parcel.readSerializable() as BigDecimal?,
                currency = parcel.readString() as String,
                datetime = parcel.readString() as String,
                quoteCurrency = parcel.readString() as String,
                _status = if (parcel.readInt() == 0) null
                else EarnHistoryStatus.valueOf(parcel.readString() as String),
                _type = if (parcel.readInt() == 0) null
                else EarnHistoryType.valueOf(parcel.readString() as String),
                value = parcel.readSerializable() as BigDecimal?
            )

            override fun newArray(size: Int) = arrayOfNulls<EarnHistory>(size)
        }
    }
}
