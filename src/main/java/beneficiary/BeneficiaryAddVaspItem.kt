/*
 * A list entry for adding a new exchange, both selectable and parcelable, holding a display name
 * and an id. The companion builds it from a localized string taken from a ScreenContext. CREATOR
 * rebuilds it from a Parcel written by writeToParcel, in the same field order.
 */
package beneficiary

import android.os.Parcel
import android.os.Parcelable
import app.files.ScreenContext
import net.solrarel.common.DrawableResourceIds
import net.solrarel.app.R

class BeneficiaryAddVaspItem(
    private val name: String,
    private val _id: String,
) : SelectableItemBase(), Parcelable {
    /**
     * Returns true for every instance; no field changes it.
     */
    fun isAddItem(): Boolean {
        return true
    }

    /**
     * Always the add-search drawable, whatever the name.
     */
    fun getIcon(): Int? {
        return DrawableResourceIds.ic_search_add
    }

    override fun getLabel(): String {
        return name
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getDisplayName(): String {
        return name
    }

    /**
     * Equality uses only name and _id, since this type has no selection flag.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BeneficiaryAddVaspItem) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (_id != other._id) {
            return false
        }
        return true
    }

    override fun getId(): String {
        return _id
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + _id.hashCode()
        return result
    }

    override fun toString(): String {
        return "BeneficiaryAddVaspItem(name=$name, _id=$_id)"
    }

    /**
     * Must stay in step with createFromParcel: name first, then _id.
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(name)
        dest.writeString(_id)
    }

    companion object {
        /**
         * Same as fromScreenContext: the add-new-exchange entry of the exchange picker.
         */
        fun create(resourceProvider: ScreenContext): BeneficiaryAddVaspItem = fromScreenContext(resourceProvider)

        /**
         * The id is the title's String.hashCode() written as decimal text. The same localized
         * title therefore always gives the same id, and another locale's title gives another id.
         * For a title "Add" the hash is 65*961+100*31+100 = 65665, so the id is "65665".
         */
        fun fromScreenContext(resourceProvider: ScreenContext): BeneficiaryAddVaspItem {
            val title = resourceProvider.getString(R.string.crypto_withdraw_review_add_exchange_title)
            return BeneficiaryAddVaspItem(title, title.hashCode().toString())
        }

        @JvmField
        val CREATOR: Parcelable.Creator<BeneficiaryAddVaspItem> =
            object : Parcelable.Creator<BeneficiaryAddVaspItem> {
                override fun createFromParcel(parcel: Parcel) =
                    BeneficiaryAddVaspItem(
                        name = parcel.readString()!!,
                        _id = parcel.readString()!!,
                    )

                override fun newArray(size: Int): Array<BeneficiaryAddVaspItem?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
