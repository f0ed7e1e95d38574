/*
 * Wraps a country's name and ISO code, plus whether it is the chosen one, as a searchable,
 * parcelable list entry. Instances come from a UserCountry through fromUserCountry, or are rebuilt
 * from a Parcel through CREATOR. The two Parcel paths must write and read the same three values in
 * the same order.
 */
package app.deposit

import android.os.Parcel
import android.os.Parcelable
import app.labels.CountryLabels
import net.solrarel.app.search.SearchItem
import net.solrarel.data.model.remote.UserCountry

class DepositFiatCountryItem(
    private val name: String,
    private val code: String,
    private val isItemSelected: Boolean,
) : SearchItem(), Parcelable {
    /**
     * The code comes first, so code "DE" with name "Germany" gives "DE Germany".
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
     * All three fields count, so the same country with a different selection flag is not equal.
     * hashCode folds in the same fields, which keeps the equals/hashCode contract.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DepositFiatCountryItem) {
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
     * The search text comes from the name alone, through CountryLabels; the code is not part of
     * it.
     */
    fun getSearchName(): String {
        return CountryLabels.countrySearchLabel(name)
    }

    /**
     * The ISO code doubles as the item's id.
     */
    override fun getId(): String {
        return code
    }

    override fun isSelected(): Boolean {
        return isItemSelected
    }

    /**
     * Example: name hash 65, code hash 66 and selected give (65*31+66)*31+1 = 64512.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + if (isItemSelected) 1 else 0
        return result
    }

    override fun getCode() = code
    override fun getName() = name

    override fun toString(): String {
        return "DepositFiatCountryItem(name=$name, code=$code, isItemSelected=$isItemSelected)"
    }

    /**
     * The order here (name, code, then the flag as 1 or 0) must match createFromParcel below;
     * changing one without the other misreads the parcel.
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
        fun fromUserCountry(
            country: UserCountry,
            isItemSelected: Boolean,
        ) = DepositFiatCountryItem(
            name = country.country,
            code = country.isoCode,
            isItemSelected = isItemSelected,
        )

        @JvmField
        val CREATOR: Parcelable.Creator<DepositFiatCountryItem> =
            object : Parcelable.Creator<DepositFiatCountryItem> {
                // The !! holds for parcels from writeToParcel, because both strings are non-null
                // there. Any nonzero int reads back as selected.
                override fun createFromParcel(parcel: Parcel) =
                    DepositFiatCountryItem(
                        name = parcel.readString()!!,
                        code = parcel.readString()!!,
                        isItemSelected = parcel.readInt() != 0,
                    )

                override fun newArray(size: Int): Array<DepositFiatCountryItem?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
