/*
 * Models a live trade record from JSON with every field nullable, and parcels it field by field in
 * declaration order. Nullable Long and enum fields get an int presence flag first, while
 * BigDecimal and String fields rely on the Parcel's own null handling. createFromParcel must read
 * in exactly the same order.
 */
package net.solrarel.data.model.remote

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class TradeLive(

    @SerializedName("id")
    val id: Long? = null,

    @SerializedName("type")
    val type: TradeLiveType? = null,

    @SerializedName("amount")
    val amount: BigDecimal? = null,

    @SerializedName("amount_str")
    val amountString: String? = null,

    @SerializedName("price")
    val price: BigDecimal? = null,

    @SerializedName("price_str")
    val priceString: String? = null,

    @SerializedName("buy_order_id")
    val buyOrderId: Long? = null,

    @SerializedName("sell_order_id")
    val sellOrderId: Long? = null,

    @SerializedName("timestamp")
    val timestamp: Long? = null,

    @SerializedName("microtimestamp")
    val microtimestamp: Long? = null

) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // A present id of 42 writes int 1 and then long 42, while a null id writes only int 0,
            // so the reader checks the flag before reading a long.
            id?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)

            type?.let {
                writeInt(1)
                // The constant's name is written rather than its toString, because
                // createFromParcel rebuilds it with valueOf, which matches names such as BUY.
                writeString(it.name)
            } ?: writeInt(0)

            // writeSerializable accepts null, so amount and price need no presence flag;
            // readSerializable returns the null back and the cast to BigDecimal? accepts it.
            writeSerializable(amount)
            writeString(amountString)
            writeSerializable(price)
            writeString(priceString)

            buyOrderId?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)

            sellOrderId?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)

            timestamp?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)

            microtimestamp?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)

        }
    }

    companion object CREATOR : Parcelable.Creator<TradeLive> {
        override fun createFromParcel(parcel: Parcel): TradeLive {
            return with(parcel) {
                TradeLive(
                    if (readInt() != 0) readLong() else null,
                    if (readInt() != 0) TradeLiveType.valueOf(readString()!!) else null,
                    readSerializable() as BigDecimal?,
                    readString(),
                    readSerializable() as BigDecimal?,
                    readString(),
                    if (readInt() != 0) readLong() else null,
                    if (readInt() != 0) readLong() else null,
                    if (readInt() != 0) readLong() else null,
                    if (readInt() != 0) readLong() else null
                )
            }
        }

        override fun newArray(size: Int): Array<TradeLive?> = arrayOfNulls(size)

    }

}
