/*
 * Parses the V1 verification model from JSON and passes it between Android components as a
 * Parcelable; its only state is the optional parameters object. The parcel holds a presence int
 * followed, when it is 1, by the parameters' own layout, so writeToParcel and CREATOR must keep
 * the same order.
 */
package net.solrarel.data.model.remote.onboarding.verification

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import timber.log.Timber

@SuppressLint("ParcelCreator")
data class VerificationModelV1(
    @SerializedName("parameters") val parameters: VerificationParametersModelV1?
) : Parcelable {
    companion object {
        /**
         * Logs the raw JSON, then returns null instead of throwing when Gson rejects the input.
         */
        fun fromJson(
            json: String
        ): VerificationModelV1? {
            Timber.e("[app] verification model parse:$json")
            return try {
                Gson().fromJson(json, VerificationModelV1::class.java)
            } catch (e: Exception) {
                Timber.d(e, "[app] verification model parse exception 1")
                null
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<VerificationModelV1> {
            override fun createFromParcel(parcel: Parcel) =
                VerificationModelV1(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        VerificationParametersModelV1.CREATOR.createFromParcel(parcel)
                    }
                )

            override fun newArray(size: Int) = arrayOfNulls<VerificationModelV1?>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes 1 and then the parameters, or only 0, which is the exact sequence CREATOR reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parameters?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
    }
}
