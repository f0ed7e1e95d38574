/*
 * Carries an open order's id and subtype between Android components as a Parcelable. It writes
 * both values as strings and rebuilds them through a hand-written creator.
 */
package net.solrarel.app.trade.openorders.details

import android.os.Parcel
import android.os.Parcelable
import net.solrarel.data.model.remote.OrderSubType

data class OpenOrderDetailsPayload(val orderId: String, val subType: OrderSubType) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpenOrderDetailsPayload> = OpenOrderDetailsPayloadCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeString(orderId)
        // The enum is stored by its name so createFromParcel can restore it with valueOf; the
        // reads there must follow this exact write order.
        out.writeString(subType.name)
    }

    class OpenOrderDetailsPayloadCreator : Parcelable.Creator<OpenOrderDetailsPayload> {
        /**
         * Throws if either string reads back as null or if the name matches no OrderSubType
         * constant.
         */
        override fun createFromParcel(parcel: Parcel) = OpenOrderDetailsPayload(
            orderId = parcel.readString()!!,
            subType = OrderSubType.valueOf(parcel.readString()!!),
        )

        override fun newArray(capacity: Int) = arrayOfNulls<OpenOrderDetailsPayload>(capacity)
    }
}
