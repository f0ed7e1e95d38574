/*
 * Lays out the promo screen as a scaffold on the theme's primary background color. The first promo
 * page fills the content area, and a full-width primary next button sits in the bottom area.
 * PromoFragment supplies onNext to open the details dialog.
 */
package net.solrarel.app.promo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import net.solrarel.app.R
import net.solrarel.common.ui.components.button.AppButton
import net.solrarel.common.ui.components.button.FilledButtonStyles
import net.solrarel.common.ui.components.layout.AppContentWithBottomLayout
import net.solrarel.common.ui.components.layout.BaseScaffoldLayout
import net.solrarel.common.ui.theme.AppTheme

@Composable
fun PromoScreen(viewModel: PromoViewModel, onNext: () -> Unit) {
    BaseScaffoldLayout(
        modifier = Modifier.background(AppTheme.colors.background.primary.default)
    ) {
        AppContentWithBottomLayout(
            content = {
                PromoComposableSingletons.firstPage()
            },
            bottomContent = {
                AppButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.promotion_next_button),
                    style = FilledButtonStyles.primary(),
                    onClick = {
                        viewModel.onContinueClicked()
                        onNext.invoke()
                    }
                )
            }
        )
    }
}
