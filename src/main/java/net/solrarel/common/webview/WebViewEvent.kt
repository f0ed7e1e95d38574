/*
 * A closed set of one-off events the web view model sends to its screen.
 */
package net.solrarel.common.webview

sealed class WebViewEvent

object ShowPortfolioAction : WebViewEvent()

object WebViewCloseAction : WebViewEvent()
