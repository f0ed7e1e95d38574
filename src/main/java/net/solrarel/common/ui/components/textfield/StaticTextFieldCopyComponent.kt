/*
 * Builds a StaticTextField with a copy icon whose click puts the value on the clipboard, using it
 * as both clip label and text, and then calls the optional onCopyClick.
 */
package net.solrarel.common.ui.components.textfield

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.util.ClipboardHelper
import net.solrarel.common.DrawableResourceIds

@Composable
fun StaticTextFieldCopy(
    modifier: Modifier = Modifier,
    title: String,
    value: String,
    valueAccessId: String = "",
    isLoading: Boolean = false,
    onCopyClick: (() -> Unit)? = null
) {
    // Read during composition because the click lambda is not composable and cannot read
    // LocalContext itself.
    val context = LocalContext.current
    StaticTextField(
        modifier = modifier,
        title = title,
        value = value,
        valueAccessId = valueAccessId,
        isLoading = isLoading,
        actionIcon = DrawableResourceIds.ic_copy,
        onActionClick = {
            ClipboardHelper.copyToClipboard(context = context, label = value, text = value)
            onCopyClick?.invoke()
        }
    )
}
