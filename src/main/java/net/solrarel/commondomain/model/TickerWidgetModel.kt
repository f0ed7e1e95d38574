/*
 * Carries one ticker widget's price data and makes it Parcelable by hand. writeToParcel and
 * createFromParcel must handle the fields in the same order, because a Parcel is read back in
 * sequence with no field names.
 */
package net.solrarel.commondomain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import net.solrarel.data.model.remote.Currency

data class TickerWidgetModel(
    val tickerLast: BigDecimal,
    val currencyCounter: Currency?,
    val currency: Currency,
    val priceChange: Pair<Any, String>,
    val decimals: Int,
    val selectedCounterCurrency: String
) : TickerWidgetItem(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(tickerLast)
        // currencyCounter may be null; readParcelable then returns null, so no !! is used on that
        // read.
        parcel.writeParcelable(currencyCounter, flags)
        parcel.writeParcelable(currency, flags)
        // The Any half of the pair must itself be Serializable, or writing throws at runtime.
        parcel.writeSerializable(priceChange)
        parcel.writeInt(decimals)
        parcel.writeString(selectedCounterCurrency)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TickerWidgetModel> {
        override fun createFromParcel(parcel: Parcel): TickerWidgetModel {
            // Reads in write order; the !! on currency and the final string holds because both are
            // written non-null.
            return TickerWidgetModel(
                parcel.readSerializable() as BigDecimal,
                parcel.readParcelable(TickerWidgetModel::class.java.classLoader),
                parcel.readParcelable(TickerWidgetModel::class.java.classLoader)!!,
                parcel.readSerializable() as Pair<Any, String>,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TickerWidgetModel?> {
            return arrayOfNulls(size)
        }
    }
}
