/*
 * Web view event carrying an optional link the page asked to open.
 */
package net.solrarel.onboarding.twofa

data class WebViewOpenLinkEvent(val url: String?) : WebViewEvent()
