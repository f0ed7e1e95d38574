package net.solrarel.app.settings

/**
 * Sealed, so all subclasses sit in this module and package.
 */
sealed class SettingsEvent
