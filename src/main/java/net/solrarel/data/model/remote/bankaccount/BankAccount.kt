/*
 * Holds one linked bank account as returned by the server, mapped by Gson field names, and lets it
 * travel between Android components as a Parcelable. The nineteen fields are written as strings in
 * declaration order. Creator reads them back in the same order, using !! only on the non-null
 * fields. Two helpers pick display text from the optional names.
 */
package net.solrarel.data.model.remote.bankaccount

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.util.Locale
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class BankAccount(
    @SerializedName("accountMask")
    val accountMask: String,
    @SerializedName("accountName")
    val accountName: String?,
    @SerializedName("accountType")
    val accountType: String,
    @SerializedName("bankAddress")
    val bankAddress: String,
    @SerializedName("bankCity")
    val bankCity: String,
    @SerializedName("bankCountry")
    val bankCountry: String,
    @SerializedName("bankName")
    val bankName: String?,
    @SerializedName("bankPostalCode")
    val bankPostalCode: String,
    @SerializedName("bic")
    val bic: String?,
    @SerializedName("iban")
    val iban: String,
    @SerializedName("ibanDisplay")
    val ibanDisplay: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("intermedBic")
    val intermedBic: String?,
    @SerializedName("userAddress")
    val userAddress: String,
    @SerializedName("userCity")
    val userCity: String,
    @SerializedName("userCountry")
    val userCountry: String,
    @SerializedName("userFirstName")
    val userFirstName: String,
    @SerializedName("userLastName")
    val userLastName: String,
    @SerializedName("userPostalCode")
    val userPostalCode: String
) : Parcelable {
    // Falls back from the account name to the bank name, then to the upper-cased account type
    val displayAccountName: String
        get() = this.accountName?.takeIf { it.isNotEmpty() }
            ?: this.bankName?.takeIf { it.isNotEmpty() }
            ?: accountType.uppercase(Locale.ROOT)

    /**
     * Returns bankName unless it is null or empty, in which case the placeholder is returned; for
     * example, bankName "" with placeholder "Bank" gives "Bank", and the default placeholder
     * yields an empty string.
     */
    fun getDisplayBankName(placeholder: String = ""): String = this.bankName?.ifEmpty {
        placeholder
    } ?: placeholder

    /**
     * This write order is the wire format and must match the argument order in
     * Creator.createFromParcel exactly, since Parcel carries no field names and a swapped pair
     * would silently misassign strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(accountMask)
            writeString(accountName)
            writeString(accountType)
            writeString(bankAddress)
            writeString(bankCity)
            writeString(bankCountry)
            writeString(bankName)
            writeString(bankPostalCode)
            writeString(bic)
            writeString(iban)
            writeString(ibanDisplay)
            writeString(id)
            writeString(intermedBic)
            writeString(userAddress)
            writeString(userCity)
            writeString(userCountry)
            writeString(userFirstName)
            writeString(userLastName)
            writeString(userPostalCode)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BankAccount> {
        override fun createFromParcel(parcel: Parcel): BankAccount {
            // Nullable fields (accountName, bankName, bic, intermedBic) are read without !!, so a
            // null written for them comes back as null; every other read throws if it gets null.
            return BankAccount(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<BankAccount?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankAccount> = Creator()
    }
}

/**
 * This is a lower-case account type value; when both names are null or empty, displayAccountName
 * shows an account of this type as "ACH".
 */
const val ACH_BANK_ACCOUNT_TYPE = "ach"
