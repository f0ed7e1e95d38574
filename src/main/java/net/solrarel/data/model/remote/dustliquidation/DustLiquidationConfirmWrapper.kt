/*
 * Unwraps the JSON data envelope around a DustLiquidationConfirm and makes it parcelable.
 */
package net.solrarel.data.model.remote.dustliquidation

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class DustLiquidationConfirmWrapper(
    @SerializedName("data")
    val data: DustLiquidationConfirm,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // Writes no bytes of its own, so the parcel layout is exactly that of
        // DustLiquidationConfirm. The Creator therefore passes the parcel straight to
        // DustLiquidationConfirm.CREATOR, and either Creator can read what this writes.
        data.writeToParcel(parcel, flags)
    }

    class Creator : Parcelable.Creator<DustLiquidationConfirmWrapper> {
        override fun createFromParcel(parcel: Parcel): DustLiquidationConfirmWrapper =
            DustLiquidationConfirmWrapper(
                data = DustLiquidationConfirm.CREATOR.createFromParcel(parcel),
            )

        override fun newArray(size: Int): Array<DustLiquidationConfirmWrapper?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DustLiquidationConfirmWrapper> = Creator()
    }
}
