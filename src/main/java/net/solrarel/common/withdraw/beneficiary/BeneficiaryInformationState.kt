package net.solrarel.common.withdraw.beneficiary

import beneficiary.BeneficiaryBase
import beneficiary.BeneficiarySelectorOptionItem

/**
 * Only the two flags are required. Items and selection default to empty, and there is no banner.
 */
data class BeneficiaryInformationState(
    val isLoading: Boolean,
    val isNextEnabled: Boolean,
    val items: List<BeneficiaryBase> = emptyList(),
    val selectedOptions: Set<BeneficiarySelectorOptionItem.OptionType> = emptySet(),
    val banner: BeneficiaryAlert? = null
) {
    /**
     * The rows the screen lists, in the order the view model built them.
     */
    val fields: List<BeneficiaryBase>
        get() = items

    val isButtonEnabled: Boolean
        get() = isNextEnabled
}
