/*
 * Holds one withdrawal request, which Gson maps from JSON through the SerializedName keys and
 * which Android can pass between components as a Parcelable. writeToParcel writes every field in a
 * fixed order, and Creator.createFromParcel reads them back in that same order. Nested objects
 * write and read themselves through their own writeToParcel and CREATOR. Parcels carry no field
 * names, so any field that is added, removed or moved in one method must be changed the same way
 * in the other.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import net.solrarel.data.model.remote.bankaccount.BankInfo
import net.solrarel.data.model.remote.bankaccount.BankRoutingInfo
import net.solrarel.data.model.remote.bankaccount.BankRoutingInfoField
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The lint check is silenced because CREATOR is supplied by hand in the companion object below.
 */
@SuppressLint("ParcelCreator")
data class WithdrawalRequest(
    @SerializedName("fee") val fee: BigDecimal,
    @SerializedName("userBankRoutingInfoFields") val userBankRoutingInfoFields: List<BankRoutingInfoField>,
    @SerializedName("userBankInfo") val userBankInfo: BankInfo,
    @SerializedName("toCurrency") val toCurrency: String,
    @SerializedName("tradingAccountsAmount") val tradingAccountsAmount: BigDecimal,
    @SerializedName("userBankRoutingInfo") val userBankRoutingInfo: BankRoutingInfo,
    @SerializedName("toAmount") val toAmount: BigDecimal,
    @SerializedName("userInfo") val userInfo: WithdrawalRequestUserInfo,
    @SerializedName("message") val message: String?,
    @SerializedName("transferableAmount") val transferableAmount: BigDecimal,
    @SerializedName("fromAmount") val fromAmount: BigDecimal,
    @SerializedName("fromCurrency") val fromCurrency: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // BigDecimal amounts go through Java serialization and are read back with readSerializable
        // plus a cast.
        parcel.writeSerializable(fee)
        // The count comes before the items so the reader knows how many records follow, for
        // example the int 2 and then two field records.
        parcel.writeInt(userBankRoutingInfoFields.size)
        for (item in userBankRoutingInfoFields) {
            item.writeToParcel(parcel, flags)
        }
        userBankInfo.writeToParcel(parcel, flags)
        parcel.writeString(toCurrency)
        parcel.writeSerializable(tradingAccountsAmount)
        userBankRoutingInfo.writeToParcel(parcel, flags)
        parcel.writeSerializable(toAmount)
        userInfo.writeToParcel(parcel, flags)
        // Message may be null, and writeString and readString both carry null, so it is read back
        // without a null check.
        parcel.writeString(message)
        parcel.writeSerializable(transferableAmount)
        parcel.writeSerializable(fromAmount)
        parcel.writeString(fromCurrency)
    }

    class Creator : Parcelable.Creator<WithdrawalRequest> {
        override fun createFromParcel(parcel: Parcel) = WithdrawalRequest(
            fee = parcel.readSerializable() as BigDecimal,
            userBankRoutingInfoFields = parcel.readInt().let { count ->
                ArrayList<BankRoutingInfoField>(count).apply {
                    // Reads exactly the count written above, with the list presized to that count.
                    repeat(count) {
                        add(BankRoutingInfoField.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            userBankInfo = BankInfo.CREATOR.createFromParcel(parcel),
            toCurrency = parcel.readString()!!,
            tradingAccountsAmount = parcel.readSerializable() as BigDecimal,
            userBankRoutingInfo = BankRoutingInfo.CREATOR.createFromParcel(parcel),
            toAmount = parcel.readSerializable() as BigDecimal,
            userInfo = WithdrawalRequestUserInfo.CREATOR.createFromParcel(parcel),
            message = parcel.readString(),
            transferableAmount = parcel.readSerializable() as BigDecimal,
            fromAmount = parcel.readSerializable() as BigDecimal,
            fromCurrency = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<WithdrawalRequest?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcel machinery
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WithdrawalRequest> = Creator()
    }
}
