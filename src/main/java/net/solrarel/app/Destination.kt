package net.solrarel.app

/** Callers name the tab enum MainTab as Destination as well. */
typealias Destination = MainTab
