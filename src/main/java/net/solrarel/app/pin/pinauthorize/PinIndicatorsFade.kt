/*
 * A PinAuthorizeSealed case carrying one Int position; equal positions give equal events.
 */
package net.solrarel.app.pin.pinauthorize

data class PinIndicatorsFade(val position: Int) : PinAuthorizeSealed()
