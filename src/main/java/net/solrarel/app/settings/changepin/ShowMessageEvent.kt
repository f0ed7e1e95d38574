/*
 * A ChangePinEvent carrying a message that may be null.
 */
package net.solrarel.app.settings.changepin

data class ShowMessageEvent(val message: String?) : ChangePinEvent()
