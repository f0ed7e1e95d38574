/*
 * A web view event with no data, held as one shared object.
 */
package net.solrarel.onboarding.twofa

object BackEvent : WebViewEvent()
