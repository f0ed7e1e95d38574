/*
 * Holds the verification parameters that Gson reads from JSON and lets Android pass them between
 * components as a Parcel. writeToParcel and the nested Creator handle the fields in the same
 * order: motion flag, id, liveness flag, vendor, then document types. createFromParcel reads them
 * back by position, so reordering one side alone shifts every later read.
 */
package net.solrarel.data.model.remote.onboarding.verification

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@Suppress("BooleanPropertyNaming")
@SuppressLint("ParcelCreator")
data class VerificationParametersModelV2(
    @SerializedName("androidIxsafenMotionEnabled")
    val ixsafenAndroidMotionEnabled: Boolean?,
    @SerializedName("identificationUuid")
    val verificationId: String,
    @SerializedName("isLivenessRequired")
    val isLiveness: Boolean,
    @SerializedName("vendor")
    private val _vendor: VerificationVendorV2?,
    @SerializedName("documentTypes")
    val documentTypes: List<String>?,
) : Parcelable {
    /**
     * Callers always get a non-null vendor, because a missing or null JSON vendor reads as
     * UNKNOWN. The private _vendor keeps the null so that parceling can restore it.
     */
    val vendor: VerificationVendorV2
        get() = _vendor ?: VerificationVendorV2.UNKNOWN

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (0 = null, 1 = present).
        if (ixsafenAndroidMotionEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (ixsafenAndroidMotionEnabled) 1 else 0)
        }
        dest.writeString(verificationId)
        dest.writeInt(if (isLiveness) 1 else 0)
        if (_vendor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The enum constant's name is written, not its SerializedName value, so
            // createFromParcel can rebuild the constant with valueOf.
            dest.writeString(_vendor.name)
        }
        // A null list is written as a length of -1, which createStringArrayList reads back as
        // null.
        dest.writeStringList(documentTypes)
    }

    class Creator : Parcelable.Creator<VerificationParametersModelV2> {
        override fun createFromParcel(source: Parcel): VerificationParametersModelV2 = with(source) {
            VerificationParametersModelV2(
                ixsafenAndroidMotionEnabled = if (readInt() == 0) null else readInt() != 0,
                verificationId = readString()!!,
                isLiveness = readInt() != 0,
                _vendor = if (readInt() == 0) null else VerificationVendorV2.valueOf(readString()!!),
                documentTypes = createStringArrayList(),
            )
        }

        override fun newArray(size: Int): Array<VerificationParametersModelV2?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<VerificationParametersModelV2> = Creator()
    }
}
