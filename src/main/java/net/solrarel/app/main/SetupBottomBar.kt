/*
 * MainAction carrying tabs, the selected tab and a separate adapterItems list.
 */
package net.solrarel.app.main

import net.solrarel.app.MainTab

data class SetupBottomBar(val tabs: List<MainTab>, val selectedTab: MainTab, val adapterItems: List<MainTab>) : MainAction()
