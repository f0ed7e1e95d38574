package app.navigation

import net.solrarel.app.MainTab

/** Selects a main tab, and the page at position inside that tab's pager. */
data class TabSelectedEvent(val tab: MainTab, val position: Int) : NavigationEvent()
