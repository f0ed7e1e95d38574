/*
 * Declares the list adapter for the portfolio details screen, which reuses the transaction adapter
 * and adds a listener callback for the empty list's action.
 */
package net.solrarel.app.portfolio.details

import net.solrarel.app.transactions.adapter.TransactionAdapter

class PortfolioDetailsAdapter(listener: Listener) : TransactionAdapter(listener) {
    interface Listener : TransactionAdapter.OnTransactionClickListener {
        /**
         * The empty list's action was tapped.
         */
        fun onEmptyActionClick()
    }
}
