/*
 * Maps the add-exchange screen's actions onto the fragment: closing just pops the back stack,
 * while choosing an exchange notifies the listener first and then pops.
 */
package net.solrarel.app.withdrawal.addexchange

import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.withdraw.addexchange.AddExchangeView

class AddExchangeCallbacks(private val fragment: AddExchangeFragment, private val listener: AddExchangeFragment.ExchangeAddedListener) : AddExchangeView {
    override fun close() {
        fragment.popBackStack()
    }

    override fun selectExchange(exchangeName: String) {
        listener.onExchangeAdded(exchangeName)
        fragment.popBackStack()
    }
}
