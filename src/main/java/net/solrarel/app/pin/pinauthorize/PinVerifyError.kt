/*
 * Authorization state for a failed PIN check, with a message that may be null.
 */
package net.solrarel.app.pin.pinauthorize

data class PinVerifyError(val message: String?) : PinAuthorizeSealed()
