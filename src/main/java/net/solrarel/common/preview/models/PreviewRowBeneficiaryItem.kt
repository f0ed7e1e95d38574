/*
 * Holds a beneficiary row's destination and wallet types, with a nullable exchange.
 */
package net.solrarel.common.preview.models

internal data class PreviewRowBeneficiaryItem(
    val destinationType: String,
    val walletType: String,
    val exchange: String?,
) : PreviewModel
