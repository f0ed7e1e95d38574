/*
 * Shows an onboarding screen that asks the user to turn on notifications, with a title, a
 * description, a list of items from the view model's state, and enable and skip buttons. Button
 * clicks, the back gesture and the top bar icon call into the view model, and the screen reacts to
 * the events the view model publishes. An OnSetNotificationSettings event checks or requests the
 * notification permission and then closes. An OnClose event hands control to the
 * NotificationSetupHandler.
 */
package net.solrarel.common.notificationsetup

import android.Manifest
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.onboarding.content.ContentItem
import app.onboarding.content.ContentKey
import app.onboarding.content.ContentKeyBase
import app.onboarding.content.DescriptionKey
import app.onboarding.content.EnableButtonKey
import app.onboarding.content.FirstMarkerKey
import app.onboarding.content.SkipButtonKey
import app.onboarding.content.TitleKey
import app.util.PermissionChecker
import net.solrarel.common.extensions.withTestTag
import net.solrarel.common.notificationsetup.components.NotificationSetupItemView
import net.solrarel.common.ui.components.button.AppButton
import net.solrarel.common.ui.components.button.FilledButtonStyles as AppPrimaryButtonStyle
import net.solrarel.common.ui.components.button.OutlinedButtonStyles as AppSecondaryButtonStyle
import net.solrarel.common.ui.components.layout.AppContentWithBottomLayout
import net.solrarel.common.ui.components.layout.BaseScaffoldLayout
import net.solrarel.common.ui.components.text.AppTextDescription
import net.solrarel.common.ui.components.text.AppTextTitle
import net.solrarel.common.ui.components.topbar.AppTopBarMain
import net.solrarel.common.ui.theme.Dimens

@Composable
internal fun NotificationSetupFragmentScreen(navController: NotificationSetupHandler) {
    // Forwards the handler and leaves the view model to its default, which viewModel() scopes to
    // the current ViewModelStoreOwner.
    NotificationSetupScreen(navController = navController)
}

/**
 * The view model is a parameter with a default, so a caller can pass its own instance instead of
 * the scoped one.
 */
@Composable
internal fun NotificationSetupScreen(
    navController: NotificationSetupHandler,
    viewModel: NotificationSetupViewModel = viewModel(),
) {
    // Owner for the events observer below, so the observer follows this screen's lifecycle rather
    // than living for the whole composition.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Reading the Compose State through the delegate means a change to state.items recomposes the
    // item list.
    val state by viewModel.state
    val context = LocalContext.current
    // The result callback ignores whether the permission was granted, so the screen closes after
    // the system dialog either way.
    val notificationsPermissionActivityResult =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
            viewModel.onClose()
        }

    // Overrides the default back behaviour, so back goes through the same close path as the skip
    // button and the top bar icon.
    BackHandler(enabled = true) {
        viewModel.onClose()
    }

    // The Unit key makes this run once per entry into composition, which registers a single
    // observer rather than one per recomposition.
    LaunchedEffect(Unit) {
        viewModel.events.observe(
            lifecycleOwner,
            { event ->
                when (event) {
                    is OnSetNotificationSettings -> {
                        // The runtime notification permission exists only from API 33 on
                        if (Build.VERSION.SDK_INT >= 33) {
                            // On API 33 and above, a permission that is already granted skips the
                            // system dialog and closes straight away.
                            if (PermissionChecker.isPermissionGranted(
                                    context = context,
                                    permission = Manifest.permission.POST_NOTIFICATIONS
                                )
                            ) {
                                viewModel.onClose()
                            } else {
                                // Shows the system permission dialog, and the launcher callback
                                // above closes the screen once it is answered.
                                notificationsPermissionActivityResult.launch(
                                    Manifest.permission.POST_NOTIFICATIONS
                                )
                            }
                        } else {
                            // Below API 33 there is no runtime permission to request, so enabling
                            // just closes.
                            viewModel.onClose()
                        }
                    }

                    is OnClose -> navController.handle()
                }
            })
    }

    // The top bar's navigation icon comes from the resource mediator's FirstMarkerKey mapping, and
    // clicking it closes like back does.
    BaseScaffoldLayout(
        topBar = {
            AppTopBarMain(
                navigationIcon = viewModel.resourceMediator.mapIcon(FirstMarkerKey.INSTANCE),
                onNavigationClick = {
                    viewModel.onClose()
                },
            )
        },
    ) { innerPadding ->
        AppContentWithBottomLayout(
            modifier = Modifier.padding(
                Dimens.DimensSpacing.spacing20
            ),
            content = {

                Spacer(Modifier.height(Dimens.DimensSpacing.spacing14))

                AppTextTitle(
                    modifier = Modifier.withTestTag(
                        "enable_notifications_title_label"
                    ),
                    text = stringResource(
                        id = viewModel.resourceMediator.getResourceId(
                            TitleKey.INSTANCE
                        )
                    )
                )

                Spacer(Modifier.height(Dimens.DimensSpacing.spacing16))
                AppTextDescription(
                    modifier = Modifier.withTestTag(
                        "enable_notifications_description_label"
                    ),
                    text = stringResource(
                        id = viewModel.resourceMediator.getResourceId(
                            DescriptionKey.INSTANCE
                        )
                    )
                )
                Spacer(Modifier.height(Dimens.DimensSpacing.spacing32))

                state.items.forEach { item ->
                    NotificationSetupItemView(item = item)
                    // A spacer follows every item, including the last, so the list ends with
                    // 16-step spacing before the bottom area, and an empty list adds nothing.
                    Spacer(Modifier.height(Dimens.DimensSpacing.spacing16))
                }
            },
            bottomContent = {
                Column(modifier = Modifier.fillMaxWidth()) {
                    // The primary button does not touch permissions itself; it only emits the
                    // navigate event, and the permission logic runs in the events observer above.
                    AppButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .withTestTag("enable_button"),
                        text = stringResource(
                            id = viewModel.resourceMediator.getResourceId(
                                EnableButtonKey.INSTANCE
                            )
                        ),
                        style = AppPrimaryButtonStyle.primary(),
                        onClick = {
                            viewModel.emitNavigateEvent()
                        },
                    )
                    // Small gap keeps the two stacked full-width buttons visually separate.
                    Spacer(Modifier.height(Dimens.DimensSpacing.spacing4))
                    // The skip button closes without requesting any permission.
                    AppButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .withTestTag("skip_button"),
                        text = stringResource(
                            id = viewModel.resourceMediator.getResourceId(
                                SkipButtonKey.INSTANCE
                            )
                        ),
                        style = AppSecondaryButtonStyle.secondary(),
                        onClick = {
                            viewModel.onClose()
                        },
                    )
                }

            },
        )
    }
}

/**
 * The string resource the screen's mapper gives for key.
 */
private fun ContentItem<ContentKey, ContentKeyBase>.getResourceId(key: ContentKeyBase): Int = mapText(key)
