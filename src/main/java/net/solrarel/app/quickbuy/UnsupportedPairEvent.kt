/*
 * Quick buy event whose message QuickBuyFragment shows in a snackbar.
 */
package net.solrarel.app.quickbuy

data class UnsupportedPairEvent(val message: String) : QuickBuyConstants()
