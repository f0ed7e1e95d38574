/*
 * Wraps a compliance country's name and code, plus a selection flag, as a selectable, parcelable
 * list entry. Instances come from a UserComplianceCountry through create or
 * fromUserComplianceCountry, or are rebuilt from a Parcel through CREATOR. writeToParcel and
 * createFromParcel must keep the same field order.
 */
package beneficiary

import android.os.Parcel
import android.os.Parcelable
import net.solrarel.data.model.remote.UserComplianceCountry

class BeneficiaryCountryItem(
    private val name: String,
    private val code: String,
    private val isItemSelected: Boolean,
) : SelectableItemBase(), Parcelable {
    /**
     * The code comes first, so code "FR" with name "France" gives "FR France".
     */
    override fun getLabel(): String {
        return "$code $name"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getDisplayName(): String {
        return name
    }

    /**
     * The selection flag takes part in equality, so a selected and an unselected copy of one
     * country are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BeneficiaryCountryItem) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (code != other.code) {
            return false
        }
        if (isItemSelected != other.isItemSelected) {
            return false
        }
        return true
    }

    /**
     * The country code serves as the id.
     */
    override fun getId(): String {
        return code
    }

    override fun isSelected(): Boolean {
        return isItemSelected
    }

    /**
     * Example: name hash 10, code hash 20 and not selected give (10*31+20)*31+0 = 10230.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + if (isItemSelected) 1 else 0
        return result
    }

    override fun toString(): String {
        return "BeneficiaryCountryItem(name=$name, code=$code, isItemSelected=$isItemSelected)"
    }

    /**
     * The order (name, code, then the flag as 1 or 0) must match createFromParcel.
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(name)
        dest.writeString(code)
        dest.writeInt(if (isItemSelected) 1 else 0)
    }

    companion object {
        /**
         * Same as fromUserComplianceCountry; isSelected marks the country already picked.
         */
        fun create(country: UserComplianceCountry, isSelected: Boolean) =
            fromUserComplianceCountry(country, isItemSelected = isSelected)

        /**
         * The name is taken from the country's name, and the code from its value field.
         */
        fun fromUserComplianceCountry(
            country: UserComplianceCountry,
            isItemSelected: Boolean,
        ) = BeneficiaryCountryItem(
            name = country.name,
            code = country.value,
            isItemSelected = isItemSelected,
        )

        @JvmField
        val CREATOR: Parcelable.Creator<BeneficiaryCountryItem> =
            object : Parcelable.Creator<BeneficiaryCountryItem> {
                // The !! holds for parcels from writeToParcel, which never writes null strings.
                // Any nonzero int reads back as selected.
                override fun createFromParcel(parcel: Parcel) =
                    BeneficiaryCountryItem(
                        name = parcel.readString()!!,
                        code = parcel.readString()!!,
                        isItemSelected = parcel.readInt() != 0,
                    )

                override fun newArray(size: Int): Array<BeneficiaryCountryItem?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
