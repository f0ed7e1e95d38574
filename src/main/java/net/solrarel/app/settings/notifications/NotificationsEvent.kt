package net.solrarel.app.settings.notifications

/**
 * Sealed, so every event the screen handles is declared in this module. NotificationsEmptyState is
 * the one the ViewModel sends.
 */
sealed class NotificationsEvent
