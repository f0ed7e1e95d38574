/*
 * Passes the earn screens' events to the implementer: details opened, or an entry selected, each
 * with its payload.
 */
package app.callbacks;

import net.solrarel.common.earn.details.EarnDetailsPayload;
import net.solrarel.common.earn.entry.EarnEntryPayload;

public interface EarnCallbacks {

    void onEarnDetailsOpened(EarnDetailsPayload payload);

    void onEarnEntrySelected(EarnEntryPayload payload);
}
