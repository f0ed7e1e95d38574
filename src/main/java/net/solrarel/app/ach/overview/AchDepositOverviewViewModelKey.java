/*
 * Supplies the fully qualified class name of the ACH deposit overview view model as a constant.
 */
package net.solrarel.app.ach.overview;

public abstract class AchDepositOverviewViewModelKey {

    public static String viewModelClassName() {
        return "net.solrarel.app.ach.overview.AchDepositOverviewViewModel";
    }
}
