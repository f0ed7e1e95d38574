/*
 * Builds a single selectable option inside a selector row, turning the option type into its
 * display text and carrying whether it is picked.
 */
package beneficiary

import app.files.ScreenContext
import net.solrarel.app.R

data class BeneficiarySelectorOptionItem(
    val id: OptionType,
    private val parentId: BeneficiarySelectorItem.SelectorType,
    val title: String,
    val isSelected: Boolean
) {
    /**
     * Values come in pairs that share a row and replace each other: MYSELF with OTHER, PERSON with
     * COMPANY, WALLET with EXCHANGE.
     */
    enum class OptionType {
        MYSELF,
        OTHER,
        PERSON,
        COMPANY,
        WALLET,
        EXCHANGE
    }

    companion object {
        /**
         * The label comes from an exhaustive when over OptionType, so a new option type must get a
         * string resource here before it compiles.
         */
        fun createItem(
            type: OptionType,
            parentId: BeneficiarySelectorItem.SelectorType,
            resourceProvider: ScreenContext,
            isSelected: Boolean
        ): BeneficiarySelectorOptionItem {
            return BeneficiarySelectorOptionItem(
                type,
                parentId,
                resourceProvider.getString(
                    when (type) {
                        OptionType.MYSELF -> R.string.beneficiary_information_to_myself
                        OptionType.OTHER -> R.string.beneficiary_information_to_someone_else
                        OptionType.PERSON -> R.string.beneficiary_information_to_a_person
                        OptionType.COMPANY -> R.string.beneficiary_information_to_a_company
                        OptionType.WALLET -> R.string.beneficiary_information_private_wallet
                        OptionType.EXCHANGE -> R.string.beneficiary_information_an_exchange
                    }
                ),
                isSelected
            )
        }
    }
}
