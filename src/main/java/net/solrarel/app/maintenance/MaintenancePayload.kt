/*
 * Carries an optional maintenance message into the fragment arguments as a hand-written
 * Parcelable. The message is the only field, so writeToParcel and createFromParcel must stay in
 * step.
 */
package net.solrarel.app.maintenance

import android.os.Parcel
import android.os.Parcelable

data class MaintenancePayload(val message: String?) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(message)
    }

    override fun toString(): String = "MaintenanceScreenPayload(message=$message)"

    companion object {
        /**
         * Makes CREATOR a static field, which Android's Parcelable mechanism looks up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MaintenancePayload> = PayloadCreator()
    }

    class PayloadCreator : Parcelable.Creator<MaintenancePayload> {
        override fun createFromParcel(parcel: Parcel) = MaintenancePayload(message = parcel.readString())
        override fun newArray(size: Int) = arrayOfNulls<MaintenancePayload>(size)
    }
}
