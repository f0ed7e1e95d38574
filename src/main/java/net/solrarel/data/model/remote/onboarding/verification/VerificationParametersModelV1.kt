/*
 * Holds the V1 verification parameters that Gson fills: vendor, step, allowed document names and
 * two identifiers. The raw vendor and step fields may be null, while the public vendor and step
 * getters fall back to UNKNOWN. Parceling writes the raw fields in a fixed order that CREATOR
 * reads back in the same order.
 */
package net.solrarel.data.model.remote.onboarding.verification

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class VerificationParametersModelV1(
    @SerializedName("type") private val _vendor: VerificationVendorV1?,
    @SerializedName("step") private val _step: VerificationStepV1?,
    @SerializedName("allowedDocuments") val allowedDocuments: List<String>?,
    @SerializedName("applicantId") val applicantId: String?,
    @SerializedName("verificationId") val verificationId: String?
) : Parcelable {
    /**
     * Computed on each read, so a missing "type" in the JSON yields UNKNOWN rather than null.
     */
    val vendor: VerificationVendorV1
        get() = _vendor ?: VerificationVendorV1.UNKNOWN

    val step: VerificationStepV1
        get() = _step ?: VerificationStepV1.UNKNOWN

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VerificationParametersModelV1> {
            override fun createFromParcel(parcel: Parcel) =
                VerificationParametersModelV1(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // Enums travel by name, and valueOf throws IllegalArgumentException if the
                        // name matches no constant on the reading side.
                        VerificationVendorV1.valueOf(parcel.readString()!!)
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        VerificationStepV1.valueOf(parcel.readString()!!)
                    },
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readString()
                )

            override fun newArray(size: Int) = arrayOfNulls<VerificationParametersModelV1?>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the raw _vendor, not vendor, so a null comes back as null instead of UNKNOWN; the
        // write is flag 1 plus the name, or only 0.
        _vendor?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: run {
            parcel.writeInt(0)
        }

        _step?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: run {
            parcel.writeInt(0)
        }
        // A null list or string comes back as null through the matching createStringArrayList and
        // readString calls.
        parcel.writeStringList(allowedDocuments)
        parcel.writeString(applicantId)
        parcel.writeString(verificationId)
    }
}
