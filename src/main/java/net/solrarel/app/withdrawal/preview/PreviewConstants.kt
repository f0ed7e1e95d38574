/*
 * Accessibility identifiers for the withdrawal preview rows, passed by the view model into asset,
 * amount and address items so each value label or image can be located.
 */
package net.solrarel.app.withdrawal.preview

internal object PreviewConstants {
    const val ACCESS_ID_ASSET_ICON_VALUE_IMAGE = "asset_icon_value_image"
    const val ACCESS_ID_ASSET_NAME_VALUE_LABEL = "asset_name_value_label"

    const val ACCESS_ID_ADDRESS_VALUE_LABEL = "address_value_label"
    const val ACCESS_ID_ADDRESS_OPTIONAL_VALUE_LABEL = "address_optional_value_label"
    const val ACCESS_ID_TAG_VALUE_LABEL = "tag_value_label"

    const val ACCESS_ID_TOTAL_VALUE_LABEL = "total_value_label"
    const val ACCESS_ID_FEE_VALUE_LABEL = "fee_value_label"
    const val ACCESS_ID_RECEIVE_VALUE_LABEL = "receive_value_label"
}
