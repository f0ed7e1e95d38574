/*
 * Holds one trading pair as Gson reads it from JSON, where each field is bound to the JSON key
 * named in its annotation, and lets the object be passed through an Android Parcel. writeToParcel
 * and Creator.createFromParcel must handle the twelve fields in exactly the same order, so adding
 * or moving a field means changing both methods together.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The lint check is silenced because CREATOR is declared in the companion object rather than as a
 * plain static field.
 */
@SuppressLint("ParcelCreator")
data class TradingPair(
        @field:SerializedName("base_decimals") val baseDecimals: Int,
        @field:SerializedName("counter_decimals") val counterDecimals: Int,
        @field:SerializedName("base") val base: String,
        @field:SerializedName("minimum_order") val minimumOrder: Float,
        @field:SerializedName("instant_order_counter_decimals") val instantOrderCounterDecimals: Int,
        @field:SerializedName("name") val name: String,
        @field:SerializedName("pair") val pair: String,
        @field:SerializedName("counter") val counter: String,
        @field:SerializedName("description") val description: String,
        @field:SerializedName("is_favorite") val isFavorite: Boolean,
        @field:SerializedName("market_and_instant_orders_disabled") val marketInstantOrdersDisabled: Boolean,
        @field:SerializedName("stop_orders_disabled") val stopOrdersDisabled: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(baseDecimals)
        parcel.writeInt(counterDecimals)
        parcel.writeString(base)
        parcel.writeFloat(minimumOrder)
        parcel.writeInt(instantOrderCounterDecimals)
        parcel.writeString(name)
        parcel.writeString(pair)
        parcel.writeString(counter)
        parcel.writeString(description)
        // A Parcel has no single boolean write here, so each flag is stored as 1 or 0, and the
        // reader treats any nonzero int as true.
        parcel.writeInt((if (isFavorite) 1 else 0))
        parcel.writeInt((if (marketInstantOrdersDisabled) 1 else 0))
        parcel.writeInt((if (stopOrdersDisabled) 1 else 0))
    }

    /**
     * Returning 0 says the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The !! on each readString relies on the String properties being non-null when they were
     * written. Reads of the same type must stay lined up with the writes; for example, swapping
     * the first two readInt calls would quietly exchange baseDecimals and counterDecimals.
     */
    class Creator : Parcelable.Creator<TradingPair> {
        override fun createFromParcel(parcel: Parcel): TradingPair {
            return TradingPair(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readFloat(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<TradingPair?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TradingPair> = Creator()
    }
}
