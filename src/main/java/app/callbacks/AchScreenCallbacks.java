/*
 * Receives the ACH deposit screens' navigation: open the methods list or the overview, each with
 * its payload, or go back.
 */
package app.callbacks;

import net.solrarel.app.ach.methodslist.AchDepositListPayload;
import net.solrarel.app.ach.overview.AchDepositOverviewPayload;

public interface AchScreenCallbacks {
    void onAchMethodsList(AchDepositListPayload payload);

    void onAchOverview(AchDepositOverviewPayload payload);

    void onBack();
}
