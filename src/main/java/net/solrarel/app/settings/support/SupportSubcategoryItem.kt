/*
 * Parcelable wrapper around a private SupportSubcategory, so outside code reaches it only through
 * equality, hashing, toString and parceling. writeToParcel nests the subcategory as a Parcelable,
 * and CREATOR restores it with this class's class loader, so a round trip gives an equal wrapper.
 */
package net.solrarel.app.settings.support

import android.os.Parcel
import android.os.Parcelable
import net.solrarel.data.model.remote.SupportSubcategory

class SupportSubcategoryItem(private val subcategory: SupportSubcategory) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(subcategory, flags)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SupportSubcategoryItem) return false

        if (subcategory != other.subcategory) return false

        return true
    }

    override fun hashCode(): Int {
        return subcategory.hashCode()
    }

    override fun toString(): String {
        // Code that renders this item through toString shows the subcategory name.
        return subcategory.name
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SupportSubcategoryItem> {
            override fun createFromParcel(parcel: Parcel): SupportSubcategoryItem {
                return SupportSubcategoryItem(
                    parcel.readParcelable(SupportSubcategoryItem::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<SupportSubcategoryItem?> {
                return arrayOfNulls(size)
            }
        }

    }
}
