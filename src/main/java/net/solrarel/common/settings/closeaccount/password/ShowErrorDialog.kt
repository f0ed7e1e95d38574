/*
 * Event asking the screen to show an error dialog with the given message.
 */
package net.solrarel.common.settings.closeaccount.password

data class ShowErrorDialog(
    val errorMessage: String,
) : CloseAccountPasswordEvent()
