package app.contracts;

import java.util.List;

import net.solrarel.commondomain.model.PendingEvent;

public interface PendingEventStore {
    void addPendingEvent(PendingEvent pendingEvent);

    void clearEvents();

    String getCurrencyCode();

    /**
     * Raw List: element type is unchecked, so callers cast each entry.
     */
    List getEvents();

    boolean isLoading();

    boolean isReady();

    boolean isSubmitted();

    boolean isVisible();

    void setRefreshing(boolean refreshing);
}
