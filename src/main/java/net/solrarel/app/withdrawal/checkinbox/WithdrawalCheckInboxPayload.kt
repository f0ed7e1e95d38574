/*
 * Carries a withdrawal's two currencies, amount and id between screens as a Parcelable, writing
 * and reading its four fields in one fixed order.
 */
package net.solrarel.app.withdrawal.checkinbox

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class WithdrawalCheckInboxPayload(
    val fromCurrency: String,
    val toCurrency: String,
    val amount: BigDecimal,
    val withdrawalId: String,
) : Parcelable {
    class PayloadCreator : Parcelable.Creator<WithdrawalCheckInboxPayload> {
        override fun createFromParcel(parcel: Parcel): WithdrawalCheckInboxPayload {
            // Reads the fields back in exactly the order writeToParcel wrote them; a null string
            // fails the non-null assertion.
            return WithdrawalCheckInboxPayload(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WithdrawalCheckInboxPayload?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(fromCurrency)
        out.writeString(toCurrency)
        // The BigDecimal goes through Serializable, so createFromParcel casts readSerializable
        // back to BigDecimal.
        out.writeSerializable(amount)
        out.writeString(withdrawalId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WithdrawalCheckInboxPayload> = PayloadCreator()
    }
}
