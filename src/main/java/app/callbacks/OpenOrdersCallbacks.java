/*
 * Asks the implementer to cancel an order by id and sub-type, passing a details callback along, or
 * to refresh orders.
 */
package app.callbacks;

import net.solrarel.app.trade.openorders.details.OpenOrderDetailsCallback;
import net.solrarel.data.model.remote.OrderSubType;

public interface OpenOrdersCallbacks {

    void onOrderCancelRequested(String id, OrderSubType orderSubType, OpenOrderDetailsCallback callback);

    void onOrdersRefreshed();
}
