/*
 * Holds one composable lambda that shows the account status description text, using the
 * description typography and fixed spacing padding. contentLambda returns the same lambda1
 * instance, so both names refer to one lambda.
 */
package net.solrarel.common.tier

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.solrarel.app.R
import net.solrarel.common.extensions.toStringResource
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.accountStatusDescription

internal object TierComposableSingletons {
    /**
     * The AnimatedVisibilityScope receiver lets this lambda be passed where animated visibility
     * content is expected, though the body never uses the scope.
     */
    val lambda1: @Composable AnimatedVisibilityScope.() -> Unit =
        {
            AppText(
                toStringResource(R.string.account_status_description),
                Modifier.padding(
                    start = Dimens.Spacing.spacing20,
                    top = Dimens.Spacing.spacing28,
                    end = Dimens.Spacing.spacing20,
                    bottom = Dimens.Spacing.spacing40,
                ),
                style = AppTheme.typography.accountStatusDescription,
            )
        }

    val contentLambda: @Composable AnimatedVisibilityScope.() -> Unit
        get() = lambda1
}
