package app.navigation

/** Opens a list of the markets tab, with a filter payload and an optional scroll to the top. */
data class ItemSelectedEvent(
    val screen: ListTab,
    val payload: FilterPayload?,
    val scrollToTop: Boolean,
) : NavigationEvent()
