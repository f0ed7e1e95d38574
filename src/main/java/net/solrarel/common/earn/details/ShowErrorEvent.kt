package net.solrarel.common.earn.details

/**
 * An error message from the backend that the screen shows briefly.
 */
data class ShowErrorEvent(val error: String) : DetailsBase()
