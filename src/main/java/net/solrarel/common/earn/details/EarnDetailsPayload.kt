/*
 * Bundles a currency code, an EarnType and a source string into a Parcelable value with field-wise
 * equality, so it can travel in Android Bundles and Intents. Writing and reading go through
 * writeToParcel and the CREATOR field, which must agree on field order.
 */
package net.solrarel.common.earn.details

import android.os.Parcel
import android.os.Parcelable
import net.solrarel.data.model.remote.earn.EarnType

class EarnDetailsPayload(private val currencyCode: String, private val earnType: EarnType, private val source: String) :
    Parcelable {

    fun getCurrencyCode() = currencyCode
    fun getEarnType() = earnType
    fun getSource() = source

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EarnDetailsPayload) return false

        if (currencyCode != other.currencyCode) return false
        if (earnType != other.earnType) return false
        if (source != other.source) return false

        return true
    }

    override fun hashCode(): Int {
        var result = currencyCode.hashCode()
        result = 31 * result + earnType.hashCode()
        result = 31 * result + source.hashCode()
        return result
    }

    override fun toString(): String {
        return "EarnDetailsPayload(currencyCode=$currencyCode, earnType=$earnType, source=$source)"
    }

    /**
     * Order is fixed: currency code, EarnType constant name, source; createFromParcel reads them
     * back in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(currencyCode)
        dest.writeString(earnType.name)
        dest.writeString(source)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<EarnDetailsPayload> = PayloadCreator()
    }

    class PayloadCreator : Parcelable.Creator<EarnDetailsPayload> {
        override fun createFromParcel(pc: Parcel): EarnDetailsPayload {
            // valueOf throws if the stored name matches no EarnType constant, and each !! throws
            // on a null read.
            return EarnDetailsPayload(pc.readString()!!, EarnType.valueOf(pc.readString()!!), pc.readString()!!)
        }

        override fun newArray(size: Int): Array<EarnDetailsPayload?> {
            return arrayOfNulls(size)
        }
    }
}
