/*
 * Request body that holds only a currency code, which Gson sends under the "currency" key and
 * which is parceled as a single string.
 */
package net.solrarel.data.model.remote.paypal.request

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class PayPalTokenBody(
    @SerializedName("currency")
    val currency: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(currency)
    }

    class Creator : Parcelable.Creator<PayPalTokenBody> {
        /**
         * A null string read from the parcel fails at the !! check, because currency cannot be
         * null in this class.
         */
        override fun createFromParcel(parcel: Parcel): PayPalTokenBody = PayPalTokenBody(
            currency = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<PayPalTokenBody?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayPalTokenBody> = Creator()
    }
}
