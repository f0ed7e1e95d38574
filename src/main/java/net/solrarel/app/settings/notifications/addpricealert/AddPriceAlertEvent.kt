/*
 * Sealed base type for one-off events dispatched by the fragment's showEvent.
 */
package net.solrarel.app.settings.notifications.addpricealert

sealed class AddPriceAlertEvent
