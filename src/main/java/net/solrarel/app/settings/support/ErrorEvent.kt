/*
 * A SupportEvent carrying a non-null error message string.
 */
package net.solrarel.app.settings.support

data class ErrorEvent(val message: String) : SupportEvent()
