/*
 * Wraps a state as a selectable, searchable list item, built from a UserComplianceCountry whose
 * name and value become the state's name and code.
 */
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
     * The label puts the code first; for example, code "NY" and name "New York" give "NY New
     * York".
     */
    override fun getLabel(): String = "$code $name"
    override fun getDisplayName(): String = name
    override fun getId(): String = code
    override fun isSelected(): Boolean = isItemSelected

    companion object {
        /**
         * Same as createItem; isSelected marks the state already picked.
         */
        fun create(country: UserComplianceCountry, isSelected: Boolean) =
            createItem(country, isItemSelected = isSelected)

        fun createItem(country: UserComplianceCountry, isItemSelected: Boolean) =
            BeneficiaryStateItem(country.name, country.value, isItemSelected)
    }
}
