/*
 * Holds one row's name and amount, with an optional currency and access id.
 */
package net.solrarel.common.preview.models

internal data class PreviewRowAssetAmountItem(
    val name: String,
    val amount: String,
    val currency: String = "",
    val amountAccessId: String = "",
) : PreviewModel
