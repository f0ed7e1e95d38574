/*
 * A beneficiary destination carrying the withdrawal preview, plus beneficiary info and preview
 * data, either of which may be null.
 */
package net.solrarel.common.withdraw.beneficiary

import net.solrarel.data.model.remote.withdrawal.request.BeneficiaryInfoData

data class ShowPreviewWithdrawal(
    val previewData: PreviewData,
    val beneficiaryInfo: BeneficiaryInfoData?,
    val beneficiaryPreviewData: BeneficiaryPreviewData?
) : BeneficiaryDestination()
