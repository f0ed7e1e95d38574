/*
 * An AddPriceAlertEvent that carries an error's title and message.
 */
package net.solrarel.app.settings.notifications.addpricealert

data class ErrorMessage(
    val title: String,
    val message: String
) : AddPriceAlertEvent()
