/*
 * Carries one TradingPair through a Parcel. writeToParcel stores the pair as a nested Parcelable,
 * and CREATOR reads it back with this class's class loader, so the write and the read must stay in
 * step.
 */
package net.solrarel.app.settings.notifications.addpricealert

import android.os.Parcel
import android.os.Parcelable
import net.solrarel.data.model.remote.TradingPair

data class AddPriceAlertPayload(
    val tradingPair: TradingPair
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AddPriceAlertPayload> {
            override fun createFromParcel(parcel: Parcel): AddPriceAlertPayload {
                // The !! throws if the parcel yields a null pair, so a payload can only be rebuilt
                // from a parcel that was written with a pair.
                return AddPriceAlertPayload(parcel.readParcelable(AddPriceAlertPayload::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<AddPriceAlertPayload?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(tradingPair, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
