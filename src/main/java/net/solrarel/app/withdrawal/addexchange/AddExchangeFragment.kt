/*
 * Fragment that renders the add-exchange Compose screen and routes its actions through
 * AddExchangeCallbacks to the listener given at creation. It also passes lock events to its view
 * model.
 */
package net.solrarel.app.withdrawal.addexchange

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import net.solrarel.app.NavigationController
import net.solrarel.common.withdraw.addexchange.AddExchangeScreen
import net.solrarel.common.withdraw.addexchange.AddExchangeViewModel

class AddExchangeFragment : AddExchangeBaseFragment() {

    override fun onLocked() {
        viewModel.onLocked()
    }

    @Composable
    override fun RenderContent() {
        AddExchangeScreen(AddExchangeCallbacks(this, listener))
    }

    lateinit var listener: ExchangeAddedListener
    private val viewModel: AddExchangeViewModel by viewModels()

    lateinit var rootNavigationController: NavigationController

    interface ExchangeAddedListener {
        fun onExchangeAdded(exchangeName: String)
    }

    companion object {
        /**
         * listener is lateinit and RenderContent reads it, so a fragment built without this
         * factory fails on its first render.
         */
        fun create(listener: ExchangeAddedListener): AddExchangeFragment {
            val fragment = AddExchangeFragment()
            fragment.listener = listener
            return fragment
        }
    }
}
