/*
 * Parcelable wrapper around a SupportCategory, whose equality, hash and text form all come from
 * that category. Writing nests the category as a Parcelable, and CREATOR reads it back with this
 * class's class loader, so a round trip gives an equal wrapper.
 */
package net.solrarel.app.settings.support

import android.os.Parcel
import android.os.Parcelable
import net.solrarel.data.model.remote.SupportCategory

class SupportCategoryItem(val category: SupportCategory) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(category, flags)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SupportCategoryItem) return false

        if (category != other.category) return false

        return true
    }

    override fun hashCode(): Int {
        return category.hashCode()
    }

    override fun toString(): String {
        // Code that renders this item through toString shows the category description.
        return category.description
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SupportCategoryItem> {
            override fun createFromParcel(parcel: Parcel): SupportCategoryItem {
                return SupportCategoryItem(
                    parcel.readParcelable(SupportCategoryItem::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<SupportCategoryItem?> {
                return arrayOfNulls(size)
            }
        }

    }
}
