/*
 * Builds one selector row of the beneficiary screen: a title plus its two options, with each
 * option's selected flag read from the current set. createItem maps each selector type to a fixed
 * pair: DESTINATION to MYSELF and OTHER, ENTITY to PERSON and COMPANY, and CUSTODIAN to WALLET and
 * EXCHANGE. These pairs line up with the groups that withSelectedOption swaps between.
 */
package beneficiary

import app.files.ScreenContext
import net.solrarel.app.R

/**
 * id is private, but as a constructor property of a data class it still counts in equals, hashCode
 * and toString, so two rows with the same title and options but different types are not equal.
 */
data class BeneficiarySelectorItem(
    private val id: SelectorType,
    val title: String,
    val items: List<BeneficiarySelectorOptionItem>
) : BeneficiaryBase() {
    enum class SelectorType {
        DESTINATION,
        ENTITY,
        CUSTODIAN
    }

    companion object {
        /**
         * The when is used as an expression and is exhaustive over SelectorType, so adding a type
         * will not compile until it gets a branch here.
         */
        fun createItem(
            type: SelectorType,
            resourceProvider: ScreenContext,
            selectedSet: Set<BeneficiarySelectorOptionItem.OptionType>
        ): BeneficiarySelectorItem =
            when (type) {
                // Example: with selectedSet {MYSELF, WALLET}, this row gets MYSELF selected and
                // OTHER not selected.
                SelectorType.DESTINATION -> {
                    BeneficiarySelectorItem(
                        type,
                        resourceProvider.getString(R.string.beneficiary_information_destination_title),
                        listOf(
                            BeneficiarySelectorOptionItem.createItem(
                                BeneficiarySelectorOptionItem.OptionType.MYSELF,
                                type,
                                resourceProvider,
                                selectedSet.contains(BeneficiarySelectorOptionItem.OptionType.MYSELF)
                            ),
                            BeneficiarySelectorOptionItem.createItem(
                                BeneficiarySelectorOptionItem.OptionType.OTHER,
                                type,
                                resourceProvider,
                                selectedSet.contains(BeneficiarySelectorOptionItem.OptionType.OTHER)
                            )
                        )
                    )
                }
                // Options keep a fixed order, person before company, whatever is selected.
                SelectorType.ENTITY -> {
                    BeneficiarySelectorItem(
                        type,
                        resourceProvider.getString(R.string.beneficiary_information_entity_title),
                        listOf(
                            BeneficiarySelectorOptionItem.createItem(
                                BeneficiarySelectorOptionItem.OptionType.PERSON,
                                type,
                                resourceProvider,
                                selectedSet.contains(BeneficiarySelectorOptionItem.OptionType.PERSON)
                            ),
                            BeneficiarySelectorOptionItem.createItem(
                                BeneficiarySelectorOptionItem.OptionType.COMPANY,
                                type,
                                resourceProvider,
                                selectedSet.contains(BeneficiarySelectorOptionItem.OptionType.COMPANY)
                            )
                        )
                    )
                }
                // The same custodian row is built for the MYSELF path and the OTHER path; only the
                // set's WALLET and EXCHANGE members affect it.
                SelectorType.CUSTODIAN -> {
                    BeneficiarySelectorItem(
                        type,
                        resourceProvider.getString(R.string.beneficiary_information_custodian_title),
                        listOf(
                            BeneficiarySelectorOptionItem.createItem(
                                BeneficiarySelectorOptionItem.OptionType.WALLET,
                                type,
                                resourceProvider,
                                selectedSet.contains(BeneficiarySelectorOptionItem.OptionType.WALLET)
                            ),
                            BeneficiarySelectorOptionItem.createItem(
                                BeneficiarySelectorOptionItem.OptionType.EXCHANGE,
                                type,
                                resourceProvider,
                                selectedSet.contains(BeneficiarySelectorOptionItem.OptionType.EXCHANGE)
                            )
                        )
                    )
                }
            }
    }

}
