/*
 * Matches the outer JSON object whose data key holds the tier configuration, and parcels itself by
 * passing the work to the inner wrapper.
 */
package net.solrarel.data.model.remote.tier.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class TierInformationWrapper(
    @SerializedName("data") val data: TierInformationConfigWrapper,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No marker of its own is written, so the Parcel layout is the same as a bare
        // TierInformationConfigWrapper and the creator reads it straight back through that type.
        data.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<TierInformationWrapper> {
        override fun createFromParcel(parcel: Parcel): TierInformationWrapper {
            return TierInformationWrapper(TierInformationConfigWrapper.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<TierInformationWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
