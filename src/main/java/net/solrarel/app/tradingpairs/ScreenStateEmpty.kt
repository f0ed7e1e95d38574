/*
 * Screen state for an empty list: the message to show and whether an action is offered.
 */
package net.solrarel.app.tradingpairs

data class ScreenStateEmpty(
    val message: String,
    val showAction: Boolean
) : ScreenState()
