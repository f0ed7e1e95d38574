/*
 * Reads and writes the selected markets screen index through the injected
 * MarketsSelectedScreenProvider, so the view model keeps no copy of its own.
 */
package net.solrarel.app.markets

import app.providers.MarketsSelectedScreenProvider
import net.solrarel.app.base.BaseViewModel

class MainMarketViewModel(
    private val marketsSelectedScreenProvider: MarketsSelectedScreenProvider,
) : BaseViewModel() {

    /**
     * Recomputed on each access, so it always returns the provider's current value.
     */
    val selectedScreen: Int get() = marketsSelectedScreenProvider.marketsSelectedScreen

    fun onScreenResumed() {
        // do nothing
    }

    fun selectScreen(screen: Int) {
        marketsSelectedScreenProvider.setMarketsSelectedScreen(screen)
    }

    override fun onCleared() {
        super.onCleared()
    }
}
