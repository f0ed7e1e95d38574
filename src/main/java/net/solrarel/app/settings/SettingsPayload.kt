/*
 * Carries the settings screen's launch options across a Parcel. Both flags are written as ints and
 * then the application id, and CREATOR rebuilds them in that same order.
 */
package net.solrarel.app.settings

import android.os.Parcel
import android.os.Parcelable

data class SettingsPayload(
    val showDarkModeToggle: Boolean,
    val showBtcCurrencySwitch: Boolean,
    val applicationId: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(if (showDarkModeToggle) 1 else 0)
            writeInt(if (showBtcCurrencySwitch) 1 else 0)
            writeString(applicationId)
        }
    }

    class SettingsPayloadCreator : Parcelable.Creator<SettingsPayload> {

        /**
         * Reads must mirror the order in writeToParcel, and any nonzero int counts as true.
         */
        override fun createFromParcel(parcel: Parcel): SettingsPayload {
            return SettingsPayload(
                showDarkModeToggle = parcel.readInt() != 0,
                showBtcCurrencySwitch = parcel.readInt() != 0,
                applicationId = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<SettingsPayload?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android looks up this static CREATOR field by name, so it appears unused in code.
         */
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SettingsPayload> = SettingsPayloadCreator()
    }
}
