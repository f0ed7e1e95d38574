/*
 * Holds one filter option and carries it across Android Parcels by hand. The option has a required
 * param, plus an optional title resource, title data, numeric value, icon and icon colours.
 * writeToParcel and createFromParcel must stay in the same field order. Each nullable field goes
 * in as a 0/1 presence flag, followed by its value only when present. The nested FilterSubItemData
 * is written inline through its own methods rather than as a Parcelable. getAccessId picks a label
 * from the title resource, the data title or param, in that order.
 */
package net.solrarel.commondomain.model

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.labels.FilterLabels

@SuppressLint("ParcelCreator")
data class FilterSubItem(
    val param: String,
    val titleRes: Int? = null,
    val data: FilterSubItemData? = null,
    val value: Double? = null,
    val icon: Int? = null,
    val iconColorDefault: Int? = null,
    val iconColorSelected: Int? = null,
    val accessId: String? = null,
) : Parcelable {

    /**
     * Returns accessId when it is set; otherwise FilterLabels derives an id from the resolved
     * label. For example, with titleRes null and data.title "Price", the label is "Price". The
     * label is resolved even when accessId is set, so titleRes is looked up in the Context either
     * way.
     */
    fun getAccessId(context: Context): String {
        val string = titleRes?.let { context.getString(it) }
            ?: data?.title
            ?: param
        return accessId ?: FilterLabels.accessIdFor(string)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(param)
        // A flag of 0 means null and nothing follows; 1 means the value comes next.
        // createFromParcel reads each flag before its value, so a field added here needs the same
        // step there at the same position.
        if (titleRes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(titleRes)
        }
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(value)
        }
        if (icon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(icon)
        }
        if (iconColorDefault == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(iconColorDefault)
        }
        if (iconColorSelected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(iconColorSelected)
        }
        // writeString carries null on its own, so accessId needs no presence flag.
        parcel.writeString(accessId)
    }

    companion object CREATOR : Parcelable.Creator<FilterSubItem> {
        /**
         * Reads the fields in write order. The non-null assertion on param holds because
         * writeToParcel always writes it from a non-null property.
         */
        override fun createFromParcel(parcel: Parcel): FilterSubItem {
            return FilterSubItem(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else FilterSubItemData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<FilterSubItem?> {
            return arrayOfNulls(size)
        }
    }
}
