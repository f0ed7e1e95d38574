package net.solrarel.app.withdrawal.overview

import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import app.callbacks.WithdrawalCallbacks
import app.util.ViewVisibility
import net.solrarel.app.widgets.FullScreenDialogFragment
import net.solrarel.app.withdrawal.checkinbox.WithdrawalCheckInboxPayload

/*
 * The overview screen's names for the view helpers, the state flags and the navigation it uses.
 */

/** Shows the view when visible, otherwise GONE. */
internal fun ViewVisibility.Companion.isVisible(view: View, visible: Boolean) = setVisible(view, visible)

/** Shows the view when visible, otherwise INVISIBLE (it keeps its space). */
internal fun ViewVisibility.Companion.isInvisible(view: View, visible: Boolean) = setInvisible(view, visible)

internal val WithdrawOverviewState.isShowBankInformation: Boolean
    get() = showBankInformation

internal val WithdrawOverviewState.isShowBankAccountInformation: Boolean
    get() = showBankAccountInformation

internal val WithdrawOverviewState.isShowPersonalInformation: Boolean
    get() = showPersonalInformation

internal val WithdrawOverviewState.isShowConversionRateLabel: Boolean
    get() = showConversionRateLabel

/** Opens the check-inbox screen once the withdrawal is created and its e-mail sent. */
internal fun WithdrawalCallbacks.navigateTo(destination: WithdrawalCheckInboxPayload) =
    onCheckInboxOpened(destination)

/**
 * The success dialog: message is the amount line under the title, description the text below it,
 * and the single button (named negative here) is the dialog's confirm button.
 */
internal fun FullScreenDialogFragment.Companion.create(
    context: Context,
    title: String,
    titleDescription: String,
    message: String?,
    messageDescription: String,
    description: String?,
    descriptionDescription: String,
    @DrawableRes icon: Int,
    negativeButtonText: String,
    negativeButtonDescription: String,
): FullScreenDialogFragment = create(
    context = context,
    title = title,
    titleAccessId = titleDescription,
    subtitle = message,
    subtitleAccessId = messageDescription,
    message = description,
    messageAccessId = descriptionDescription,
    iconRes = icon,
    positiveButtonText = negativeButtonText,
    positiveButtonAccessId = negativeButtonDescription,
)
