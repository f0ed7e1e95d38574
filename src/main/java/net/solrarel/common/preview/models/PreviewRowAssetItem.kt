/*
 * Holds an asset row's name, currency and logo, plus access ids for the currency and the logo.
 */
package net.solrarel.common.preview.models

internal data class PreviewRowAssetItem(
    val name: String,
    val currency: String,
    val logo: String,
    val currencyAccessId: String,
    val logoAccessId: String,
) : PreviewModel
