/*
 * Draws a themed checkbox row: a Material3 Checkbox sits inside a fixed-size, rounded Box, with an
 * optional title and description in a column beside it. The Box background follows `enabled` and
 * its border color follows `checked`. The component keeps no state of its own. The caller passes
 * `checked`, receives changes through `onCheckedChange`, and must feed the new value back for the
 * box to toggle. When `spans` is given, the title is drawn by AppClickableSpan and `onTextClick`
 * is handed to it.
 */
package net.solrarel.common.ui.components.checkbox

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import net.solrarel.common.extensions.accessId
import net.solrarel.common.ui.components.text.AppClickableSpan
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.checkboxSubTitle
import net.solrarel.common.ui.theme.checkboxTitle

@Composable
fun AppCheckBox(
    modifier: Modifier = Modifier,
    checkboxAccessId: String = "",
    titleAccessId: String = "",
    descAccessId: String = "",
    checked: Boolean,
    title: String? = null,
    spans: SnapshotStateMap<String, String>? = null,
    description: String? = null,
    enabled: Boolean = true,
    onTextClick: (String, String) -> Unit = { _, _ -> },
    onCheckedChange: (Boolean) -> Unit = {},
) {
    // Border color depends only on `checked`, so a disabled box still gets the checked or
    // unchecked border.
    val borderColor = if (checked) {
        AppTheme.colors.base.checkbox.border.checked
    } else {
        AppTheme.colors.base.checkbox.border.unchecked
    }

    // Background depends only on `enabled`, not `checked`, so an enabled box keeps the unchecked
    // fill behind the Checkbox in both states.
    val backgroundColor = if (enabled) {
        AppTheme.colors.base.checkbox.box.unchecked
    } else {
        AppTheme.colors.base.checkbox.box.disabled
    }

    // The checkmark reuses the checked border color so mark and outer border match. Both disabled
    // states share the disabled box color.
    val colors = CheckboxDefaults.colors(
        checkedColor = AppTheme.colors.base.checkbox.box.checked,
        checkmarkColor = AppTheme.colors.base.checkbox.border.checked,
        uncheckedColor = AppTheme.colors.base.checkbox.box.unchecked,
        disabledUncheckedColor = AppTheme.colors.base.checkbox.box.disabled,
        disabledCheckedColor = AppTheme.colors.base.checkbox.box.disabled,
    )
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Background and border are chained after the base modifier's size, so they cover only the
        // 20dp square. The 10dp end padding stays outside them and separates the box from the
        // text.
        Box(
            modifier = BaseCheckBoxModifier
                .setBackgroundColor(backgroundColor)
                .setBorderColor(borderColor),
            contentAlignment = Alignment.Center
        ) {
            Checkbox(
                checked = checked,
                onCheckedChange = { onCheckedChange(it) },
                modifier = Modifier.accessId(checkboxAccessId),
                enabled = enabled,
                colors = colors
            )
        }
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.Start,
        ) {
            // Spans are used only when a title is given; the description goes under the title.
            if (title != null)
                // The unbraced `if` above takes this whole if/else as its body, so a null title
                // skips both branches. `onTextClick` is passed through unchanged, and its two
                // String arguments come from AppClickableSpan.
                if (spans != null) {
                    AppClickableSpan(
                        modifier = Modifier.accessId(titleAccessId),
                        text = title,
                        style = AppTheme.typography.checkboxTitle,
                        spans = spans,
                        onClick = onTextClick
                    )
                } else {
                    AppText(
                        text = title,
                        modifier = Modifier.accessId(titleAccessId),
                        style = AppTheme.typography.checkboxTitle
                    )
                }
            // The description is independent of the title, so it can appear alone.
            if (description != null) {
                AppText(
                    text = description,
                    modifier = Modifier.accessId(descAccessId),
                    style = AppTheme.typography.checkboxSubTitle
                )
            }
        }
    }
}

fun Modifier.setBackgroundColor(color: Color): Modifier {
    return this.background(color)
}

fun Modifier.setBorderColor(color: Color): Modifier {
    // Draws a 1dp border with 4dp corners, matching the 4dp clip in the base modifier.
    return this.border(
        CheckBoxBorderWidth,
        color,
        RoundedCornerShape(CheckBoxBorderRoundCorner)
    )
}

private val CheckBoxPadding = 10.dp
private val CheckBoxRoundCorner = 4.dp
private val CheckBoxSize = 20.dp
private val CheckBoxBorderWidth = 1.dp
private val CheckBoxBorderRoundCorner = 4.dp

/**
 * Shared by every AppCheckBox. Chaining onto it builds a new modifier each time rather than
 * changing this value.
 */
private val BaseCheckBoxModifier = Modifier
    .padding(end = CheckBoxPadding)
    .clip(RoundedCornerShape(CheckBoxRoundCorner))
    .size(CheckBoxSize)
