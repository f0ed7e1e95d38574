package net.solrarel.common.withdraw.beneficiary

import beneficiary.BeneficiaryItem
import beneficiary.BeneficiaryList

/**
 * Only the two flags are required. Items and selection default to empty, and there is no banner.
 */
data class BeneficiaryInformationState(
    val isLoading: Boolean,
    val isCtaEnabled: Boolean,
    val items: List<BeneficiaryItem> = emptyList(),
    val selectedSet: Set<BeneficiaryList.SelectedBeneficiary> = emptySet(),
    val banner: BeneficiaryAlert? = null
)
