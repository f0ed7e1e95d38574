/*
 * Wraps a FeatureStatus so it can travel in a Parcel. writeToParcel writes only that one
 * parcelable, and createFromParcel must read it back in the same way.
 */
package net.solrarel.app.featureblocked

import android.os.Parcel
import android.os.Parcelable
import net.solrarel.data.model.remote.featurestatus.FeatureStatus

data class FeatureBlockedPayload(
    val featureStatus: FeatureStatus
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(featureStatus, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeatureBlockedPayload> = PayloadCreator()
    }

    class PayloadCreator : Parcelable.Creator<FeatureBlockedPayload> {
        override fun createFromParcel(parcel: Parcel): FeatureBlockedPayload {
            // The !! throws if the parcel held null in place of the FeatureStatus.
            return FeatureBlockedPayload(parcel.readParcelable(FeatureBlockedPayload::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<FeatureBlockedPayload?> {
            return arrayOfNulls(size)
        }
    }
}
