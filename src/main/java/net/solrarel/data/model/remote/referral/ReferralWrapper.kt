/*
 * Wraps a single Referral under the JSON key "data" so Gson can unwrap the response envelope, and
 * makes the wrapper Parcelable by handing both writing and reading to Referral.
 */
package net.solrarel.data.model.remote.referral

import kotlinx.parcelize.parcelableCreator

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class ReferralWrapper(
    @SerializedName("data") val data: Referral,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the nested Referral's own data is written, with no header, so the Creator must read
        // it straight back through parcelableCreator<Referral>().
        data.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<ReferralWrapper> {
        override fun createFromParcel(parcel: Parcel): ReferralWrapper {
            return ReferralWrapper(
                data = parcelableCreator<Referral>().createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<ReferralWrapper?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReferralWrapper> = Creator()
    }
}
