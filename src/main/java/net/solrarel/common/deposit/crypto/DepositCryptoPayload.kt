/*
 * Holds deposit-crypto navigation arguments, serialisable both as JSON through JsonModel and as an
 * Android Parcelable. In JSON, `routeScreenSource` is encoded by the JsonHexEncode adapter.
 */
package net.solrarel.common.deposit.crypto

import android.os.Parcel
import android.os.Parcelable
import app.navigation2.JsonModel
import net.solrarel.common.util.JsonHexEncode
import com.google.gson.annotations.JsonAdapter

data class DepositCryptoPayload(
    @JsonAdapter(JsonHexEncode::class)
    val routeScreenSource: String = "",
    val screenSource: String = "",
    val currencyCode: String,
) : JsonModel(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The three strings are written in this order, and `createFromParcel` must read them back
        // in the same order.
        out.writeString(routeScreenSource)
        out.writeString(screenSource)
        out.writeString(currencyCode)
    }

    class DepositCryptoPayloadCreator : Parcelable.Creator<DepositCryptoPayload> {
        /**
         * Each read is forced non-null, so a parcel holding a null string throws
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): DepositCryptoPayload =
            DepositCryptoPayload(
                routeScreenSource = parcel.readString()!!,
                screenSource = parcel.readString()!!,
                currencyCode = parcel.readString()!!,
            )

        override fun newArray(size: Int): Array<DepositCryptoPayload?> =
            arrayOfNulls(size)
    }

    companion object {
        const val payloadKey = "deposit_crypto_payload"

        @JvmField
        val CREATOR: Parcelable.Creator<DepositCryptoPayload> = DepositCryptoPayloadCreator()
    }
}
