/*
 * Holds the card and merchant settings that Gson fills from the named JSON keys, and moves them
 * between Android components as a Parcelable. writeToParcel writes the six fields in a fixed
 * order, and Creator.createFromParcel rebuilds the object by reading them back in that same order,
 * so a change to one must be matched in the other.
 */
package net.solrarel.data.model.remote.payment

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class Credentials(
    @SerializedName("allowedCardAuthMethods")
    val allowedCardAuthMethods: List<String>,
    @SerializedName("supportedCardNetworks")
    private val _supportedCardNetworks: List<String>,
    @SerializedName("merchantId")
    val merchantId: String,
    @SerializedName("gatewayMerchantId")
    val gatewayMerchantId: String,
    @SerializedName("gateway")
    val gateway: String,
    @SerializedName("countryCode")
    val countryCode: String
) : Parcelable {
    /**
     * Computed again on every access from the raw list, which is the list that gets parcelled; for
     * example ["visa", "mastercard"] gives ["VISA", "MASTERCARD"], with locale-independent
     * uppercasing.
     */
    val supportedCardNetworks: List<String>
        get() = _supportedCardNetworks.map { it.uppercase() }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(allowedCardAuthMethods)
        parcel.writeStringList(_supportedCardNetworks)
        parcel.writeString(merchantId)
        parcel.writeString(gatewayMerchantId)
        parcel.writeString(gateway)
        parcel.writeString(countryCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Credentials> = Creator()
    }

    class Creator : Parcelable.Creator<Credentials> {
        /**
         * The !! operators make a missing list or string fail with a NullPointerException instead
         * of building a partly filled object.
         */
        override fun createFromParcel(parcel: Parcel): Credentials = Credentials(
            parcel.createStringArrayList()!!,
            parcel.createStringArrayList()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<Credentials?> = arrayOfNulls(size)
    }
}
