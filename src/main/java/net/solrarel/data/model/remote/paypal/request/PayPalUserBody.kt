/*
 * Holds a payer's first and last name, email and payer id for the userData field of
 * PayPalProviderBody, and is parceled inside that body as four strings.
 */
package net.solrarel.data.model.remote.paypal.request

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class PayPalUserBody(
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("payerId")
    val payerId: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        parcel.writeString(payerId)
    }

    class Creator : Parcelable.Creator<PayPalUserBody> {
        /**
         * Strings are read in exactly the order writeToParcel wrote them, and since all four have
         * the same type, a mismatch would swap values without any error. A null read fails at the
         * !! check.
         */
        override fun createFromParcel(parcel: Parcel): PayPalUserBody {
            return PayPalUserBody(
                firstName = parcel.readString()!!,
                lastName = parcel.readString()!!,
                email = parcel.readString()!!,
                payerId = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PayPalUserBody?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayPalUserBody> = Creator()
    }
}
