/*
 * Sealed base for the events TwoFaViewModel emits to its web view host.
 */
package net.solrarel.onboarding.twofa

sealed class WebViewEvent
