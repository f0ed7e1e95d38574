/*
 * Carries the currency code, earn type, term type, action and an initial flag across Android
 * process or component boundaries as a Parcelable. Enums are written by name and the boolean as an
 * int. The creator must read the fields in exactly the order writeToParcel writes them.
 */
package net.solrarel.common.earn.entry

import android.os.Parcel
import android.os.Parcelable
import net.solrarel.commondomain.model.EarnEntryAction
import net.solrarel.data.model.remote.earn.EarnType
import net.solrarel.data.model.remote.earn.TermType

data class EarnEntryPayload(
    val currencyCode: String,
    val earnType: EarnType,
    val termType: TermType,
    val action: EarnEntryAction,
    val isInitial: Boolean,
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(currencyCode)
        // Writing enums by name means valueOf on read throws if a name matches no constant.
        out.writeString(earnType.name)
        out.writeString(termType.name)
        out.writeString(action.name)
        // Stored as 1 or 0, and read back as true for any nonzero value.
        out.writeInt(if (isInitial) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EarnEntryPayload> = EarnEntryPayloadCreator()
    }

    class EarnEntryPayloadCreator : Parcelable.Creator<EarnEntryPayload> {
        override fun createFromParcel(parcel: Parcel): EarnEntryPayload {
            return EarnEntryPayload(
                parcel.readString()!!,
                EarnType.valueOf(parcel.readString()!!),
                TermType.valueOf(parcel.readString()!!),
                EarnEntryAction.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
            )
        }
        override fun newArray(size: Int): Array<EarnEntryPayload?> {
            return arrayOfNulls(size)
        }
    }
}
