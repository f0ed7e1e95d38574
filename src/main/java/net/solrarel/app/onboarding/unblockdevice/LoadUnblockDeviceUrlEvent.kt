/*
 * Event carrying the cookies to set and the unblock page URL to load.
 */
package net.solrarel.app.onboarding.unblockdevice

data class LoadUnblockDeviceUrlEvent(val cookies: List<String>, val url: String) : UnblockDeviceEvent()
