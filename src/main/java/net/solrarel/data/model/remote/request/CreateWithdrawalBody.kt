/*
 * Builds the request body for creating a withdrawal and lets it pass between Android components as
 * a Parcelable. mapFrom fills the fields from an authorization request, a bank account and a
 * withdrawal request, choosing a shorter or a fuller field set by account type. Gson writes each
 * property under its @SerializedName key, and source defaults to MOBILE unless set. writeToParcel
 * and Creator.createFromParcel must handle the twenty properties in the same order.
 */
package net.solrarel.data.model.remote.request

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import net.solrarel.data.model.remote.WithdrawalRequest
import net.solrarel.data.model.remote.authorizationrequests.response.AuthorizationRequest
import net.solrarel.data.model.remote.bankaccount.BankAccount

/**
 * The lint check is suppressed because CREATOR is declared by hand in the companion object rather
 * than generated.
 */
@SuppressLint("ParcelCreator")
data class CreateWithdrawalBody(
    @SerializedName("bankAccountId")
    val bankAccountId: String,
    @SerializedName("accountCurrency")
    val accountCurrency: String? = null,
    @SerializedName("accountNumber")
    val accountNumber: String? = null,
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("bankAddress")
    val bankAddress: String? = null,
    @SerializedName("bankCity")
    val bankCity: String? = null,
    @SerializedName("bankCountry")
    val bankCountry: String? = null,
    @SerializedName("bankIdentifier")
    val bankIdentifier: String? = null,
    @SerializedName("bankName")
    val bankName: String? = null,
    @SerializedName("bankPostalCode")
    val bankPostalCode: String? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("intermediateBankId")
    val intermediateBankId: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("postalCode")
    val postalCode: String? = null,
    @SerializedName("source")
    val source: Source = Source.MOBILE,
    @SerializedName("type")
    val type: String,
    @SerializedName("authorizationRequestId")
    val authorizationRequestId: String
): Parcelable {
    companion object {

        // ACH withdrawals take the amount from the authorization intent and send only the routing details
        fun mapFrom(
            authorizationRequest: AuthorizationRequest,
            bankAccount: BankAccount,
            withdrawalRequest: WithdrawalRequest
        ) =
            bankAccount.run {
                // The match is an exact, case-sensitive compare with "ach", so any other
                // accountType string, including "ACH", takes the full branch. That branch adds
                // user and bank address fields, sets currency to toCurrency and uses fromAmount.
                // Both branches turn a null bic or intermedBic into an empty string, and join the
                // names with one space, so first "A" and last "B" give "A B".
                if (accountType == "ach") CreateWithdrawalBody(
                    bankAccountId = id,
                    accountCurrency = withdrawalRequest.fromCurrency,
                    accountNumber = withdrawalRequest.userBankRoutingInfo.accountNumber,
                    amount = authorizationRequest.intentFiatWithdrawal.amount.toPlainString(),
                    bankIdentifier = bic ?: "",
                    intermediateBankId = intermedBic ?: "",
                    name = "$userFirstName $userLastName",
                    type = accountType,
                    authorizationRequestId = authorizationRequest.authId
                ) else CreateWithdrawalBody(
                    bankAccountId = id,
                    accountCurrency = withdrawalRequest.fromCurrency,
                    accountNumber = withdrawalRequest.userBankRoutingInfo.accountNumber,
                    address = userAddress,
                    amount = withdrawalRequest.fromAmount.toPlainString(),
                    bankAddress = bankAddress,
                    bankCity = bankCity,
                    bankCountry = bankCountry,
                    bankIdentifier = bic ?: "",
                    bankName = bankName,
                    bankPostalCode = bankPostalCode,
                    city = userCity,
                    country = userCountry,
                    currency = withdrawalRequest.toCurrency,
                    intermediateBankId = intermedBic ?: "",
                    name = "$userFirstName $userLastName",
                    postalCode = userPostalCode,
                    type = accountType,
                    authorizationRequestId = authorizationRequest.authId
                )
            }

        @JvmField
        val CREATOR: Parcelable.Creator<CreateWithdrawalBody> = Creator()
    }

    class Creator : Parcelable.Creator<CreateWithdrawalBody> {
        override fun createFromParcel(parcel: Parcel): CreateWithdrawalBody {
            // Reads the strings back in exactly the order writeToParcel writes them, passing them
            // positionally to the constructor. Moving one read or write shifts every later value
            // into the wrong property. bankAccountId, amount, source, type and
            // authorizationRequestId are asserted non-null. Source.valueOf throws if the stored
            // name is not a Source constant.
            return CreateWithdrawalBody(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                Source.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                )
        }

        /**
         * The array starts with every slot null; the framework fills it.
         */
        override fun newArray(size: Int): Array<CreateWithdrawalBody?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * No file descriptors are written, so no content flags are set.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bankAccountId)
        parcel.writeString(accountCurrency)
        parcel.writeString(accountNumber)
        parcel.writeString(address)
        parcel.writeString(amount)
        parcel.writeString(bankAddress)
        parcel.writeString(bankCity)
        parcel.writeString(bankCountry)
        parcel.writeString(bankIdentifier)
        parcel.writeString(bankName)
        parcel.writeString(bankPostalCode)
        parcel.writeString(city)
        parcel.writeString(country)
        parcel.writeString(currency)
        parcel.writeString(intermediateBankId)
        parcel.writeString(name)
        parcel.writeString(postalCode)
        // The enum is stored by its constant name so that createFromParcel can restore it with
        // valueOf.
        parcel.writeString(source.name)
        parcel.writeString(type)
        parcel.writeString(authorizationRequestId)
    }
}
