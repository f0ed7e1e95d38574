/*
 * Carries a fiat withdrawal intent decoded from JSON by Gson field names and lets it pass between
 * Android components as a Parcelable. writeToParcel lays the fields out in a fixed order: the
 * amount as a Serializable, the account id, a count followed by each account-info entry inline,
 * then currency and display name. Creator reads them back in exactly that order, because Parcel
 * stores no field names. Any change to one side must be mirrored in the other.
 */
package net.solrarel.data.model.remote.authorizationrequests.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class IntentFiatWithdrawal(
    @SerializedName("amount")
    val amount: BigDecimal,
    @SerializedName("bankAccountId")
    val bankAccountId: String,
    @SerializedName("bankAccountInfo")
    val bankAccountInfo: List<BankAccountInfo>,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("displayName")
    val displayName: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeSerializable(amount)
            writeString(bankAccountId)
            // The count tells the reader how many inline entries follow; an empty list writes 0
            // and the reader loops zero times.
            writeInt(bankAccountInfo.size)
            bankAccountInfo.forEach {
                it.writeToParcel(this, flags)
            }
            writeString(currency)
            writeString(displayName)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<IntentFiatWithdrawal> {
        override fun createFromParcel(parcel: Parcel): IntentFiatWithdrawal {
            val amount = parcel.readSerializable() as BigDecimal
            val bankAccountId = parcel.readString()!!
            val size = parcel.readInt()
            // Entries are written inline by writeToParcel, without a class name
            val bankAccountInfo = ArrayList<BankAccountInfo>(size).apply {
                repeat(size) {
                    add(BankAccountInfo.CREATOR.createFromParcel(parcel))
                }
            }
            // The last two readString calls run in argument order, so currency is read before
            // displayName, matching the write order.
            return IntentFiatWithdrawal(
                amount,
                bankAccountId,
                bankAccountInfo,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<IntentFiatWithdrawal?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntentFiatWithdrawal> = Creator()
    }
}
