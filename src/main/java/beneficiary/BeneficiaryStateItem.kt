package beneficiary

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import net.solrarel.data.model.remote.UserComplianceCountry

@Parcelize
data class BeneficiaryStateItem(
    private val name: String,
    private val code: String,
    private val isItemSelected: Boolean
) : SelectableItemBase(), Parcelable {
    /**
     * Code first, then name. For example, code "NY" and name "New York" give "NY New York".
     */
    override val label: String
        get() = "$code $name"
    override val displayName: String
        get() = name
    override val id: String
        get() = code
    override val isSelected: Boolean
        get() = isItemSelected

    companion object {
        /**
         * The country's value becomes the id and its name the display name.
         */
        fun createItem(country: UserComplianceCountry, isItemSelected: Boolean) =
            BeneficiaryStateItem(country.name, country.value, isItemSelected)
    }
}
