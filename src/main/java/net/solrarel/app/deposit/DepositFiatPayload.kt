/*
 * Carries a fiat deposit's currency code, deposit type and source through a Bundle. It writes them
 * to a Parcel and reads them back in the same order through PayloadCreator.
 */
package net.solrarel.app.deposit

import android.os.Parcel
import android.os.Parcelable
import net.solrarel.data.model.remote.deposit.request.DepositType

data class DepositFiatPayload(
    val currencyCode: String,
    val depositType: DepositType,
    val source: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The field order here must match the reads in createFromParcel, and the enum is written by
     * its name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(currencyCode)
        out.writeString(depositType.name)
        out.writeString(source)
    }

    class PayloadCreator : Parcelable.Creator<DepositFiatPayload> {
        override fun createFromParcel(parcel: Parcel): DepositFiatPayload {
            // Each non-null assertion fails on a null string, and valueOf throws
            // IllegalArgumentException for a name that DepositType does not have.
            return DepositFiatPayload(
                currencyCode = parcel.readString()!!,
                depositType = DepositType.valueOf(parcel.readString()!!),
                source = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<DepositFiatPayload?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DepositFiatPayload> =
            DepositFiatPayload.PayloadCreator()
    }
}
