package net.solrarel.data.model.remote.paypal.request

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2

@SuppressLint("ParcelCreator")
data class PayPalUserBody(
    @c_2("firstName")
    val firstName: String,
    @c_2("lastName")
    val lastName: String,
    @c_2("email")
    val email: String,
    @c_2("payerId")
    val payerId: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // Creator reads the four strings back in this exact order, so reordering either side
        // shifts every value.
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        parcel.writeString(payerId)
    }

    class Creator : Parcelable.Creator<PayPalUserBody> {
        /**
         * Every !! holds for parcels from writeToParcel, since all four fields are non-null.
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
