/*
 * Common base type for the transaction result data classes below.
 */
package net.solrarel.app.quickbuy.webview

abstract class ShowTransaction
