/*
 * Renders a screen of new assets from the view model's state, with a risk disclaimer, a centred
 * title and description, one row per asset, and a bottom call-to-action plus dismiss link. User
 * actions such as back, close, favourite, item tap, accept and dismiss are forwarded to the view
 * model. The view model answers through its event stream, which this composable turns into calls
 * on the supplied callbacks. Every value shown is read from state.value, so any state change
 * recomposes the affected parts.
 */
package net.solrarel.app.newassets

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import net.solrarel.app.R
import net.solrarel.app.newassets.components.NewAssetItemView
import net.solrarel.app.newassets.components.NewAssetRiskDisclaimerView
import net.solrarel.common.ui.components.button.AppButton
import net.solrarel.common.ui.components.button.AppIconButton
import net.solrarel.common.ui.components.layout.AppListWithBottomLayout
import net.solrarel.common.ui.components.layout.BaseScaffoldLayout
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.components.text.AppTextClickable
import net.solrarel.common.ui.components.topbar.AppTopBarMain
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.getDescription
import net.solrarel.common.ui.theme.getNewAssetsButtonText
import net.solrarel.common.ui.theme.getTitle

/**
 * The view model defaults to a Hilt-provided instance, so callers normally pass only the callbacks
 * object.
 */
@Composable
fun NewAssetsScreen(
    newAssetsNavController: NewAssetsCallbacks,
    viewModel: NewAssetsViewModel = hiltViewModel(),
) {
    // With enabled fixed to true, the system back gesture is always intercepted here and sent to
    // the same dismiss path as the close icon, never popping the back stack directly.
    BackHandler(enabled = true) {
        viewModel.dismissNewAssets()
    }

    // The current lifecycle owner is captured during composition, because the effect below runs
    // outside composition and cannot read the composition local there.
    val mLifecycleOwner = LocalLifecycleOwner.current

    val state = viewModel.state
    // Keyed on Unit, the observer is registered once while the screen stays in composition;
    // without the effect, each recomposition would add another observer and deliver every event
    // several times. A CloseNewAssets event forwards its navigateToMarketsScreen flag to
    // onLoadingChanged, and a ShowTradeView event forwards its pair to onError.
    LaunchedEffect(Unit) {
        viewModel.events.observe(mLifecycleOwner) { event ->
            when (event) {
                is CloseNewAssets -> newAssetsNavController.onLoadingChanged(event.navigateToMarketsScreen)
                is ShowTradeView -> newAssetsNavController.onError(event.pair)
            }
        }
    }

    // The snackbar is shown whenever the state's error text is non-empty, so an empty string means
    // no error.
    BaseScaffoldLayout(
        showSnackBar = state.value.error.isNotEmpty(),
        topBar = {
            AppTopBarMain(
                actions = listOf {
                    AppIconButton(
                        iconColor = AppTheme.colors.palette.content.primary,
                        icon = R.drawable.ic_x,
                        onClick = {
                            viewModel.dismissNewAssets()
                        },
                    )
                },
            )
        },
        content = {
            AppListWithBottomLayout(
                content = {
                    item {
                        // The disclaimer is always placed in the list, and its visibility and link
                        // come from the state flags.
                        NewAssetRiskDisclaimerView(
                            isVisible = state.value.showRiskWarning,
                            url = state.value.riskWarningUrl,
                        )
                    }
                    item {
                        AppText(
                            text = state.value.title,
                            modifier = Modifier.fillMaxWidth(),
                            style = AppTheme.typography.getTitle(),
                            textAlign = TextAlign.Center,
                        )
                        Spacer(Modifier.height(Dimens.Spacing.spacing16))
                        AppText(
                            text = state.value.description,
                            modifier = Modifier.fillMaxWidth(),
                            style = AppTheme.typography.getDescription(),
                            textAlign = TextAlign.Center,
                        )
                        // The wider gap after the description separates the header from the asset
                        // rows that follow.
                        Spacer(Modifier.height(Dimens.Spacing.spacing32))
                    }
                    items(
                        items = state.value.items,
                        key = { item -> item.id },
                    ) { item ->
                        NewAssetItemView(
                            isLoading = state.value.isLoading,
                            item = item,
                            onFavoriteClick = { newAssetItemNavData ->
                                viewModel.toggleFavorite(newAssetItemNavData)
                            },
                            onItemClick = { newAssetsItemNavData ->
                                viewModel.onItemSelected(newAssetsItemNavData)
                            },
                        )
                    }
                },
                bottomContent = {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The same isLoading flag drives both this button and every asset row, so
                        // they show loading together.
                        AppButton(
                            modifier = Modifier.fillMaxWidth(),
                            text = state.value.ctaTitle,
                            isLoading = state.value.isLoading,
                        ) {
                            viewModel.acceptNewAssets()
                        }
                        Spacer(Modifier.height(Dimens.Spacing.spacing16))
                        // Dismissing through this link calls onDismissTitleClick, which is a
                        // separate view model entry from dismissNewAssets used by back and the
                        // close icon.
                        AppTextClickable(
                            modifier = Modifier.fillMaxWidth(),
                            text = state.value.dismissTitle,
                            textAlign = TextAlign.Center,
                            style = AppTheme.typography.getNewAssetsButtonText(),
                            onClick = { viewModel.onDismissTitleClick() },
                        )
                    }
                },
            )
        },
    )
}
