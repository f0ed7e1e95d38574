/*
 * Carries optional branch link data into the select-country screen through a Parcel. writeToParcel
 * and CREATOR must stay in step: the one field is written and read back in the same position, and
 * a null value survives the round trip.
 */
package net.solrarel.onboarding.selectcountry

import android.os.Parcel
import android.os.Parcelable

import net.solrarel.data.model.remote.BranchLinkData

data class SelectCountryPayload(val branchLinkData: BranchLinkData? = null) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeParcelable(branchLinkData, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SelectCountryPayload> {
            override fun createFromParcel(parcel: Parcel): SelectCountryPayload {
                // Reads with this class's loader so the nested BranchLinkData type can be
                // resolved; a null written earlier comes back as null.
                return SelectCountryPayload(
                        branchLinkData = parcel.readParcelable(SelectCountryPayload::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<SelectCountryPayload?> {
                return arrayOfNulls(size)
            }
        }
    }
}
