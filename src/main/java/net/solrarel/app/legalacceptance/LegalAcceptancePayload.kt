/*
 * Wraps one LegalAcceptance so it can travel in a Parcel. writeToParcel stores it as a nested
 * Parcelable, and CREATOR reads it back using this class's class loader.
 */
package net.solrarel.app.legalacceptance

import android.os.Parcel
import android.os.Parcelable
import net.solrarel.data.model.remote.LegalAcceptance

data class LegalAcceptancePayload(
    val legalAcceptance: LegalAcceptance
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<LegalAcceptancePayload> {
        /**
         * The !! throws a NullPointerException if the read gives null. writeToParcel never writes
         * null, because the property cannot be null.
         */
        override fun createFromParcel(parcelIn: Parcel) =
            LegalAcceptancePayload(
                parcelIn.readParcelable<LegalAcceptance>(
                    LegalAcceptancePayload::class.java.classLoader
                )!!
            )

        override fun newArray(size: Int) = arrayOfNulls<LegalAcceptancePayload>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(legalAcceptance, flags)
    }
}
