/*
 * Parses the V2 verification model from JSON and passes it as a Parcelable that wraps an optional
 * V2 parameters object. writeToParcel writes a presence int and then, if present, the nested
 * parameters, and CREATOR reads them back in that order, so both sides must change together.
 */
package net.solrarel.data.model.remote.onboarding.verification

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import timber.log.Timber

@SuppressLint("ParcelCreator")
data class VerificationModelV2(
    @SerializedName("parameters") val parameters: VerificationParametersModelV2?
) : Parcelable {
    companion object {
        /**
         * Any exception from Gson is logged and turned into a null result, so callers must handle
         * null.
         */
        fun fromJson(
            json: String
        ): VerificationModelV2? {
            Timber.e("[app] verification model parse:$json")
            return try {
                Gson().fromJson(json, VerificationModelV2::class.java)
            } catch (e: Exception) {
                Timber.d(e, "[app] verification model parse exception 1")
                null
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<VerificationModelV2> {
            override fun createFromParcel(parcel: Parcel) =
                VerificationModelV2(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        VerificationParametersModelV2.CREATOR.createFromParcel(parcel)
                    }
                )

            override fun newArray(size: Int) = arrayOfNulls<VerificationModelV2?>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flag and the nested write order must match createFromParcel, or later reads land on the
     * wrong bytes.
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
