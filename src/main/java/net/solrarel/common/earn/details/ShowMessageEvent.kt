package net.solrarel.common.earn.details

/**
 * A message the screen shows briefly, e.g. after a successful opt-in or opt-out.
 */
data class ShowMessageEvent(val message: String) : DetailsBase()
