/*
 * A PinAuthorizeSealed case carrying one message string, compared by that message.
 */
package net.solrarel.app.pin.pinauthorize

data class AddSuccessEvent(val message: String) : PinAuthorizeSealed()
