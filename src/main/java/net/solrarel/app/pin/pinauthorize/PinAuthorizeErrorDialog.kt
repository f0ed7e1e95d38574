/*
 * A PinAuthorizeSealed case whose message may be null; equality compares it.
 */
package net.solrarel.app.pin.pinauthorize

data class PinAuthorizeErrorDialog(val message: String?) : PinAuthorizeSealed()
