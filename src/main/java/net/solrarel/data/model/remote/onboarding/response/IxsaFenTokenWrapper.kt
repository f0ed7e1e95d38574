package net.solrarel.data.model.remote.onboarding.response

import kotlinx.parcelize.parcelableCreator

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The wrapper writes no fields of its own, so its parcel form is exactly IxsaFenToken's.
 */
@SuppressLint("ParcelCreator")
data class IxsaFenTokenWrapper(
    @SerializedName("data")
    val data: IxsaFenToken
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        data.writeToParcel(parcel, flags)
    }

    class Creator : Parcelable.Creator<IxsaFenTokenWrapper> {
        override fun createFromParcel(parcel: Parcel): IxsaFenTokenWrapper {
            // Reads back with parcelableCreator<IxsaFenToken>() because writeToParcel delegates straight to
            // data.
            return IxsaFenTokenWrapper(parcelableCreator<IxsaFenToken>().createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<IxsaFenTokenWrapper?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IxsaFenTokenWrapper> = Creator()
    }
}
