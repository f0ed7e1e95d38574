/*
 * A PinAuthorizeSealed case carrying one Int position; equal positions give equal events.
 */
package net.solrarel.app.pin.pinauthorize

data class PinIndicatorsPulse(val position: Int) : PinAuthorizeSealed()
