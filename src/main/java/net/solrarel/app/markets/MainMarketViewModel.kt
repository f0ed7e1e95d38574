package net.solrarel.app.markets

import providers.MarketsSelectedScreenProvider
import net.solrarel.app.base.BaseViewModel

class MainMarketViewModel(
    private val marketsSelectedScreenProvider: MarketsSelectedScreenProvider,
) : BaseViewModel() {

    /**
     * Read from the provider on each access, so it reflects the last selectScreen call.
     */
    val selectedScreen: Int get() = marketsSelectedScreenProvider.selectedScreen

    override fun onScreenResumed() {
        // do nothing
    }

    fun selectScreen(screen: Int) {
        marketsSelectedScreenProvider.selectedScreen = screen
    }

    override fun onCleared() {
        super.onCleared()
    }
}
