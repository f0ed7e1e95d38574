/*
 * Callback that receives a single order id string as its result.
 */
package net.solrarel.app.trade.openorders.details;

public interface OpenOrderDetailsCallback {
    void onResult(String orderId);
}
