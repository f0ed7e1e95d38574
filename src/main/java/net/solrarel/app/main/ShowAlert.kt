/*
 * MainAction carrying a title and a message for an alert.
 */
package net.solrarel.app.main

data class ShowAlert(
    val title: String,
    val message: String
) : MainAction()
