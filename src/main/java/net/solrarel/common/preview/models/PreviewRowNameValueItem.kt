/*
 * Holds a name and a value; isBold defaults to false and isVisible to true.
 */
package net.solrarel.common.preview.models

internal data class PreviewRowNameValueItem(
    val name: String,
    val value: String,
    val isBold: Boolean = false,
    val isVisible: Boolean = true,
) : PreviewModel
