/*
 * Holds a URL plus toolbar and back-stack options for a verification screen, and can be serialized
 * both as JSON, with url going through JsonHexEncode, and as an Android Parcel.
 */
package onboarding

import android.os.Parcel
import android.os.Parcelable
import app.links.AppLinks
import app.navigation2.JsonModel
import net.solrarel.common.util.JsonHexEncode
import com.google.gson.annotations.JsonAdapter

data class VerificationPayload(
    @JsonAdapter(JsonHexEncode::class) val url: String,
    val showToolbar: Boolean = false,
    val toolbarTitle: String? = null,
    val backStackName: String? = null,
) : JsonModel(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerificationPayload> =
            PayloadCreator()

        fun createDefault(): VerificationPayload =
            VerificationPayload(url = AppLinks.buildApiUrl("/onboarding/verify/"))
        const val payloadKey = "verification_payload"
    }

    override fun describeContents(): Int = 0

    /**
     * The write order here must match PayloadCreator's reads: url, then the flag as 1 or 0, then
     * the title, then the back-stack name; reordering either side hands values to the wrong
     * fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeInt(if (showToolbar) 1 else 0)
        out.writeString(toolbarTitle)
        out.writeString(backStackName)
    }

    class PayloadCreator : Parcelable.Creator<VerificationPayload> {
        /**
         * The cast throws if url reads back as null; writeToParcel always writes the non-null url
         * first.
         */
        override fun createFromParcel(parcel: Parcel): VerificationPayload =
            VerificationPayload(
                parcel.readString() as String,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
            )

        override fun newArray(size: Int): Array<VerificationPayload?> =
            arrayOfNulls(size)
    }
}
