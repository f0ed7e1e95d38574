package net.solrarel.data.model.remote.payment

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2

@SuppressLint("ParcelCreator")
data class Credentials(
    @c_2("allowedCardAuthMethods")
    val allowedCardAuthMethods: List<String>,
    @c_2("supportedCardNetworks")
    private val _supportedCardNetworks: List<String>,
    @c_2("merchantId")
    val merchantId: String,
    @c_2("gatewayMerchantId")
    val gatewayMerchantId: String,
    @c_2("gateway")
    val gateway: String,
    @c_2("countryCode")
    val countryCode: String
) : Parcelable {
    /**
     * Uppercased on every read, while the raw list is what gets parcelled, so values survive a
     * parcel round trip unchanged.
     */
    val supportedCardNetworks: List<String>
        get() = _supportedCardNetworks.map { it.uppercase() }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the argument order in Creator.createFromParcel exactly, since a
     * Parcel is read back purely by position.
     */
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
         * Any null list or string here throws, because every field is non-null.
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
