/*
 * Holds the content and button settings for a bottom sheet dialog and flattens them into a Parcel
 * so the payload can be passed in a Bundle. writeToParcel and the private creator must handle the
 * fields in exactly the same order, because the Parcel stores no field names. The nullable icon is
 * written as a presence flag followed by its value.
 */
package net.solrarel.app.widgets

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import net.solrarel.app.R

data class BottomSheetDialogPayload(
    val type: MessageType,
    val title: String? = null,
    val subtitle: String? = null,
    val subtitleWithLink: SpannableString? = null,
    val icon: Int? = null,
    val actionButtonText: String? = null,
    val actionButtonStyle: Int = R.style.Button_Primary_Filled,
    val actionButtonAccessId: String? = null,
    val closeButtonText: String? = null,
    val isCancelable: Boolean = false
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The enum is stored by name, and the reader rebuilds it with valueOf, so the name must
        // match an existing MessageType constant.
        out.writeString(type.name)
        out.writeString(title)
        out.writeString(subtitle)
        out.writeValue(subtitleWithLink)
        // The presence flag is written before the icon value: an icon of 42 is written as the ints
        // 1 then 42, and null is written as a single 0. The reader mirrors this order.
        out.writeInt(if (icon == null) 0 else {
            out.writeInt(1)
            icon
        })
        out.writeString(actionButtonText)
        out.writeInt(actionButtonStyle)
        out.writeString(actionButtonAccessId)
        out.writeString(closeButtonText)
        // The Boolean is stored as an int, and the reader treats any non-zero value as true.
        out.writeInt(if (isCancelable) 1 else 0)
    }

    private class BottomSheetDialogPayloadCreator : Parcelable.Creator<BottomSheetDialogPayload> {
        override fun createFromParcel(parcel: Parcel) = BottomSheetDialogPayload(
            type = MessageType.valueOf(parcel.readString()!!),
            title = parcel.readString(),
            subtitle = parcel.readString(),
            subtitleWithLink = parcel.readValue(BottomSheetDialogPayload::class.java.classLoader) as SpannableString?,
            icon = if (parcel.readInt() == 0) null else parcel.readInt(),
            actionButtonText = parcel.readString(),
            actionButtonStyle = parcel.readInt(),
            actionButtonAccessId = parcel.readString(),
            closeButtonText = parcel.readString(),
            isCancelable = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<BottomSheetDialogPayload?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BottomSheetDialogPayload> = BottomSheetDialogPayloadCreator()
    }
}
