/*
 * Holds a name, a value, an enabled flag and an optional access id, and can be written to and
 * rebuilt from a Parcel. Values are written in one fixed order, and createFromParcel reads them
 * back in that same order. equals and hashCode use all four fields.
 */
package net.solrarel.app.dialogs

import android.os.Parcel
import android.os.Parcelable

class PickerItem(
    val name: String,
    val value: String,
    val enabled: Boolean,
    val accessId: String?
) : Parcelable {

    /**
     * The field order here must match createFromParcel exactly. The Boolean is stored as an Int: 1
     * for true and 0 for false.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(name)
        writeString(value)
        writeInt(if (enabled) 1 else 0)
        writeString(accessId)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PickerItem> {
        /**
         * name and value use !!, so a null read at either position throws NullPointerException.
         * accessId is read as nullable and may stay null.
         */
        override fun createFromParcel(parcel: Parcel) = PickerItem(
            name = parcel.readString()!!,
            value = parcel.readString()!!,
            enabled = parcel.readInt() != 0,
            accessId = parcel.readString()
        )

        override fun newArray(size: Int): Array<PickerItem?> = arrayOfNulls(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PickerItem) return false

        if (name != other.name) return false
        if (value != other.value) return false
        if (enabled != other.enabled) return false
        if (accessId != other.accessId) return false

        return true
    }

    /**
     * Each field is folded in with a multiplier of 31, so items that are equal under equals get
     * equal hashes. A null accessId adds 0.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + (if (enabled) 1 else 0)
        result = 31 * result + (accessId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PickerItem(name=$name, value=$value, enabled=$enabled, accessId=$accessId)"
    }
}
