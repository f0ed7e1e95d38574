package net.solrarel.common.ui.components.dialog

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString

/**
 * What GenericResponseDialog shows: texts, their test tags, button style and icon.
 */
interface DialogParams {
    val title: String?
    val titleTestTag: String?
    val message: String?
    val messageTestTag: String?
    val primaryButtonText: String?
    val primaryButtonTestTag: String?
    val secondaryButtonText: String?
    val secondaryButtonTestTag: String?
    val messageStyle: AnnotatedString?
    val buttonStyle: DialogButtonStyle
    val linkText: String?
    val linkUrl: String?
    val contentDescription: String?
    val iconTint: Color?

    /**
     * null for no icon.
     */
    val iconRes: Int?
    val testTag: String?
}
