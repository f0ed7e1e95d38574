package net.solrarel.app.settings.support

/**
 * Being sealed, subclasses must sit in this package and module, so a when over events can be
 * exhaustive.
 */
sealed class SupportEvent
