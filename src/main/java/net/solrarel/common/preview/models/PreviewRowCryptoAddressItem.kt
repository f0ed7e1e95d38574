/*
 * Holds an address with a nullable label, tag name and tag value, plus three non-null access ids.
 */
package net.solrarel.common.preview.models

internal data class PreviewRowCryptoAddressItem(
    val address: String,
    val addressLabel: String?,
    val tagName: String?,
    val tagValue: String?,
    val addressAccessId: String,
    val addressLabelAccessId: String,
    val tagValueAccessId: String,
) : PreviewModel
