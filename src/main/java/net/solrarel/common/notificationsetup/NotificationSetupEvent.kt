package net.solrarel.common.notificationsetup

/**
 * Sealed, so a when over events needs no else branch.
 */
sealed class NotificationSetupEvent
