/*
 * Models a card result as a type string plus optional transaction parameters. fromJson parses it
 * from JSON, and it travels between components as a Parcelable. Nested parameters are flattened
 * into the same parcel behind a presence marker, so writeToParcel and createFromParcel must stay
 * in step.
 */
package net.solrarel.commondomain.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import timber.log.Timber

@SuppressLint("ParcelCreator")
data class CreditCardBridgeResult(
    @SerializedName("type")
    val type: String,
    @SerializedName("parameters")
    val parameters: CardTransactionResultParameters?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        // A leading int of 0 or 1 marks whether parameters follow. The reader checks it before
        // handing the rest of the parcel to the parameters' own CREATOR.
        if (parameters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parameters.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CreditCardBridgeResult> {
            override fun createFromParcel(parcel: Parcel) = CreditCardBridgeResult(
                type = parcel.readString()!!,
                parameters = if (parcel.readInt() == 0) null else CardTransactionResultParameters.CREATOR.createFromParcel(
                    parcel
                )
            )

            override fun newArray(size: Int): Array<CreditCardBridgeResult?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Logs the input at debug level first. Any exception Gson throws on malformed JSON is
         * logged, and the method returns null instead of throwing.
         */
        fun fromJson(json: String): CreditCardBridgeResult? {
            var result: CreditCardBridgeResult? = null
            Timber.Forest.d("[App] [CreditCardBridgeResult] {fromJson} json:" + json)
            try {
                result = Gson().fromJson(json, CreditCardBridgeResult::class.java)
            } catch (e: Exception) {
                Timber.Forest.e("[App] [CreditCardBridgeResult] {fromJson} exception:" + e)
            }
            return result
        }
    }
}
