/*
 * Carries a PayPal nonce, a device correlation id and optional user data as a request body
 * serialized by Gson, and lets the same object pass through an Android Parcel. writeToParcel and
 * Creator.createFromParcel must keep one field order: nonce, correlation id, a presence flag, then
 * the user's own fields.
 */
package net.solrarel.data.model.remote.paypal.request

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class PayPalProviderBody(
    @SerializedName("nonce")
    val nonce: String? = null,
    @SerializedName("deviceCorrelationId")
    val deviceCorrelationId: String,
    @SerializedName("userData")
    val user: PayPalUserBody? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(nonce)
        parcel.writeString(deviceCorrelationId)
        // The 0 or 1 written here tells createFromParcel whether to call PayPalUserBody.CREATOR,
        // and the user's strings follow only after a 1.
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<PayPalProviderBody> {
        override fun createFromParcel(parcel: Parcel): PayPalProviderBody = PayPalProviderBody(
            nonce = parcel.readString(),
            deviceCorrelationId = parcel.readString()!!,
            user = if (parcel.readInt() == 0) null else PayPalUserBody.CREATOR.createFromParcel(
                parcel
            )
        )

        override fun newArray(size: Int): Array<PayPalProviderBody?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayPalProviderBody> = Creator()
    }
}
