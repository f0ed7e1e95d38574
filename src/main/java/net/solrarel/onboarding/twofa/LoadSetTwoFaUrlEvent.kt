/*
 * Web view event carrying a URL to load and cookies for it.
 */
package net.solrarel.onboarding.twofa

data class LoadSetTwoFaUrlEvent(val cookies: List<String>, val url: String) : WebViewEvent()
