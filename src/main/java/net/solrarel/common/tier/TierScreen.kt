/*
 * Renders the account tier screen from TierViewModel state and sends user actions back to it. The
 * view model exposes one state object that drives every row of the list, and tab selection and the
 * main button call selectTier and onUpgradeClick on the view model. One-off events from the view
 * model are turned into TierListener calls for verify and close. The back icon calls the listener
 * directly, without going through the view model.
 */
package net.solrarel.common.tier

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import net.solrarel.common.DrawableResourceIds
import net.solrarel.app.R
import net.solrarel.common.tier.components.TierHeaderView
import net.solrarel.common.tier.components.TierTabView
import net.solrarel.common.tier.components.TierLevelItemView
import net.solrarel.common.ui.components.button.AppButton
import net.solrarel.common.ui.components.button.FilledButtonStyles
import net.solrarel.common.ui.components.layout.BaseScaffoldLayout
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.components.topbar.AppTopBarMain
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.accountStatusDisclaimer

/**
 * Public entry point that only forwards the listener, so the Hilt default supplies the view model.
 */
@Composable
fun TierFragmentScreen(navController: TierListener) {
    TierScreen(navController = navController)
}

/**
 * The view model parameter defaults to the Hilt instance but can be passed in explicitly.
 */
@Composable
internal fun TierScreen(
    navController: TierListener,
    viewModel: TierViewModel = hiltViewModel(),
) {
    // Reading through the delegate subscribes this composable to the state, so each new state
    // object recomposes the list.
    val state by viewModel.state
    val lifecycleOwner = LocalLifecycleOwner.current

    // Forwards one-off view model events to navigation.
    LaunchedEffect(Unit) {
        // Because the effect is keyed on Unit, this observer is registered once when the screen
        // enters composition and is bound to the lifecycle owner captured at that moment.
        viewModel.events.observe(lifecycleOwner) { event ->
            when (event) {
                is TierVerifyMyIdEvent -> navController.onVerifyClick()
                is TierCloseScreenEvent -> navController.onCloseClick()
            }
        }
    }

    BaseScaffoldLayout(
        topBar = {
            AppTopBarMain(
                titleText = stringResource(R.string.account_status_title),
                navigationIcon = DrawableResourceIds.ic_back,
                onNavigationClick = { navController.onCloseClick() },
            )
        },
    ) {
        // The order of the item blocks sets the on-screen order: header, tabs, levels, disclaimer,
        // button, card.
        LazyColumn {
            item {
                TierHeaderView(
                    isLoading = state.isLoading,
                    tierLevelTitle = state.tierLevelTitle,
                    tierLevelDescription = state.tierLevelOneDescription,
                    isTierLevelOne = state.isTierLevelOne,
                )
            }

            item {
                // The tab row highlights whatever selectedTierPosition holds, so a tap changes the
                // highlight only once the view model updates the state.
                TierTabView(
                    isVisible = state.isTierLevelOne,
                    items = state.tabItems,
                    selectedLevelPosition = state.selectedTierPosition,
                    onTabSelected = { viewModel.selectTier(it) },
                )
            }

            item {
                // All selected level rows sit inside one lazy item, so they are composed together
                // rather than one by one as they scroll in.
                state.selectedTierItems.forEach { tierLevelItem ->
                    TierLevelItemView(isLoading = state.isLoading, item = tierLevelItem)
                }
            }

            item {
                // The disclaimer animates in and out when showDisclaimer changes instead of
                // appearing abruptly.
                AnimatedVisibility(
                    visible = state.showDisclaimer,
                ) {
                    AppText(
                        text = state.disclaimer,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = Dimens.Spacing.spacing10),
                        style = AppTheme.typography.accountStatusDisclaimer,
                        textAlign = TextAlign.Center,
                    )
                }
            }

            item {
                // The button shares isLoading with the header and level rows, so all of them show
                // loading together.
                AppButton(
                    text = state.actionButtonText,
                    modifier = Modifier
                        .padding(
                            start = Dimens.Spacing.spacing20,
                            end = Dimens.Spacing.spacing20,
                            top = Dimens.Spacing.spacing36,
                        )
                        .fillMaxWidth(),
                    isLoading = state.isLoading,
                    onClick = { viewModel.onUpgradeClick() },
                    style = FilledButtonStyles.primary(),
                )
            }

            item {
                // The card uses the same isTierLevelOne flag as the tab row's visibility.
                AnimatedVisibility(
                    visible = state.isTierLevelOne,
                ) {
                    VerificationCard()
                }
            }
        }
    }
}
