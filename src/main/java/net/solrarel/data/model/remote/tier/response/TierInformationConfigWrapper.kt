/*
 * Wraps the list of tier entries and an optional disclaimer, and parcels them as a sequence that
 * starts with its length. Each entry is written through its own writeToParcel rather than as a
 * nested Parcelable. No per-item type or null marker is stored, so the reader calls
 * TierInformation.CREATOR directly.
 */
package net.solrarel.data.model.remote.tier.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class TierInformationConfigWrapper(
    @SerializedName("tierInformationConfig") val tierInformationConfig: List<TierInformation>,
    @SerializedName("disclaimer") val disclaimer: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count comes first so createFromParcel knows how many entries to read before the
        // disclaimer; for example, a two-entry list writes 2, then both entries, then the
        // disclaimer.
        parcel.writeInt(tierInformationConfig.size)
        tierInformationConfig.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(disclaimer)
    }

    companion object CREATOR : Parcelable.Creator<TierInformationConfigWrapper> {
        override fun createFromParcel(parcel: Parcel): TierInformationConfigWrapper {
            val count = parcel.readInt()
            val list = mutableListOf<TierInformation>()
            repeat(count) {
                list.add(TierInformation.CREATOR.createFromParcel(parcel))
            }
            return TierInformationConfigWrapper(list, parcel.readString())
        }

        override fun newArray(size: Int): Array<TierInformationConfigWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
