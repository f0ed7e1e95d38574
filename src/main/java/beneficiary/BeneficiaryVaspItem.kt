/*
 * A selectable list entry for a travel-rule VASP that holds its name, selection flag and id. It
 * reports these through the display, title, id and selected getters of SelectableItemBase.
 * Parcelable is implemented by hand: writeToParcel writes the name, the flag as an int and the id
 * in that order, and ParcelCreator reads them back in the same order. Changing one order without
 * the other would mix up the fields. equals and hashCode compare all three fields.
 */
package beneficiary

import android.os.Parcel
import android.os.Parcelable
import net.solrarel.data.model.remote.travelrule.TravelRuleVasp

class BeneficiaryVaspItem(private val name: String, private val isItemSelected: Boolean, private val _id: String) : SelectableItemBase(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BeneficiaryVaspItem> = ParcelCreator()
        /**
         * Copies the VASP's name and id, while the selection state comes from the caller.
         */
        fun create(travelRuleVasp: TravelRuleVasp, isItemSelected: Boolean) = BeneficiaryVaspItem(name = travelRuleVasp.name, isItemSelected = isItemSelected, _id = travelRuleVasp.id)
    }

    class ParcelCreator : Parcelable.Creator<BeneficiaryVaspItem> {
        override fun createFromParcel(parcel: Parcel): BeneficiaryVaspItem {
            return BeneficiaryVaspItem(
                    name = parcel.readString()!!,
                    isItemSelected = parcel.readInt() != 0,
                    _id = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BeneficiaryVaspItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun getDisplayName() = name
    override fun getTitle() = name
    override fun getId() = _id
    override fun isSelected() = isItemSelected
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        // The flag travels as 1 or 0, and createFromParcel treats any non-zero int as true.
        out.writeInt(if (isItemSelected) {
            1
        } else {
            0
        })
        out.writeString(_id)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BeneficiaryVaspItem) return false
        if (name != other.name) return false
        if (isItemSelected != other.isItemSelected) return false
        if (_id != other._id) return false
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + if (isItemSelected) 1 else 0
        result = 31 * result + _id.hashCode()
        return result
    }

    override fun toString(): String {
        return "BeneficiaryVaspItem(name=$name, isItemSelected=$isItemSelected, _id=$_id)"
    }
}
