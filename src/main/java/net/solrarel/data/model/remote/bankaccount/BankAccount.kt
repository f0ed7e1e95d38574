package net.solrarel.data.model.remote.bankaccount

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.util.Locale
import com.google.gson.annotations.SerializedName as c_2

@SuppressLint("ParcelCreator")
data class BankAccount(
    @c_2("accountMask")
    val accountMask: String,
    @c_2("accountName")
    val accountName: String?,
    @c_2("accountType")
    val accountType: String,
    @c_2("bankAddress")
    val bankAddress: String,
    @c_2("bankCity")
    val bankCity: String,
    @c_2("bankCountry")
    val bankCountry: String,
    @c_2("bankName")
    val bankName: String?,
    @c_2("bankPostalCode")
    val bankPostalCode: String,
    @c_2("bic")
    val bic: String?,
    @c_2("iban")
    val iban: String,
    @c_2("ibanDisplay")
    val ibanDisplay: String,
    @c_2("id")
    val id: String,
    @c_2("intermedBic")
    val intermedBic: String?,
    @c_2("userAddress")
    val userAddress: String,
    @c_2("userCity")
    val userCity: String,
    @c_2("userCountry")
    val userCountry: String,
    @c_2("userFirstName")
    val userFirstName: String,
    @c_2("userLastName")
    val userLastName: String,
    @c_2("userPostalCode")
    val userPostalCode: String
) : Parcelable {
    // Falls back from the account name to the bank name, then to the upper-cased account type
    val displayAccountName: String
        get() = this.accountName?.takeIf { it.isNotEmpty() }
            ?: this.bankName?.takeIf { it.isNotEmpty() }
            ?: accountType.uppercase(Locale.ROOT)

    /**
     * Falls back to placeholder when bankName is null or empty, e.g. bankName "" with placeholder
     * "n/a" gives "n/a".
     */
    fun getDisplayBankName(placeholder: String = ""): String = this.bankName?.ifEmpty {
        placeholder
    } ?: placeholder

    /**
     * Nineteen strings in constructor order; createFromParcel reads them back by position, so any
     * reordering, addition or removal must change both sides together.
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
            // Arguments are evaluated left to right, matching the write order. Only accountName,
            // bankName, bic and intermedBic may be null; the rest use !!, which throws if the
            // parcel held null.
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

        /**
         * Returns a null-filled array of the requested size.
         */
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
 * Same string as BankAccountFilterType.ACH.type; keep the two in sync.
 */
const val ACH_BANK_ACCOUNT_TYPE = "ach"
