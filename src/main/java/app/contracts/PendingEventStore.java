package app.contracts;

import java.util.List;

import net.solrarel.commondomain.model.PendingEvent;

import app.providers.ConsentProvider;
import app.providers.SelectedCounterCurrencyProvider;

/**
 * The analytics flags and the counter currency are read through the ConsentProvider and
 * SelectedCounterCurrencyProvider facets that app.prefs.PreferenceStore implements.
 */
public interface PendingEventStore extends ConsentProvider, SelectedCounterCurrencyProvider {
    void addPendingEvent(PendingEvent pendingEvent);

    void clearEvents();

    /**
     * Raw List: element type is unchecked, so callers cast each entry.
     */
    List getEvents();
}
