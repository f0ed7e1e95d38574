package net.solrarel.app.widgets

import android.content.Context

/*
 * The argument names under which the onboarding and settings screens build their sheets and
 * dialogs. Each form fills the same fields as the primary constructor or factory it forwards to.
 */

/** A sheet with a message under the title, an icon and one done button (change password). */
fun BottomSheetDialogPayload(
    type: MessageType,
    title: String?,
    message: String?,
    messageIcon: Int?,
    doneActionString: String?,
): BottomSheetDialogPayload = BottomSheetDialogPayload(
    type = type,
    title = title,
    subtitle = message,
    icon = messageIcon,
    actionButtonText = doneActionString,
)

/** A sheet whose confirm button carries closeTrackingTag as its access id (login challenge). */
fun BottomSheetDialogPayload(
    type: MessageType,
    title: String?,
    message: String?,
    confirmText: String?,
    iconResourceId: Int?,
    closeTrackingTag: String?,
): BottomSheetDialogPayload = BottomSheetDialogPayload(
    type = type,
    title = title,
    subtitle = message,
    icon = iconResourceId,
    actionButtonText = confirmText,
    actionButtonAccessId = closeTrackingTag,
)

/** A sheet that a touch outside closes when shouldDismissOnOutsideTouch is set (phone code). */
fun BottomSheetDialogPayload(
    type: MessageType,
    title: String?,
    message: String?,
    viewCode: Int?,
    messageActionLabel: String?,
    shouldDismissOnOutsideTouch: Boolean,
): BottomSheetDialogPayload = BottomSheetDialogPayload(
    type = type,
    title = title,
    subtitle = message,
    icon = viewCode,
    actionButtonText = messageActionLabel,
    isCancelable = shouldDismissOnOutsideTouch,
)

/** A sheet with an action and a cancel button and no icon (contact support disclosure). */
fun BottomSheetDialogPayload(
    type: MessageType,
    titleString: String?,
    descriptionString: String?,
    actionString: String?,
    cancelString: String?,
): BottomSheetDialogPayload = BottomSheetDialogPayload(
    type = type,
    title = titleString,
    subtitle = descriptionString,
    actionButtonText = actionString,
    closeButtonText = cancelString,
)

/** newInstance under the argument name config. */
fun PayloadBottomSheetDialog.Companion.newInstance(config: BottomSheetDialogPayload): PayloadBottomSheetDialog =
    newInstance(payload = config)

/**
 * A full-screen dialog with message as the text under the title (tagged messageAutomationTag),
 * description below it and one confirm button.
 */
fun FullScreenDialogFragment.Companion.create(
    context: Context,
    title: String,
    message: String?,
    messageAutomationTag: String,
    description: String?,
    confirmText: String?,
    isCancelable: Boolean,
): FullScreenDialogFragment = create(
    context,
    title = title,
    subtitle = message,
    subtitleAccessId = messageAutomationTag,
    message = description,
    positiveButtonText = confirmText,
    cancelable = isCancelable,
)
