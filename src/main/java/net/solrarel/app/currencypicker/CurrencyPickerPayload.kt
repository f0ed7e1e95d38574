/*
 * Carries the picker's setup across fragment arguments as a Parcelable. writeToParcel and
 * PayloadCreator must write and read the same three strings in the same order.
 */
package net.solrarel.app.currencypicker

import android.os.Parcel
import android.os.Parcelable
import net.solrarel.appdomain.model.CurrencyPickerType

data class CurrencyPickerPayload(
    private val source: String,
    val toolbarTitle: String,
    val currencyPickerType: CurrencyPickerType,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(source)
        out.writeString(toolbarTitle)
        // The enum goes by name, so renaming a constant breaks reading saved payloads.
        out.writeString(currencyPickerType.name)
    }

    companion object {
        @JvmField
        val CREATOR = PayloadCreator()
    }

    class PayloadCreator : Parcelable.Creator<CurrencyPickerPayload> {
        /**
         * A null string fails at the !! checks, and an unknown enum name makes valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel) = CurrencyPickerPayload(
            source = parcel.readString()!!,
            toolbarTitle = parcel.readString()!!,
            currencyPickerType = CurrencyPickerType.valueOf(parcel.readString()!!),
        )

        override fun newArray(size: Int) = arrayOfNulls<CurrencyPickerPayload?>(size)
    }
}
