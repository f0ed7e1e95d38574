/*
 * Parcels a single background id as one int, written and read back in the same order.
 */
package net.solrarel.onboarding.pinunlock

import android.os.Parcel
import android.os.Parcelable

data class PinUnlockPayload(
    val backgroundId: Int
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(backgroundId)
    }

    class PinUnlockPayloadCreator : Parcelable.Creator<PinUnlockPayload> {
        override fun createFromParcel(parcel: Parcel) = PinUnlockPayload(parcel.readInt())
        override fun newArray(size: Int) = arrayOfNulls<PinUnlockPayload>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android parceling looks up by
         * reflection.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PinUnlockPayload> = PinUnlockPayloadCreator()
    }
}
