/*
 * Renders a read-only labelled field: a title line, a fixed gap, then a rounded, filled row
 * holding the value text followed by optional trailing action composables. The isLoading flag
 * drives both the title and the row: it swaps the title text and applies loadingPlaceholder to
 * both, while the value text is always shown as given. Actions run in list order inside the row's
 * RowScope, after the value.
 */
package net.solrarel.common.ui.components.textfield

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.solrarel.common.extensions.accessId
import net.solrarel.common.extensions.loadingPlaceholder
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.staticTextFieldTitle
import net.solrarel.common.ui.theme.staticTextFieldValue

@Composable
fun StaticTextActionField(
    modifier: Modifier = Modifier,
    title: String,
    titleAccessId: String = "",
    value: String,
    valueAccessId: String = "",
    isLoading: Boolean,
    actions: List<@Composable RowScope.() -> Unit>? = null,
) {
    Column(modifier = modifier) {
        AppText(
            text = if (isLoading) "dummy text for title" else title,
            modifier = Modifier
                .loadingPlaceholder(isLoading)
                .accessId(titleAccessId),
            style = AppTheme.typography.staticTextFieldTitle,
        )

        Spacer(modifier = Modifier.height(Dimens.Spacing.spacing8))

        Row(
            modifier = Modifier
                .loadingPlaceholder(isLoading, RoundedCornerShape(Dimens.cornerRadius))
                .fillMaxWidth()
                .background(AppTheme.colors.background.field.primary, RoundedCornerShape(Dimens.cornerRadius))
                .padding(
                    start = Dimens.Spacing.fieldPaddingStart,
                    top = Dimens.Spacing.spacing8,
                    end = Dimens.Spacing.fieldPaddingEnd,
                    bottom = Dimens.Spacing.spacing8,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AppText(
                text = value,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = Dimens.Spacing.spacing8)
                    .accessId(valueAccessId),
                style = AppTheme.typography.staticTextFieldValue,
            )

            // A null list and an empty list both render no actions; each lambda runs in RowScope,
            // so it can use row modifiers such as weight or align.
            actions?.forEach { action ->
                action()
            }
        }
    }
}
