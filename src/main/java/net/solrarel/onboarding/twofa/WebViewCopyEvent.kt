/*
 * Web view event carrying optional text the page asked to copy.
 */
package net.solrarel.onboarding.twofa

data class WebViewCopyEvent(val content: String?) : WebViewEvent()
