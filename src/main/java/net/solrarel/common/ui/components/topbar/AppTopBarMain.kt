/*
 * Builds the main top bar by filling the three slots of AppCenterTopBar. The title slot stacks the
 * title and an optional subtitle in a centred column. The navigation slot shows an icon button
 * only when a click handler is passed. The actions slot draws each supplied action in list order.
 * Colours and text styles default to AppTheme values, which are read each time the composable
 * runs.
 */
package net.solrarel.common.ui.components.topbar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import net.solrarel.common.DrawableResourceIds
import net.solrarel.common.extensions.IsTrue
import net.solrarel.common.extensions.accessId
import net.solrarel.common.ui.components.button.AppIconButton
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.infoSmall
import net.solrarel.common.ui.theme.topBarMainTitle

/**
 * The body is a single expression, so this returns whatever AppCenterTopBar returns, and a null
 * actions list gives the same empty actions slot as an empty one.
 */
@Composable
fun AppTopBarMain(
    modifier: Modifier = Modifier,
    titleAccessId: String = "",
    titleText: String = "",
    titleStyle: TextStyle = AppTheme.typography.topBarMainTitle,
    subtitleText: String = "",
    subtitleStyle: TextStyle = AppTheme.typography.infoSmall.copy(fontWeight = FontWeight.SemiBold),
    backgroundColor: Color = AppTheme.colors.palette.background.surface,
    navigationIconColor: Color = AppTheme.colors.palette.content.primary,
    navigationIconBackgroundColor: Color = Color.Transparent,
    navigationAccessId: String = "back_button",
    @DrawableRes navigationIcon: Int = DrawableResourceIds.ic_back,
    onNavigationClick: (() -> Unit)? = null,
    actions: List<@Composable RowScope.() -> Unit>? = null
) = AppCenterTopBar(
    modifier = modifier,
    title = {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title text is always placed, even when titleText is left empty, and
            // titleAccessId is passed to accessId as given.
            AppText(
                modifier = Modifier.accessId(titleAccessId),
                text = titleText,
                style = titleStyle
            )
            // Only the subtitle depends on this check, so an empty subtitleText leaves just the
            // title in the column.
            subtitleText.isNotEmpty().IsTrue {
                AppText(
                    modifier = Modifier.padding(top = Dimens.DimensSpacing.spacing4),
                    text = subtitleText,
                    style = subtitleStyle
                )
            }
        }
    },
    navigationIcon = {
        onNavigationClick?.let {
            // Inside let, it is the non-null onNavigationClick, which the button's onClick calls
            // on each press; a null handler leaves the navigation slot empty.
            AppIconButton(
                modifier = Modifier.accessId(navigationAccessId),
                onClick = { it() },
                icon = navigationIcon,
                backgroundColor = navigationIconBackgroundColor,
                iconColor = navigationIconColor,
            )
        }
    },
    actions = {
        actions?.forEach { action ->
            action()
        }
    },
    backgroundColor = backgroundColor
)
