/*
 * Implemented by objects that take a TransactionsParams value and apply it.
 */
package net.solrarel.app.transactions;

import net.solrarel.commondomain.model.TransactionsParams;

public interface TransactionsParamsReceiver {
    void applyParams(TransactionsParams transactionsParams);
}
